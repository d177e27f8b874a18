package com.zalsaria.live.ui.giftfeed.contract;

import com.zalsaria.live.base.BasePresenter;

/**
 * Description: 榜单 presenter
 */

public interface GiftTabPresenter extends BasePresenter<GiftTabView> {

    /**
     * 请求榜单列表
     *
     * @param isRefresh 是否需要刷新
     */
    public void requestGiftTabs(String mToken, String detailMid, int versionNumber, boolean isRefresh);
}
