/*
 * Callbacks a gem payment presenter makes: the start and end of a request, network or load
 * failure, and delivery of the fetched gem package config.
 */
package com.zalsaria.live.ui.pay.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.base.BaseView;

public interface PayGemView extends BaseView {

    void loadRequestStarted();

    void loadRequestCompleted();

    void showErrorNetwork();

    void showLoadingError();

    void setConfig(ApiResponse<GemPackageResponse> apiResponse);
}
