package com.zalsaria.live.ui.wallets.presenter;

import com.zalsaria.live.base.BasePresenter2;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.net.ApiClient;
import com.zalsaria.live.net.bean.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.wallets.contract.WalletsPresenter;
import com.zalsaria.live.ui.wallets.contract.WalletsView;

import java.util.UUID;

import f.b.n.b_2;
import f.b.u.a_2;

public class WalletsPresenterImpl extends BasePresenter2<WalletsView> implements WalletsPresenter {
    /**
     * Each request kind keeps its own subscription, so a new call cancels only the earlier call of
     * the same kind.
     */
    private b_2 exchangeDisposable;

    private b_2 getDataDisposable;

    private void onExchangeSuccess(ApiResponse data) throws Exception {
        // With no view attached the result is dropped, but the subscription is still released.
        if (ObjectUtils.isNotNull(view) && ObjectUtils.isNotNull(data)) {
            view.exchange(data);
        }
        RxUtils.dispose(exchangeDisposable);
    }

    /**
     * Errors reach the view in no form; only the subscription is released.
     */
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
    public void exchange2(int id) {
        // Disposing first means a repeated exchange drops the earlier response.
        if (ObjectUtils.isNotNull(exchangeDisposable)) {
            RxUtils.dispose(exchangeDisposable);
        }
        // Offline with a view attached returns without sending; with a null view the request still
        // goes out.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            return;
        }
        // Every request carries a fresh UUID and the current time in milliseconds.
        exchangeDisposable = ApiClient.getService()
                .exchange(UUID.randomUUID().toString(), System.currentTimeMillis(),id)
                .U(a_2.b())
                .G(f.b.m.b.a_2.a())
                .R(this:: onExchangeSuccess, this::onExchangeError);
    }

    @Override
    public void getData() {
        if (ObjectUtils.isNotNull(getDataDisposable)) {
            RxUtils.dispose(getDataDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            return;
        }
        getDataDisposable =
                ApiClient.getService()
                        .reedEmProductList(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .U(a_2.b())
                        .G(f.b.m.b.a_2.a())
                        .R(this:: onDataSuccess, this::onDataError);
    }
}
