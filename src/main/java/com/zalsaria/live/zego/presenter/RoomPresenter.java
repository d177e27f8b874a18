/*
 * Drives entering and leaving a live room through the API client. Both operations share one
 * request field, so starting either one cancels whatever is still pending. Entering follows the
 * account-request path: an offline check, a call on the io thread, a result on the main thread,
 * and then setData, a loading error or a network error on the view. Leaving skips the offline
 * check and calls exitLive on the view whether the server call succeeds or fails.
 */
package com.zalsaria.live.zego.presenter;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.zego.view.RoomContract;
import com.zalsaria.live.zego.view.RoomView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class RoomPresenter extends BasePresenterImpl<RoomView> implements RoomContract {

    private Disposable request;

    private void onExitStart(Disposable subscription) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onExitSuccess(ApiResponse baseResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.exitLive();
        }
        RxUtils.dispose(request);
    }

    /**
     * Failure is handled the same way as success, so the view leaves the room whatever the server
     * answers.
     */
    private void onExitError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.exitLive();
        }
        RxUtils.dispose(request);
    }


    private void onEntryStart(Disposable subscription) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onEntrySuccess(ApiResponse baseResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(baseResponse)) {
                view.setData(baseResponse);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    /**
     * Here loadRequestCompleted comes before showErrorNetwork, while on the success path
     * completion comes last.
     */
    private void onEntryError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }

    @Override
    public void enterRoom(long uid, String userName) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        // When no view is attached, the offline check is skipped and the request is still sent.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Entry uses the same account endpoint with the type argument fixed at 2, plus a fresh
        // UUID and timestamp.
        request = ApiClient.getInstance().getAccount(uid, 2, UUID.randomUUID().toString(), System.currentTimeMillis(), userName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onEntryStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEntrySuccess,
                        this::onEntryError);
    }

    @Override
    public void exitRoom(long roomId) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        // This replaces any pending entry request, and that request's handlers then never run.
        request = ApiClient.getInstance().exitLive(UUID.randomUUID().toString(),System.currentTimeMillis(),  roomId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onExitStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExitSuccess,
                        this::onExitError);
    }
}
