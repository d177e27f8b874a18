package com.zalsaria.live.ui.userinfo.presenter;

import com.zalsaria.live.base.BasePresenter2;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.api.ApiClient;
import com.zalsaria.live.api.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.userinfo.contract.UserInfoPresenter;
import com.zalsaria.live.ui.userinfo.contract.UserInfoView;

import f.b.m.b.a_2;
import f.b.n.b_2;

import java.util.UUID;

public class UserInfoPresenterImpl extends BasePresenter2<UserInfoView>
        implements UserInfoPresenter {

    b_2 userInfoDisposable;
    b_2 videoInfoDisposable;

    @Override
    public void loadUserInfo() {

        // Any earlier handle goes to RxUtils.dispose before a new request replaces it.
        if (ObjectUtils.isNotNull(userInfoDisposable)) {
            RxUtils.dispose(userInfoDisposable);
        }

        // The offline check needs an attached view. With no view, the request is still sent.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        userInfoDisposable = ApiClient.getApi()
                .userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .U(f.b.u.a_2.b())
                .G(a_2.a())
                .R((response) -> onUserInfoSuccess(response), (throwable) -> onUserInfoError(throwable));
    }

    @Override
    public void loadVideoInfo() {
        // The user id is read from the stored user info in AppPrefs at call time. The result is
        // not passed to the view.
        videoInfoDisposable = ApiClient.getApi()
                .videoInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), AppPrefs.getInstance().getUserInfo().getUserId())
                .U(f.b.u.a_2.b())
                .G(a_2.a())
                .R((response) -> onVideoInfoSuccess(response), (throwable) -> onVideoInfoError(throwable));
    }


    private void onUserInfoSuccess(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            // A null response shows the loading error. A thrown error shows the network error
            // instead. Either way, loadRequestCompleted follows.
            if (ObjectUtils.isNotNull(response)) {
                view.requestSucceed(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(userInfoDisposable);
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(userInfoDisposable);
    }

    private void onVideoInfoSuccess(ApiResponse response) throws Exception {
        RxUtils.dispose(videoInfoDisposable);
    }

    private void onVideoInfoError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(videoInfoDisposable);
    }

}
