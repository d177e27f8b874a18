/*
 * Callbacks the presenter drives: request start and completion, network and loading errors, and
 * delivery of the order and time-limit responses.
 */
package com.zalsaria.live.ui.limited.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.api.model.TimeLimitResponse;

public interface LimitedGemsView extends BaseView {

    void loadRequestStarted();

    void loadRequestCompleted();

    void showErrorNetwork();

    void showLoadingError();

    void createOrder(ApiResponse<CreateOrderResponse> response);

    void setTimeLimit(ApiResponse<TimeLimitResponse> response);

}
