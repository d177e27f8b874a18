/*
 * Callbacks a VIP screen implements: the exchange result, the payment config and the created order
 * with its duration set, plus request start, completion, and network or loading errors.
 */
package com.zalsaria.live.ui.vip.view;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.network.model.GemPackageResponse;

public interface VipView extends BaseView {

    void setExchangeVIP(ApiResponse<String> data);

    void setConfig(ApiResponse<GemPackageResponse> data);

    void setData(ApiResponse<CreateOrderResponse> data);

    void loadRequestStarted();

    void loadRequestCompleted();

    void showErrorNetwork();

    void showLoadingError();

}
