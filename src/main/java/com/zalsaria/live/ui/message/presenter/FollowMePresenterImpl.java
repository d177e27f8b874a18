/*
 * Loads a page of follow-me data and passes it to the attached view. Each call first disposes the
 * previous subscription and returns early when a view is attached but the device is offline.
 * Otherwise it subscribes with the work on an IO scheduler and delivery on the main thread. The
 * handlers finish by disposing the subscription they belong to.
 */
package com.zalsaria.live.ui.message.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.message.contract.FollowMePresenter;
import com.zalsaria.live.ui.message.contract.FollowMeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class FollowMePresenterImpl extends BasePresenterImpl<FollowMeView> implements FollowMePresenter {
    /**
     * Only the newest request is tracked; a later call disposes this before replacing it.
     */
    private Disposable followMeRequest;

    @Override
    public void requestFollowMeList(int pageIndex, int pageSize, boolean isRefresh) {
        if (ObjectUtils.isNotNull(followMeRequest))
            RxUtils.dispose(followMeRequest);
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Each call sends a new random UUID string and the current time in milliseconds alongside
        // the page index and size.
        followMeRequest = ApiClient.getApi().getFollowMe(pageIndex, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleFollowMeResult(isRefresh, data), error -> handleFollowMeError(error));
    }

    /**
     * When a view is present, loadRequestCompleted follows either outcome; for example, a null
     * response gives showLoadingError and then loadRequestCompleted.
     */
    private void handleFollowMeResult(boolean isRefresh, ApiResponse data) throws Exception {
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
        RxUtils.dispose(followMeRequest);
    }

    /**
     * Failures end the load as success does, but they report the network error rather than the
     * loading error.
     */
    private void handleFollowMeError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(followMeRequest);
    }
}
