/*
 * Loads a page of see-you data and hands it to the attached view. The request method disposes the
 * previous subscription and returns early when a view is attached but the device is offline.
 * Otherwise it runs the call on an IO scheduler with delivery on the main thread. The result
 * handler uses the refresh flag captured at call time, and both handlers dispose the subscription.
 */
package com.zalsaria.live.ui.message.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.message.contract.SeeYouPresenter;
import com.zalsaria.live.ui.message.contract.SeeYouView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class SeeYouPresenterImpl extends BasePresenterImpl<SeeYouView> implements SeeYouPresenter {
    /**
     * Newest see-you subscription, disposed before each new request and after each outcome.
     */
    private Disposable seeYouListRequest;

    @Override
    public void requestSeeYouList(int pageIndex, int pageSize, boolean isRefresh) {
        if (ObjectUtils.isNotNull(seeYouListRequest))
            RxUtils.dispose(seeYouListRequest);
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // In getSeeYou the UUID and timestamp come before the page index and size, so the argument
        // order matters here.
        seeYouListRequest = ApiClient.getApi().getSeeYou(UUID.randomUUID().toString(), System.currentTimeMillis(), pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleSeeYouResult(isRefresh, data), error -> handleSeeYouError(error));
    }

    /**
     * Example: isRefresh true with a non-null response calls showRefresh and then
     * loadRequestCompleted; null data calls showLoadingError instead of either page callback.
     */
    private void handleSeeYouResult(boolean isRefresh, ApiResponse data) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(data)) {
                if (isRefresh) {
                    view.showRefresh(data);
                } else {
                    view.showLoadMore(data);
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(seeYouListRequest);
    }

    private void handleSeeYouError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(seeYouListRequest);
    }
}
