/*
 * Callbacks a registration presenter reports to its screen: a registration result as an
 * ApiResponse of RegisterBean, a string-typed request result, and separate error, network-error
 * and completion signals.
 */
package com.zalsaria.live.ui.register.view;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.register.bean.RegisterBean;

public interface RegisterView extends BaseView {

    void showRegisterError();

    void loadRequestCompleted();

    void registerRequestError();

    void requestSucceed(ApiResponse<String> mStringApiResponse);

    void showErrorNetwork();

    void showLoadingError();

    void showRegisterErrorNetwork();

    void registerRequestSucceed(ApiResponse<RegisterBean> mRegisterBeanApiResponse);
}
