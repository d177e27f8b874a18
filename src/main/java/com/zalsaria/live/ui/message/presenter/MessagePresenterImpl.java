/*
 * Runs three independent loads for a single view: follow pages, follow-me data and see-you data.
 * Each request method disposes its own previous subscription and ends early when a view is
 * attached but the device is offline. It then subscribes with the work on an IO scheduler and
 * delivery on the main thread. Because each load keeps its own Disposable, starting one never
 * cancels another. All three share loadRequestCompleted and showErrorNetwork, which carry no sign
 * of which load ended.
 */
package com.zalsaria.live.ui.message.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.message.contract.MessagePresenter;
import com.zalsaria.live.ui.message.contract.MessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class MessagePresenterImpl extends BasePresenterImpl<MessageView> implements MessagePresenter {
    /**
     * Follow-list subscription, replaced on each requestFollow call.
     */
    private Disposable followRequest;
    /**
     * Follow-me subscription, kept separate so follow-me loads don't dispose follow-list loads.
     */
    private Disposable followMeRequest;
    /**
     * See-you subscription, disposed by requestSeeYou before a new request and by its handlers
     * afterwards.
     */
    private Disposable seeYouRequest;

    @Override
    public void requestFollow(int pageIndex, int pageSize, boolean isRefresh) {
        // Only this load's earlier subscription is disposed; the other two keep running.
        if (ObjectUtils.isNotNull(followRequest))
            RxUtils.dispose(followRequest);
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // isRefresh is captured here and read by handleFollowResult when the page arrives.
        followRequest = ApiClient.getApi().getFollow(pageIndex, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleFollowResult(isRefresh, data), error -> handleFollowError(error));
    }

    @Override
    public void requestFollowMe(int pageIndex, int pageSize) {
        if (ObjectUtils.isNotNull(followMeRequest))
            RxUtils.dispose(followMeRequest);
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        followMeRequest = ApiClient.getApi().getFollowMe(pageIndex, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleFollowMeResult(data), error -> handleFollowMeError(error));
    }

    @Override
    public void requestSeeYou(int pageIndex, int pageSize) {
        if (ObjectUtils.isNotNull(seeYouRequest))
            RxUtils.dispose(seeYouRequest);
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // getSeeYou takes the UUID and timestamp before the page index and size, unlike getFollow
        // and getFollowMe.
        seeYouRequest = ApiClient.getApi().getSeeYou(UUID.randomUUID().toString(), System.currentTimeMillis(), pageIndex, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleSeeYouResult(data), error -> handleSeeYouError(error));
    }

    /**
     * Example: requestFollow(1, 20, true) with a non-null response calls showRefresh, then
     * loadRequestCompleted, then disposes followRequest.
     */
    private void handleFollowResult(boolean isRefresh, ApiResponse data) throws Exception {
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
        RxUtils.dispose(followRequest);
    }

    /**
     * A failed follow load reports the network error, the same callback the offline check
     * produces.
     */
    private void handleFollowError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(followRequest);
    }

    /**
     * Null data shows the loading error; otherwise the whole response goes to followMe.
     */
    private void handleFollowMeResult(ApiResponse data) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(data)) {
                view.followMe(data);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(followMeRequest);
    }

    private void handleFollowMeError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(followMeRequest);
    }

    /**
     * The see-you response goes to seeMe, and completion is signalled either way before
     * seeYouRequest is disposed.
     */
    private void handleSeeYouResult(ApiResponse data) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(data)) {
                view.seeMe(data);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(seeYouRequest);
    }

    /**
     * This ends the same way as the other error handlers, so the view sees an identical pair of
     * calls for any failed load.
     */
    private void handleSeeYouError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(seeYouRequest);
    }
}
