/*
 * Fetches one page through ApiClient.getGodGirlList and reports the result to an attached
 * AnchorListView. Each load first disposes the previous subscription. If a view is attached but
 * there is no network, it reports completion plus a network error and sends nothing. Otherwise the
 * request runs on the io scheduler and its result returns on the main thread, where
 * onRequestSucceeded or onRequestFailed updates the view and disposes the stored subscription.
 */
package com.zalsaria.live.ui.godgril.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;
import com.zalsaria.live.ui.godgril.contract.GodGirlPresenter;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class GodGirlPresenterImpl extends BasePresenterImpl<AnchorListView> implements GodGirlPresenter {

    /**
     * Only the newest request's subscription is kept, so a new load can cancel one still in
     * flight.
     */
    private Disposable disposable;

    @Override
    public void loadGodGirlList(int currentPage, boolean isRefresh) {
        if (ObjectUtils.isNotNull(disposable))
            RxUtils.dispose(disposable);
        if (ObjectUtils.isNotNull(view))
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        // Every request carries a fresh random UUID and the current time. Because doOnSubscribe
        // sits after subscribeOn, onRequestStarted runs on the calling thread rather than an io
        // thread.
        disposable = ApiClient.getInstance().getGodGirlList(currentPage, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onRequestStarted(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onRequestSucceeded(isRefresh, response), throwable -> onRequestFailed(throwable));
    }

    private void onRequestStarted(Disposable dis) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    //数据加载成功统一处理
    private void onRequestSucceeded(boolean isRefresh, ApiResponse response) throws Exception {
        // A null response is shown as a loading error, and loadRequestCompleted follows in both
        // cases so the view always learns the request ended.
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response))
                if (isRefresh) view.showRefresh(response);
                else view.showLoadMore(response);
            else view.showLoadingError();
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    //请求失败统一处理
    private void onRequestFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

}
