/*
 * Declares the login action a presenter offers to its login view.
 */
package com.zalsaria.live.ui.login.contract;

import com.zalsaria.live.base.BasePresenter;

public interface LoginPresenter extends BasePresenter<LoginView> {
    /**
     * 登录
     */
    void login(String account,int type);

}
