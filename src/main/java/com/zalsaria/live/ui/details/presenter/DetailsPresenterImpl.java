/*
 * Runs the details screen's three network calls through ApiClient and passes each outcome to the
 * attached view. Each public method first checks connectivity and, when offline with a view
 * attached, stops at once with loadRequestCompleted and then showErrorNetwork. Otherwise the
 * request runs on the RxJava io scheduler and its result comes back on the Android main thread to
 * a private callback. There a non-null response goes to the view, a null one shows the loading
 * error, and a thrown error shows the network error. Only the details request is kept in a field,
 * so a new loadDetails call cancels the one before it.
 */
package com.zalsaria.live.ui.details.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.details.contract.DetailsPresenter;
import com.zalsaria.live.ui.details.contract.DetailsView;

import java.util.UUID;

public class DetailsPresenterImpl extends BasePresenterImpl<DetailsView> implements DetailsPresenter {
    /**
     * Subscription of the latest loadDetails request; it is disposed when a new load starts and
     * again once that request succeeds or fails.
     */
    private io.reactivex.disposables.Disposable detailsDisposable;

    /**
     * The success callbacks share one shape: every view call is skipped when no view is attached,
     * and loadRequestCompleted runs after the result or the error display.
     */
    private void onConcernsCreated(ApiResponse<String> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.concernsResult(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
    }

    /**
     * The failure callbacks signal completion before the error, the reverse of the success order;
     * the throwable itself is not inspected.
     */
    private void onConcernsCreateFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }

    /**
     * Unlike the concern callbacks, both details callbacks also pass the stored subscription to
     * RxUtils.dispose, even when no view is attached.
     */
    private void onDetailsLoaded(ApiResponse<DetailsData> data) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(data)) {
                view.setData(data);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(detailsDisposable);
    }

    private void onDetailsLoadFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(detailsDisposable);
    }

    /**
     * Same handling as onConcernsCreated; both results go to concernsResult, so the view gets no
     * sign of which call produced the response.
     */
    private void onConcernsRemoved(ApiResponse<String> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.concernsResult(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
    }

    private void onConcernsRemoveFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }

    @Override
    public void loadDetails(long uid) {
        // Cancelling a request that is still pending stops an older response from reaching the
        // view after this one starts.
        if (ObjectUtils.isNotNull(detailsDisposable)) {
            RxUtils.dispose(detailsDisposable);
        }
        // The offline check only applies while a view is attached; with no view the request is
        // sent anyway.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Each request carries a new random UUID string and the current time in milliseconds
        // alongside the uid. Results are observed on the main thread because the callbacks update
        // the view.
        detailsDisposable =
            ApiClient.getInstance()
                .getDetails(uid, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> onDetailsLoaded(apiResponse), throwable -> onDetailsLoadFailed(throwable));
    }

    @Override
    public void createConcerns2(long userId, int source) {
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // The source value is passed through unchanged as the last argument, and the returned
        // subscription is not stored.
        ApiClient.getInstance()
            .createConcerns(userId, UUID.randomUUID().toString(), System.currentTimeMillis(), source)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(apiResponse -> onConcernsCreated(apiResponse), throwable -> onConcernsCreateFailed(throwable));
    }

    @Override
    public void removeConcerns2(long userId) {
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Removal takes no source. As in createConcerns2, its subscription is not kept and its
        // outcome goes to concernsResult.
        ApiClient.getInstance()
            .removeConcerns(userId, UUID.randomUUID().toString(), System.currentTimeMillis())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(apiResponse -> onConcernsRemoved(apiResponse), throwable -> onConcernsRemoveFailed(throwable));
    }
}
