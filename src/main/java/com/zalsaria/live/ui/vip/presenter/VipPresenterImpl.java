/*
 * Runs three VIP calls (creating an order, loading payment config and exchanging VIP), each on an
 * IO thread with results delivered to the VipView on the main thread. All three share the request
 * field, so starting any one cancels whichever is still running. Each ends with
 * loadRequestCompleted plus a result or error callback while a view is attached, then disposes
 * request.
 */
package com.zalsaria.live.ui.vip.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.vip.view.VipPresenter;
import com.zalsaria.live.ui.vip.view.VipView;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipPresenterImpl extends BasePresenterImpl<VipView> implements VipPresenter {
    /**
     * The single in-flight call shared by createOrder, requestPaymentConfig and exchangeVip.
     */
    private Disposable request;

    @Override
    public void createOrder(String productId, int money, String currency, int orderSource, final int months) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        // The offline check only runs while a view is attached; without one the call is still
        // made.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // months is captured by the success lambda and applied in onDataLoaded; the other
        // parameters go to the server call along with a fresh UUID string and the current time in
        // milliseconds.
        request = ApiClient.getInstance().pCreateOrder(UUID.randomUUID().toString(), System.currentTimeMillis(),
                productId, money, currency, orderSource)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onOrderStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDataLoaded(months, response),
                        e -> onDataFailed(e));
    }

    @Override
    public void requestPaymentConfig(int type) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // retry(2) resubscribes after up to two errors, giving at most three attempts before
        // onConfigFailed; because doOnSubscribe sits below retry, loadRequestStarted fires once
        // for all attempts. The app version is sent with the requested config type.
        request = ApiClient.getInstance().paymentConfig(UUID.randomUUID().toString(), System.currentTimeMillis(), type, ScreenUtils.getAppVersion())
                .retry(2)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onConfigStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onConfigLoaded(response),
                        e -> onConfigFailed(e));
    }

    @Override
    public void exchangeVip(int vip) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // The server's string reply is passed unchanged to setExchangeVIP.
        request = ApiClient.getInstance().exchangeVIP(UUID.randomUUID().toString(), System.currentTimeMillis(),
                vip).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onExchangeStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onExchangeLoaded(response),
                        e -> onExchangeFailed(e));
    }

    /**
     * A null response becomes a loading error; loadRequestCompleted follows either way while a
     * view is attached.
     */
    private void onConfigLoaded(ApiResponse<GemPackageResponse> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.setConfig(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    /**
     * Reached only after all retries fail; every error, not just a lost connection, is shown as a
     * network error.
     */
    private void onConfigFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }

    /**
     * Signals the start of an exchange; like the other start hooks, it runs on the thread that
     * called the presenter method.
     */
    private void onExchangeStarted(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onExchangeLoaded(ApiResponse<String> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.setExchangeVIP(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    private void onExchangeFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }


    private void onOrderStarted(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * Example: createOrder(id, 999, currency, 2, 3) leads to setData with the order's duration set
     * to 3.
     */
    private void onDataLoaded(int months, ApiResponse<CreateOrderResponse> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                // Overwrites the duration with the months value given to createOrder. When data is
                // null this is skipped, but setData is still called.
                if (response.getData() != null) {
                    response.getData().setDuration(months);
                }
                view.setData(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    /**
     * Disposes request after reporting, so the next call starts without a stale handle.
     */
    private void onDataFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }

    /**
     * Runs once on the subscribing thread when the config stream is subscribed, not again on
     * retries.
     */
    private void onConfigStarted(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }
}
