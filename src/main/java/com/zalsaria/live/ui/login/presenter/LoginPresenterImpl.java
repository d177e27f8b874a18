/*
 * Sends a login request off the main thread and reports the outcome to the attached login view.
 * The view is informed only while it is attached, and callbacks are delivered on the Android main
 * thread. The disposable for the current request is shared across the calls: a new login disposes
 * the previous one, and both result handlers dispose it when they finish.
 */
package com.zalsaria.live.ui.login.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.login.contract.LoginPresenter;
import com.zalsaria.live.ui.login.contract.LoginView;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.utils.RxUtils;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {
    Disposable loginDisposable;

    /**
     * A null response is reported as a loading error, not a success; either way,
     * loadRequestCompleted follows.
     */
    private void onLoginSuccess(ApiResponse<RegisterBean> response) {
        if (ObjectUtils.isNotEmpty(view)){
            if (ObjectUtils.isNotEmpty(response)){
                view.requestSucceed(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }
        RxUtils.dispose(loginDisposable);
    }

    private void onLoginError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotEmpty(view)) {
            view.showErrorNetwork();
        }
        RxUtils.dispose(loginDisposable);
    }

    @Override
    public void login(String account, int type) {
        // Disposing any in-flight request first means only the newest login can reach the result
        // handlers.
        if (ObjectUtils.isNotEmpty(loginDisposable)){
            RxUtils.dispose(loginDisposable);
        }
        // When no view is attached, the connectivity check is skipped and the request is still
        // sent.
        if (ObjectUtils.isNotEmpty(view)){
            if (!NetworkUtils.isConnected(getContext())){
                // The loading state ends before the network error shows, and no request is made.
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }

        // Each request carries a fresh random UUID and the current time in milliseconds, runs on
        // the IO scheduler and delivers results on the main thread.
        loginDisposable = ApiClient.getApi().requestLogin(account,type,UUID.randomUUID().toString(),System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onLoginSuccess(response);
                }, throwable -> {
                    onLoginError(throwable);
                });
    }
}
