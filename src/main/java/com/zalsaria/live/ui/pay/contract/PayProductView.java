/*
 * Callbacks the product presenter makes on the pay screen: the request starts and ends, network or
 * load failures, the product list, and the created order.
 */
package com.zalsaria.live.ui.pay.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.api.model.PayProduct;
import com.zalsaria.live.base.BaseView;

import java.util.ArrayList;

/**
 * @describe PayFragment View
 */

public interface PayProductView extends BaseView {


    void loadRequestStarted();

    void loadRequestCompleted();

    void showErrorNetwork();

    void showLoadingError();

    void setData(ApiResponse<ArrayList<PayProduct>> apiResponse);

    /**
     * Receives the created order; PayProductPresenterImpl first writes the chosen browser type
     * onto its data.
     */
    void createOrder(ApiResponse<CreateOrderResponse> apiResponse);
}
