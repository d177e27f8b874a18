package com.zalsaria.live.zego.presenter;

import com.zalsaria.live.api.ApiClient;
import com.zalsaria.live.api.model.ApiResponse;
import com.zalsaria.live.base.BasePresenter2;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.zego.view.RoomContract;
import com.zalsaria.live.zego.view.RoomView;

import f.b.m.b.a_2;
import f.b.n.b_2;

import java.util.UUID;

public class RoomPresenter extends BasePresenter2<RoomView> implements RoomContract {

    /**
     * Shared by entry and exit, so starting either one disposes whichever request is still in
     * flight.
     */
    private b_2 request;

    private void onExitStart(b_2 subscription) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * The view leaves the live room whether the exit call succeeds or fails.
     */
    private void onExitSuccess(ApiResponse baseResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.exitLive();
        }
        RxUtils.dispose(request);
    }

    private void onExitError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.exitLive();
        }
        RxUtils.dispose(request);
    }


    private void onEntryStart(b_2 subscription) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A null response shows a loading error but still completes loading.
     */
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
        // The network check runs only when a view is attached; otherwise the request is sent.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Uses the account endpoint with type fixed at 2, plus a fresh UUID and the current time.
        request = ApiClient.getInstance().getAccount(uid, 2, UUID.randomUUID().toString(), System.currentTimeMillis(), userName)
                .U(f.b.u.a_2.b())
                .r(this::onEntryStart)
                .G(a_2.a())
                .R(this::onEntrySuccess,
                        this::onEntryError);
    }

    @Override
    public void exitRoom(long roomId) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        // Exit skips the network check; its error path also calls exitLive.
        request = ApiClient.getInstance().exitLive(UUID.randomUUID().toString(),System.currentTimeMillis(),  roomId)
                .U(f.b.u.a_2.b())
                .r(this::onExitStart)
                .G(a_2.a())
                .R(this::onExitSuccess,
                        this::onExitError);
    }
}
