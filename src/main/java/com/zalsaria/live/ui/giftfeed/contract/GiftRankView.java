package com.zalsaria.live.ui.giftfeed.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.CallRecordItem;

import java.util.ArrayList;

/**
 * Description: 榜单 view
 */

public interface GiftRankView extends BaseView {

    /**
     * 开始请求数据
     */
    public void loadRequestStarted();

    /**
     * 请求结束
     */
    public void loadRequestCompleted();

    /**
     * 网络请求异常
     */
    public void showErrorNetwork();

    /**
     * 请求数据逻辑错误
     */
    public void showLoadingError();

    /**
     * 刷新
     *
     * @param giftRanks 返回数据
     */
    public void showRefresh(ApiResponse<ArrayList<CallRecordItem>> giftRanks);

    /**
     * 加载更多数据
     *
     * @param giftRanks 返回数据
     */
    public void showLoadMore(ApiResponse<ArrayList<CallRecordItem>> giftRanks);
}
