package com.zalsaria.live.ui.register.view;

import com.zalsaria.live.base.BasePresenter;

/**
 * Registration contract: photo upload and the register request; outcomes reach the screen
 * through RegisterView callbacks.
 */
public interface RegisterContract extends BasePresenter<RegisterView> {

    void uploadAvatar(String avatarPath);

    void register(String account, int loginType, String credential, String statusValue, String mediaSource, String campaign, String nickname, String age, String gender, String photos, String channel);
}
