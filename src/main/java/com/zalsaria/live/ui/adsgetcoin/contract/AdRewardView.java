/*
 * Callbacks that AdPresenter calls on the main thread. Every request ends in loadRequestCompleted,
 * which runs just before showErrorNetwork on failure and after the success or loading-error
 * callback otherwise.
 */
package com.zalsaria.live.ui.adsgetcoin.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.bean.AdInfoResponse;
import com.zalsaria.live.network.bean.AdRewardResponse;
import com.zalsaria.live.network.model.ApiResponse;

public interface AdRewardView extends BaseView {

    void requestInfoSucceed(ApiResponse<AdInfoResponse> adInfoResponseApi);

    void requestRewardSucceed(ApiResponse<AdRewardResponse> responseApiResponse);

    void showLoadingError();

    void showErrorNetwork();

    void loadRequestCompleted();
}
