/*
 * Loads the current user's profile and video info with one subscription each, replacing any
 * pending request of the same kind. With a view attached, profile results and failures go to the
 * view, and loadRequestCompleted is called on every path. Video info results are only used to
 * release the subscription.
 */
package com.zalsaria.live.ui.userinfo.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.userinfo.contract.UserInfoPresenter;
import com.zalsaria.live.ui.userinfo.contract.UserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class UserInfoPresenterImpl extends BasePresenterImpl<UserInfoView>
        implements UserInfoPresenter {

    /**
     * Each field holds the latest pending request of its kind, so a repeat call can cancel it.
     */
    Disposable userInfoDisposable;
    Disposable videoInfoDisposable;

    @Override
    public void loadUserInfo() {

        // Disposing the earlier subscription first stops its callbacks from reaching the view once
        // the newer request starts.
        if (ObjectUtils.isNotNull(userInfoDisposable)) {
            RxUtils.dispose(userInfoDisposable);
        }

        // The offline shortcut runs only while a view is attached; without one, the request is
        // sent anyway.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        userInfoDisposable = ApiClient.getApi()
                .userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> onUserInfoSuccess(response), (throwable) -> onUserInfoError(throwable));
    }

    @Override
    public void loadVideoInfo() {
        if (ObjectUtils.isNotNull(videoInfoDisposable)) {
            RxUtils.dispose(videoInfoDisposable);
        }
        // Uses the user id stored in AppPrefs. There is no connectivity check here, so offline
        // failures arrive in onVideoInfoError.
        videoInfoDisposable = ApiClient.getApi()
                .videoInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), AppPrefs.getInstance().getUserInfo().getUserId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> onVideoInfoSuccess(response), (throwable) -> onVideoInfoError(throwable));
    }


    private void onUserInfoSuccess(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            // A null response counts as a loading error rather than a network error.
            if (ObjectUtils.isNotNull(response)) {
                view.requestSucceed(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        // Disposes after handling, whether or not a view was attached.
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
