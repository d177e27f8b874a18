/*
 * Callbacks a login presenter uses to report the result, errors and completion of a login request.
 */
package com.zalsaria.live.ui.login.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.register.bean.RegisterBean;

public interface LoginView extends BaseView {

    void requestSucceed(ApiResponse<RegisterBean> loginBean);

    void showLoadingError();

    void showErrorNetwork();

    void loadRequestCompleted();

}
