/*
 * View callbacks for one report submission: the server result, a completion signal, and separate
 * offline and empty-result errors.
 */
package com.zalsaria.live.ui.details.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;

public interface ReportView extends BaseView {
    void setData(ApiResponse<String> data);

    void loadRequestCompleted();

    void showErrorNetwork();

    void showLoadingError();
}
