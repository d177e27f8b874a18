/*
 * Loads the subscription products for one operator from ApiClient and reports progress, results
 * and failures to the attached SubscriptionView. loadVipData cancels any earlier request and stops
 * early when offline. Otherwise it subscribes on the io scheduler with up to two retries and
 * delivers on the main thread. The callbacks share the disposable field: onRequestStart signals
 * the start, and then either onProductLoaded or onProductLoadError ends the request and disposes
 * it. Every view call is guarded against a null view.
 */
package com.zalsaria.live.ui.subscription.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.subscription.contract.SubscriptionPresenter;
import com.zalsaria.live.ui.subscription.contract.SubscriptionView;

import java.util.UUID;

import io.reactivex.disposables.Disposable;

public class SubscriptionProductPresenter extends BasePresenterImpl<SubscriptionView> implements
        SubscriptionPresenter {

    private Disposable disposable;

    @Override
    public void loadVipData(int operatorId) {
        // Cancelling the earlier subscription first leaves only the latest request able to reach
        // the view.
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // When offline no request is made, but the view still gets both the completion and the
        // network-error calls, so it can clear its loading state.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // doOnSubscribe sits below retry, so it fires once per call and not on each retry. Up to
        // three attempts are made before onProductLoadError runs. A fresh UUID and timestamp are
        // sent with every call.
        disposable = ApiClient.getInstance().getSubscriptionProduct(UUID.randomUUID().toString(),
                System.currentTimeMillis(), operatorId).
                retry(2L).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                doOnSubscribe(this::onRequestStart).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(this::onProductLoaded, this::onProductLoadError);
    }

    private void onRequestStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A null response shows the loading error instead of data, and loadRequestCompleted follows in
     * both cases.
     */
    private void onProductLoaded(ApiResponse apiResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(apiResponse)) {
                view.setData(apiResponse);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    private void onProductLoadError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
