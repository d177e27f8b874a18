package com.zalsaria.live.ui.adsgetcoin.presenter;

import com.zalsaria.live.base.BasePresenter2;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.adsgetcoin.contract.AdBillView;
import com.zalsaria.live.ui.adsgetcoin.contract.BillListView;

import f.b.m.b.a_2;
import f.b.n.b_2;

import java.util.UUID;

/**
 * Loads bill pages for the attached AdBillView, keeping at most one request in disposable.
 */
public class BillListPresenter extends BasePresenter2<AdBillView> implements BillListView {

    b_2 disposable;

    @Override
    public void loadBillList(final int page, final int pageSize, final boolean isSetRefresh) {

        // An earlier request is released before a new one starts, so only the latest is held.
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        // Connectivity is checked only when a view is attached; without one the request is still
        // sent.
        if (ObjectUtils.isNotNull(mView) && !NetworkUtils.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }

        // Every request gets its own random nonce and the current time in milliseconds.
        String nonce = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();

        disposable = ApiClient.getInstance().getAccountBill(page, pageSize, nonce, timestamp)
                .U(f.b.u.a_2.b())
                .G(a_2.a())
                .R(response -> onBillLoaded(isSetRefresh, response), e -> onBillError(e));
    }

    /**
     * A null response counts as a load error. The disposable is released even when no view is
     * attached.
     */
    private void onBillLoaded(boolean isSetRefresh, ApiResponse response) throws Exception {

        if (ObjectUtils.isNotNull(mView)) {
            if (ObjectUtils.isNotNull(response)) {
                if (isSetRefresh) {
                    mView.showRefresh(response);
                } else {
                    mView.showLoadMore(response);
                }
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Any error, not only a lost connection, is shown through showErrorNetwork.
     */
    private void onBillError(Throwable e) throws Exception {
        if (ObjectUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
