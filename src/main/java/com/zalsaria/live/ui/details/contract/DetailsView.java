/*
 * View callbacks a DetailsPresenter drives: the details or concern results, a completion signal
 * after each request, and two separate error displays.
 */
package com.zalsaria.live.ui.details.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.DetailsData;

public interface DetailsView extends BaseView {
    void setData(ApiResponse<DetailsData> data);

    void loadRequestCompleted();

    void concernsResult(ApiResponse<String> apiResponse);

    void showErrorNetwork();

    void showLoadingError();
}
