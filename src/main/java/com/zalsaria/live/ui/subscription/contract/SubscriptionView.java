/*
 * Callbacks the subscription presenter calls on its view: product data delivery, request start and
 * end, and two kinds of failure.
 */
package com.zalsaria.live.ui.subscription.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.SubscriptionProduct;

import java.util.ArrayList;

public interface SubscriptionView extends BaseView {
    void setData(ApiResponse<ArrayList<SubscriptionProduct>> productList);

    void loadRequestCompleted();

    void loadRequestStarted();

    void showErrorNetwork();

    void showLoadingError();
}
