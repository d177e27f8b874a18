/*
 * Loads four kinds of paged rank lists (weekly or daily, heroes or charmers) and reports progress
 * and results to the attached RankView. Each load method disposes the request held in the shared
 * disposable field and checks connectivity. It then builds an RxJava chain that runs the API call
 * on the io scheduler and delivers callbacks on the Android main thread. The callbacks all follow
 * one pattern: loadRequestStarted on subscribe; on success, loadResponse followed by showRefresh
 * or showLoadMore and then loadRequestCompleted; on failure, loadRequestCompleted followed by
 * showErrorNetwork. Because all four methods share one field, starting any load cancels whichever
 * load was still running.
 */
package com.zalsaria.live.ui.rank.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.rank.contract.RankPresenter;
import com.zalsaria.live.ui.rank.contract.RankView;
import com.zalsaria.live.ui.rank.model.RankData;

import java.util.UUID;

public class RankPresenterImpl extends BasePresenterImpl<RankView> implements RankPresenter {

    /**
     * The single request in flight across all four list types. Each load replaces it, and each
     * success or error callback disposes it.
     */
    private io.reactivex.disposables.Disposable disposable;

    @Override
    public void loadHerosWeekly(int pageNum, int pageSize, boolean isRefresh) {
        // Cancels the previous load first, so a late reply from an older page or list cannot reach
        // the view after this one starts.
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // This offline shortcut applies only when a view is attached; with no view the request is
        // still sent. When it applies, the view is told the request completed, then shown the
        // network error, and no call is made.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // Each call sends a fresh random UUID string and the current time in milliseconds along
        // with the page arguments, so two calls for the same page still differ in those values.
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // runs every view callback below on the main thread.
        disposable = ApiClient.getApi().getHerosWeekly(pageNum, pageSize,UUID.randomUUID().toString(),System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onHerosWeeklyStart(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onHerosWeeklyResponse(isRefresh,response), error -> onHerosWeeklyError(error));
    }

    /**
     * Called from doOnSubscribe when the chain is subscribed; it only tells an attached view that
     * a request has begun.
     */
    private void onHerosWeeklyStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }
    /**
     * Reports completion before the network error, in the same order as the offline path, then
     * releases the shared subscription.
     */
    private void onHerosWeeklyError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
    /**
     * With a view attached, a non-null response goes to loadResponse first. Its rank list then
     * goes to showRefresh when isRefresh is true, or to showLoadMore otherwise. A null response
     * shows the loading error instead. In every case the view gets loadRequestCompleted last, and
     * the field is disposed even when no view is attached.
     */
    private void onHerosWeeklyResponse(boolean isRefresh,ApiResponse<RankData> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if(ObjectUtils.isNotNull(response)){
                view.loadResponse(response);
                if (isRefresh) {
                    view.showRefresh(response.getData().getRankList());
                } else {
                    view.showLoadMore(response.getData().getRankList());
                }
            }else{
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * The charmers weekly callbacks repeat the heroes weekly steps exactly, differing only in
     * which load they belong to.
     */
    private void onCharmersWeeklyStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }
    private void onCharmersWeeklyError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
    private void onCharmersWeeklyResponse(boolean isRefresh,ApiResponse<RankData> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if(ObjectUtils.isNotNull(response)){
                view.loadResponse(response);
                if (isRefresh) {
                    view.showRefresh(response.getData().getRankList());
                } else {
                    view.showLoadMore(response.getData().getRankList());
                }
            }else{
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }


    /**
     * Same sequence as loadHerosWeekly: dispose the old request, check the network, then
     * subscribe. Only the endpoint and the callbacks differ.
     */
    @Override
    public void loadCharmersWeekly(int pageNum, int pageSize, boolean isRefresh) {
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getApi().getCharmersWeekly(pageNum, pageSize,UUID.randomUUID().toString(),System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onCharmersWeeklyStart(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(r -> onCharmersWeeklyResponse(isRefresh,r),e -> onCharmersWeeklyError(e));
    }

    /**
     * Same sequence as loadHerosWeekly for the daily heroes list, with the success handling
     * written inline as an anonymous Consumer.
     */
    @Override
    public void loadHerosDaily(int pageNum, int pageSize, boolean isRefresh) {
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getApi().getHerosDaily(pageNum, pageSize,UUID.randomUUID().toString(),System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onHerosDailyStart(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse<RankData>>() {
                    @Override
                    public void accept(ApiResponse<RankData> response) throws Exception {
                        // Same branches as onHerosWeeklyResponse: loadResponse, then refresh or
                        // append based on isRefresh, with the loading error shown for a null
                        // response and completion reported last.
                        if (ObjectUtils.isNotNull(view)) {
                            if (ObjectUtils.isNotNull(response)) {
                                view.loadResponse(response);
                                if (isRefresh) {
                                    view.showRefresh(response.getData().getRankList());
                                } else {
                                    view.showLoadMore(response.getData().getRankList());
                                }
                            } else {
                                view.showLoadingError();
                            }
                            view.loadRequestCompleted();
                        }
                        // Here disposable is the presenter field, because this anonymous class has
                        // no parameter of that name to shadow it.
                        RxUtils.dispose(disposable);
                    }
                }, e -> onHerosDailyError(e));
    }

    private void onHerosDailyError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    private void onHerosDailyStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }
    /**
     * Same sequence as loadHerosDaily for the daily charmers list, with the same inline success
     * body.
     */
    @Override
    public void loadCharmersDaily(int pageNum, int pageSize, boolean isRefresh) {
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getApi().getCharmersDaily(pageNum, pageSize,UUID.randomUUID().toString(),System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onCharmersDailyStart(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse<RankData>>() {
                    @Override
                    public void accept(ApiResponse<RankData> response) throws Exception {
                        if (ObjectUtils.isNotNull(view)) {
                            if (ObjectUtils.isNotNull(response)) {
                                view.loadResponse(response);
                                if (isRefresh) {
                                    view.showRefresh(response.getData().getRankList());
                                } else {
                                    view.showLoadMore(response.getData().getRankList());
                                }
                            } else {
                                view.showLoadingError();
                            }
                            view.loadRequestCompleted();
                        }
                        RxUtils.dispose(disposable);
                    }
                }, e -> onCharmersDailyError(e));
    }

    private void onCharmersDailyStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }
    private void onCharmersDailyError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
