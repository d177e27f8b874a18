/*
 * Loads one page of account bills and sends it to AdBillView, either as a refresh or as an
 * appended page depending on isSetRefresh. A single subscription field means a new call first
 * releases any request still pending. Connectivity is checked before sending, and results arrive
 * on the main thread.
 */
package com.zalsaria.live.ui.adsgetcoin.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.adsgetcoin.contract.AdBillView;
import com.zalsaria.live.ui.adsgetcoin.contract.BillListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class BillListPresenter extends BasePresenterImpl<AdBillView> implements BillListView {

    /**
     * One field serves both refresh and load-more calls, so starting either releases the other if
     * it is still pending.
     */
    Disposable disposable;

    @Override
    public void loadBillList(final int page, final int pageSize, final boolean isSetRefresh) {

        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        String nonce = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();

        // isSetRefresh is captured by the lambda, so each response is routed by the flag of the
        // call that sent it.
        disposable = ApiClient.getInstance().getAccountBill(page, pageSize, nonce, timestamp)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onBillLoaded(isSetRefresh, response), e -> onBillError(e));
    }

    /**
     * When isSetRefresh is true the view gets showRefresh, otherwise showLoadMore; a null response
     * becomes showLoadingError instead.
     */
    private void onBillLoaded(boolean isSetRefresh, ApiResponse response) throws Exception {

        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                if (isSetRefresh) {
                    view.showRefresh(response);
                } else {
                    view.showLoadMore(response);
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    private void onBillError(Throwable e) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
