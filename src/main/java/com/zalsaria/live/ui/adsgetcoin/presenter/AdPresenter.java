/*
 * Runs two independent network requests, ad info and reward claim, and reports each outcome to the
 * attached AdRewardView. Each request first releases its own previous subscription, then checks
 * connectivity, then sends a fresh nonce and timestamp. The work runs on the io scheduler and
 * results come back on the main thread. The success and error handlers report to the view only
 * while one is attached, and they always release the subscription that produced them.
 */
package com.zalsaria.live.ui.adsgetcoin.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.adsgetcoin.contract.AdInfoView;
import com.zalsaria.live.ui.adsgetcoin.contract.AdRewardView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AdPresenter extends BasePresenterImpl<AdRewardView> implements AdInfoView {

    /**
     * Info and reward subscriptions live in separate fields, so a new info request only replaces
     * an earlier info request and never a pending reward request.
     */
    private Disposable infoDisposable;
    private Disposable rewardDisposable;

    @Override
    public void loadAdInfo() {

        if (ObjectUtils.isNotNull(infoDisposable)) {
            RxUtils.dispose(infoDisposable);
        }

        // Without network the view is told the request is finished before the error is shown, and
        // nothing is sent.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // A new nonce and timestamp are made for every call, so a repeated request never reuses
        // them.
        String nonce = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();

        // Results come back on the main thread, so the handlers below may touch the view directly.
        infoDisposable = ApiClient.getInstance().requestNineLuckyPanelInfo(nonce, timestamp)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onInfoLoaded(response), e -> onInfoError(e));

    }

    @Override
    public void requestReward() {
        if (ObjectUtils.isNotNull(rewardDisposable)) {
            RxUtils.dispose(rewardDisposable);
        }

        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        String nonce = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();

        // Only the reward chain passes 3 seconds through delay; the info chain has no such step.
        rewardDisposable = ApiClient.getInstance().requestNineLuckyPanelReward(nonce, timestamp)
                .delay(3L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRewardLoaded(response), e -> onRewardError(e));
    }

    /**
     * A null response is shown as a loading error. In either case loadRequestCompleted follows,
     * after the result callback.
     */
    private void onInfoLoaded(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.requestInfoSucceed(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(infoDisposable);
    }

    /**
     * Any error from the info chain, network or otherwise, is reported as a network error.
     */
    private void onInfoError(Throwable e) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(infoDisposable);
    }

    private void onRewardLoaded(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.requestRewardSucceed(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(rewardDisposable);
    }

    private void onRewardError(Throwable e) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(rewardDisposable);
    }
}
