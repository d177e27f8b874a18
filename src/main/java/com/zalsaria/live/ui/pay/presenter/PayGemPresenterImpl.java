package com.zalsaria.live.ui.pay.presenter;

import com.zalsaria.live.api.ApiClient;
import com.zalsaria.live.api.model.ApiResponse;
import com.zalsaria.live.base.BasePresenter2;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.ui.pay.contract.PayGemPresenter;
import com.zalsaria.live.ui.pay.contract.PayGemView;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;

import f.b.m.b.a_2;
import f.b.n.b_2;

import java.util.UUID;

/**
 * Presenter for the gem payment config. A new request disposes any config request still pending.
 */
public class PayGemPresenterImpl extends BasePresenter2<PayGemView> implements PayGemPresenter {

    private b_2 configDisposable;

    @Override
    public void loadPaymentConfig(int from) {
        if (ObjectUtils.isNotNull(configDisposable)) {
            RxUtils.dispose(configDisposable);
        }
        // Skipped when no view is attached, so a detached presenter still sends the request.
        if (ObjectUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // Sends the caller's from value together with the current screen type, plus a fresh UUID
        // and timestamp.
        configDisposable = ApiClient.getInstance().paymentConfig(UUID.randomUUID().toString(),
                System.currentTimeMillis(), from, ScreenUtils.getAppVersion())
                .K(2L)
                .U(f.b.u.a_2.b())
                .r(disposable -> {
                    onConfigSubscribe(disposable);
                })
                .G(a_2.a())
                .R(response -> {
                    onConfigSuccess(response);
                }, throwable -> {
                    onConfigError(throwable);
                });
    }

    private void onConfigSubscribe(b_2 disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A null response is reported as a loading error, never passed to setConfig.
     */
    private void onConfigSuccess(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.setConfig(response);
            } else {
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
