package com.zalsaria.live.ui.giftfeed.contract;

import com.zalsaria.live.base.BasePresenter;

/**
 * Description: 榜单 presenter
 */

public interface GiftRankPresenter extends BasePresenter<GiftRankView> {

    /**
     * 请求榜单数据
     *
     * @param isRefresh  是否需要刷新 true-刷新 false --> 加载更多
     */
    public void requestGiftRank(String mToken, String detailMid, String spmLink, int page, int pageSize, String traceId, long sendTime, boolean isRefresh);
}
