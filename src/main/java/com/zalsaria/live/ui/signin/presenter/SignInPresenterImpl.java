/*
 * Fetches the daily task list and claims task rewards through ApiClient, running each request on
 * the io scheduler and handling the reply on the Android main thread. Each request carries a fresh
 * random UUID string and the current time in milliseconds. There is one Disposable field per
 * request kind: a new call first hands the previous one to RxUtils.dispose, and each callback does
 * the same with its own field once its result arrives. Callbacks touch the view only when it is
 * not null.
 */
package com.zalsaria.live.ui.signin.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.DailyTaskList;
import com.zalsaria.live.net.bean.TaskClaimResult;
import com.zalsaria.live.ui.signin.contract.SignInPresenter;
import com.zalsaria.live.ui.signin.contract.SignInView;
import com.zalsaria.live.utils.RxUtils;

import java.util.UUID;

import io.reactivex.disposables.Disposable;

public class SignInPresenterImpl extends BasePresenterImpl<SignInView> implements SignInPresenter {
    private Disposable claimDisposable;
    private Disposable taskListDisposable;

    /**
     * Runs from doOnSubscribe, so loadRequestStarted fires as the subscription begins, before any
     * reply arrives.
     */
    private void onTaskListStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A null response is shown as a load error; in either case loadRequestCompleted follows.
     */
    private void onTaskListSuccess(ApiResponse<DailyTaskList> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.setData(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(taskListDisposable);
    }

    /**
     * Any failure ends loading and shows the error; the throwable itself is not inspected.
     */
    private void onTaskListError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showLoadingError();
        }
        RxUtils.dispose(taskListDisposable);
    }

    private void onClaimSuccess(ApiResponse<TaskClaimResult> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.taskClaim(response);
            }
        }
        RxUtils.dispose(claimDisposable);
    }

    /**
     * A failed claim gives the view no callback at all; only the subscription is released.
     */
    private void onClaimError(Throwable throwable) throws Exception {
        RxUtils.dispose(claimDisposable);
    }

    /**
     * The connectivity check runs only when a view is set; with no view, the request is still
     * sent.
     */
    @Override
    public void loadTaskList() {
        if (ObjectUtils.isNotNull(taskListDisposable)) {
            RxUtils.dispose(taskListDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            return;
        }
        taskListDisposable = ApiClient.getApi().taskList(UUID.randomUUID().toString(),
                System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onTaskListStart)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    this::onTaskListSuccess,
                    this::onTaskListError
                );
    }

    /**
     * Same flow as loadTaskList but with no start callback; taskConfigId is passed to the
     * taskClaim call unchanged.
     */
    @Override
    public void claimReward(int taskConfigId) {
        if (ObjectUtils.isNotNull(claimDisposable)) {
            RxUtils.dispose(claimDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            return;
        }
        claimDisposable = ApiClient.getApi().taskClaim(UUID.randomUUID().toString(),
                System.currentTimeMillis(), taskConfigId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    this::onClaimSuccess,
                    this::onClaimError
                );
    }
}
