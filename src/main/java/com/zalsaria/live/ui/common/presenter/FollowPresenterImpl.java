/*
 * Drives the follow screens: it sends follow, unfollow, following-list and hot-list requests
 * through ApiClient, each with a fresh UUID nonce and a millisecond timestamp, runs them on the io
 * scheduler and hands results to the attached FollowView on the Android main thread. Follow and
 * unfollow share one reporting pattern, concernsResult then loadRequestCompleted, and are not kept
 * in a field. The hot list and the following list each keep their latest subscription in a field,
 * disposing the previous one before a new request and again once a result or error arrives, so
 * only the newest request of each kind reaches the view.
 */
package com.zalsaria.live.ui.common.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.net.model.PageData;
import com.zalsaria.live.ui.common.contract.FollowPresenter;
import com.zalsaria.live.ui.common.contract.FollowView;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class FollowPresenterImpl extends BasePresenterImpl<FollowView> implements FollowPresenter {

    /**
     * Subscription of the newest hot-list request; replaced on every loadHotList call and disposed
     * when that request finishes.
     */
    private Disposable hotListDisposable;
    /**
     * Subscription of the newest following-list request, managed the same way by loadFollowing and
     * its two handlers.
     */
    private Disposable followListDisposable;

    /**
     * A null response still ends the loading state, after showLoadingError; nothing happens when
     * no view is attached.
     */
    private void onUnfollowResult(ApiResponse<String> response) throws Exception {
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
     * Completion is signalled before the network error, the reverse of the order on the success
     * path.
     */
    private void onUnfollowError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }

    private void onFollowResult(ApiResponse<String> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.concernsResult(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }
    }

    private void onFollowError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }

    /**
     * Unlike the hot list, this path never calls loadRequestStarted or loadRequestCompleted, and a
     * null response is dropped without any view callback.
     */
    private void onFollowListResult(ApiResponse<ArrayList<ConcernItem>> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.showFollowingList(response);
            }
        }

        RxUtils.dispose(followListDisposable);
    }

    /**
     * Failures are not reported to the view; the subscription is only released.
     */
    private void onFollowListError(Throwable throwable) throws Exception {
        RxUtils.dispose(followListDisposable);
    }

    /**
     * Called through doOnSubscribe when the chain is subscribed, so the view enters its loading
     * state before any response can arrive.
     */
    private void onHotListStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * isRefresh was captured when the request was built: loadHotList(1, 20, regionId, true) ends
     * in showRefresh, the same call with false ends in showLoadMore.
     */
    private void onHotListResult(boolean isRefresh, ApiResponse<PageData> response) throws Exception {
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

        RxUtils.dispose(hotListDisposable);
    }

    private void onHotListError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(hotListDisposable);
    }

    /**
     * With no connection the request is skipped and the view gets loadRequestCompleted and
     * showErrorNetwork; when no view is attached the connectivity check is bypassed and the
     * request is still sent.
     */
    @Override
    public void follow(long userId) {
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext( ))) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        long timeStamp = System.currentTimeMillis();//毫秒
        String nonce = UUID.randomUUID().toString();

        // The returned Disposable is not stored, so later hot-list or following-list loads do not
        // cancel this request.
        ApiClient.getApi().createConcerns(userId, nonce, timeStamp, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFollowResult(response), throwable -> onFollowError(throwable));
    }

    /**
     * No connectivity check is made here, unlike the other three requests; a failure only clears
     * the subscription.
     */
    @Override
    public void loadFollowing(int pageNum, int pageSize) {
        // Disposing the older request first keeps an earlier page from reaching showFollowingList
        // after a newer one was asked for.
        if (ObjectUtils.isNotNull(followListDisposable)) {
            RxUtils.dispose(followListDisposable);
        }

        followListDisposable = ApiClient.getApi().getFollow(pageNum, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFollowListResult(response), throwable -> onFollowListError(throwable));
    }

    /**
     * Same flow as follow, against removeConcerns; both outcomes arrive at concernsResult.
     */
    @Override
    public void unfollow(long userId) {
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext( ))) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        long timeStamp = System.currentTimeMillis();//毫秒
        String nonce = UUID.randomUUID().toString();

        ApiClient.getApi().removeConcerns(userId, nonce, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUnfollowResult(response), throwable -> onUnfollowError(throwable));
    }

    @Override
    public void loadHotList(int pageNum, int pageSize, int regionId, boolean isRefresh) {
        // The earlier request is cancelled even if the connectivity check below then aborts, so an
        // offline refresh also drops any in-flight page.
        if (ObjectUtils.isNotNull(hotListDisposable)) {
            RxUtils.dispose(hotListDisposable);
        }

        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext( ))) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // doOnSubscribe sits before observeOn, so loadRequestStarted fires at subscription rather
        // than being queued behind the response.
        hotListDisposable = ApiClient.getApi().getHotList(pageNum, pageSize, regionId, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onHotListStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onHotListResult(isRefresh, response), throwable -> onHotListError(throwable));
    }
}
