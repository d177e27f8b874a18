/*
 * Fetches the payment configuration for a given value and hands it to the PayGemView. Each call
 * first disposes any earlier request held in configDisposable. Then, if a view is attached and the
 * network is down, it ends the loading state, reports a network error and sends nothing. Otherwise
 * the request runs on the io scheduler, and its result is delivered on the main thread. A success
 * passes the response to setConfig, an error shows a network error, and both end the loading state
 * and dispose the subscription.
 */
package com.zalsaria.live.ui.pay.presenter;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.ui.pay.contract.PayGemPresenter;
import com.zalsaria.live.ui.pay.contract.PayGemView;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class PayGemPresenterImpl extends BasePresenterImpl<PayGemView> implements PayGemPresenter {

    /**
     * Holds the pending config request so that a new call or a finished request can dispose it.
     */
    private Disposable configDisposable;

    @Override
    public void loadPaymentConfig(int from) {
        if (ObjectUtils.isNotNull(configDisposable)) {
            RxUtils.dispose(configDisposable);
        }
        if (ObjectUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // Each call sends a fresh UUID, the current time, the caller's value and the app version;
        // retry(2) means up to three attempts before onConfigError runs.
        configDisposable = ApiClient.getInstance().paymentConfig(UUID.randomUUID().toString(),
                System.currentTimeMillis(), from, ScreenUtils.getAppVersion())
                .retry(2L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    onConfigSubscribe(disposable);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onConfigSuccess(response);
                }, throwable -> {
                    onConfigError(throwable);
                });
    }

    private void onConfigSubscribe(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onConfigSuccess(ApiResponse response) throws Exception {
        // Without an attached view nothing is shown, but the subscription is still disposed.
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.setConfig(response);
            } else {
                // A null response counts as a load error rather than a network error.
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(configDisposable);
    }

    private void onConfigError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(configDisposable);
    }
}
