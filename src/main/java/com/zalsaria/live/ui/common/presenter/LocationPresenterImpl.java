/*
 * Loads pages of ContactItem from ApiClient.getLocationList for a LocationView: it cancels the
 * previous request, checks connectivity, signals loading on subscribe, then routes the page to
 * showRefresh or showLoadMore on the main thread. Each request sends a fresh UUID nonce and a
 * millisecond timestamp. The single field holds the newest subscription, so only the latest page
 * request reaches the view.
 */
package com.zalsaria.live.ui.common.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ContactItem;
import com.zalsaria.live.ui.common.contract.LocationPresenter;
import com.zalsaria.live.ui.common.contract.LocationView;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class LocationPresenterImpl extends BasePresenterImpl<LocationView> implements LocationPresenter {

    /**
     * Newest location-list subscription; disposed before each new load and after that load
     * finishes.
     */
    private Disposable locationDisposable;

    private void onLocationStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * isRefresh comes from the loadLocationList call; a null response gives showLoadingError, and
     * loadRequestCompleted follows in every case while a view is attached.
     */
    private void onLocationResult(boolean isRefresh, ApiResponse<ArrayList<ContactItem>> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                if (isRefresh) {
                    view.showRefresh(response);
                } else {
                    view.showLoadMore(response);
                }
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(locationDisposable);
    }

    private void onLocationError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(locationDisposable);
    }

    @Override
    public void loadLocationList(int pageNum, int pageSize, boolean isRefresh) {
        // Cancelling first means a new page request replaces, rather than races, the older one.
        if (ObjectUtils.isNotNull(locationDisposable)) {
            RxUtils.dispose(locationDisposable);
        }

        // When offline the load ends at once with completion plus a network error; with no view
        // attached the check is skipped and the request goes out.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext( ))) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        locationDisposable = ApiClient.getApi().getLocationList(pageNum, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLocationStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLocationResult(isRefresh, response), throwable -> onLocationError(throwable));
    }
}
