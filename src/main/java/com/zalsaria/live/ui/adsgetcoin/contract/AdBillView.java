/*
 * Callbacks that BillListPresenter calls on the main thread. Each request gets showRefresh,
 * showLoadMore or an error call, then loadRequestCompleted; on failure loadRequestCompleted comes
 * before showErrorNetwork.
 */
package com.zalsaria.live.ui.adsgetcoin.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.adsgetcoin.model.CoinBillItem;

import java.util.ArrayList;

public interface AdBillView  extends BaseView {

    void showRefresh(ApiResponse<ArrayList<CoinBillItem>> billResponse);

    void showLoadMore(ApiResponse<ArrayList<CoinBillItem>> billResponse);

    void showLoadingError();

    void showErrorNetwork();

    void loadRequestCompleted();
}
