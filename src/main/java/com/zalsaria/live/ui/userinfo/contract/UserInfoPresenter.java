/*
 * Contract for a presenter that loads user and video info for a UserInfoView.
 */
package com.zalsaria.live.ui.userinfo.contract;

import com.zalsaria.live.base.BasePresenter;

public interface UserInfoPresenter extends BasePresenter<UserInfoView> {

    /**
     * 获取用户信息
     */
    void loadUserInfo();

    void loadVideoInfo();

}
