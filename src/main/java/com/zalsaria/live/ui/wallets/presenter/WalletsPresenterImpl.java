/*
 * Runs the two wallet network calls and forwards their responses to the view. Each public method
 * first disposes any earlier subscription of the same kind and returns early when the device is
 * offline. Otherwise it subscribes on the io scheduler and delivers results on the Android main
 * thread. The success handlers pass a non-null response to an attached view, and both success and
 * error handlers then dispose their own subscription. Errors are dropped without reaching the
 * view.
 */
package com.zalsaria.live.ui.wallets.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.wallets.contract.WalletsPresenter;
import com.zalsaria.live.ui.wallets.contract.WalletsView;

import java.util.UUID;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WalletsPresenterImpl extends BasePresenterImpl<WalletsView> implements WalletsPresenter {
    /**
     * Holds the in-flight exchange request so that a repeated call can cancel it before starting a
     * new one.
     */
    private Disposable exchangeDisposable;

    private Disposable getDataDisposable;

    private void onExchangeSuccess(ApiResponse data) throws Exception {
        if (ObjectUtils.isNotNull(view) && ObjectUtils.isNotNull(data)) {
            view.exchange(data);
        }
        RxUtils.dispose(exchangeDisposable);
    }

    private void onExchangeError(Throwable err) throws Exception {
        RxUtils.dispose(exchangeDisposable);
    }

    private void onDataSuccess(ApiResponse data) throws Exception {
        if (ObjectUtils.isNotNull(view) && ObjectUtils.isNotNull(data)) {
            view.setData(data);
        }
        RxUtils.dispose(getDataDisposable);
    }

    private void onDataError(Throwable err) throws Exception {
        RxUtils.dispose(getDataDisposable);
    }

    @Override
    public void exchange(int id) {
        if (ObjectUtils.isNotNull(exchangeDisposable)) {
            RxUtils.dispose(exchangeDisposable);
        }
        // The offline check runs only while a view is attached; with a null view the request is
        // still sent and its result is then discarded by the success handler.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            return;
        }
        // Each request carries a fresh random UUID string and the current time in milliseconds,
        // along with the product id.
        exchangeDisposable = ApiClient.getService()
                .exchange(UUID.randomUUID().toString(), System.currentTimeMillis(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this:: onExchangeSuccess, this::onExchangeError);
    }

    @Override
    public void loadExchangeList() {
        if (ObjectUtils.isNotNull(getDataDisposable)) {
            RxUtils.dispose(getDataDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            return;
        }
        getDataDisposable =
                ApiClient.getService()
                        .reedEmProductList(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this:: onDataSuccess, this::onDataError);
    }
}
