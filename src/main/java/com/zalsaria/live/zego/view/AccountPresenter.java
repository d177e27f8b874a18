/*
 * Presenter bound to AccountView; requestAccount issues a request using a user id, a type and a
 * user name.
 */
package com.zalsaria.live.zego.view;

import com.zalsaria.live.base.BasePresenter;

public interface AccountPresenter extends BasePresenter<AccountView> {

    void requestAccount(long uid, int type, String userName);
}
