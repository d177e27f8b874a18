package com.zalsaria.live.ui.register.view;

import com.zalsaria.live.base.BasePresenter;

/**
 * Registration contract: photo upload and the register request; outcomes reach the screen
 * through RegisterView callbacks.
 */
public interface RegisterContract extends BasePresenter<RegisterView> {

    void uploadAvatar(String avatarPath);

    void register(String userId, int typeThird, String token, String device, String email, String userNname, String url, String location, String language, String sex, String invitationCode);
}
