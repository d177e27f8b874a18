/*
 * Drives the network calls of a live audio room screen for a LiveRoomView: room info, seat info,
 * seat operations, online users, renewal, gift list, gift sending and game switching. Seven of
 * these keep their own Disposable field, which each new request of the same kind disposes first
 * and each handler releases when the reply or error arrives; updateGameState keeps none. Room
 * info, seat info, seat operations, online users and renewal wrap their requests in
 * loadRequestStarted and loadRequestCompleted. The gift and game calls skip the loading state and
 * report through their own view methods, or not at all. Replies are observed on the Android main
 * thread, so every result handler updates the view from there.
 */
package com.zalsaria.live.ui.audio.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.mvp.LiveRoomPresenter;
import com.zalsaria.live.ui.audio.mvp.LiveRoomView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RoomPresenter extends BasePresenterImpl<LiveRoomView> implements LiveRoomPresenter {
    /**
     * One field per request kind, so a new request cancels only an earlier one of the same kind,
     * and different kinds can run at once.
     */
    private Disposable roomInfoDisposable;
    private Disposable onlineUsersDisposable;
    private Disposable seatInfoDisposable;
    private Disposable seatOperationDisposable;
    private Disposable liveGiftListDisposable;
    private Disposable sendGiftDisposable;
    private Disposable renewDisposable;

    /**
     * Renewal failures pass false to showErrorNetwork, as seat info and game switching do, while
     * room info, seat operations and online users pass true; what the flag means is left to the
     * view.
     */
    private void onRenewError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
        }
        RxUtils.dispose(renewDisposable);
    }

    private void onRoomInfoStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onRoomInfoSuccess(
            ApiResponse t) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(t)) {
                view.setRoomInfo(t);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(roomInfoDisposable);
    }

    /**
     * Uses true both here and for the offline case in requestRoomInfo, so the view gets the same
     * flag for a failed call and for no network.
     */
    private void onRoomInfoError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
        }
        RxUtils.dispose(roomInfoDisposable);
    }


    private void onSeatInfoStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onSeatInfoSuccess(
            ApiResponse t) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(t)) {
                view.setSeatInfo(t);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(seatInfoDisposable);
    }

    /**
     * Passes false, unlike the room-info error, although both requests are made from just a
     * roomId.
     */
    private void onSeatInfoError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
        }
        RxUtils.dispose(seatInfoDisposable);
    }


    /**
     * Forwards the reply of operateSeat to view.seatOperation without checking which target or
     * action it answers.
     */
    private void onSeatOperationSuccess(
            ApiResponse t) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(t)) {
                view.seatOperation(t);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(seatOperationDisposable);
    }

    private void onSeatOperationError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
        }
        RxUtils.dispose(seatOperationDisposable);
    }


    private void onSeatOperationStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * No null check and no loading calls: view.onSendLiveGiftResponse is the only signal a gift
     * send produces.
     */
    private void onSendGiftSuccess(
            ApiResponse t) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.onSendLiveGiftResponse(t);
        }
        RxUtils.dispose(sendGiftDisposable);
    }

    /**
     * A failure is reported by passing null to the same view method, so the view has to treat a
     * null response as a failed send.
     */
    private void onSendGiftError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.onSendLiveGiftResponse(null);
        }
        RxUtils.dispose(sendGiftDisposable);
    }

    /**
     * A null response is dropped without telling the view, and this path never calls
     * loadRequestCompleted, so it cannot end another request's loading state.
     */
    private void onLiveGiftListSuccess(
            ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view) && ObjectUtils.isNotNull(response)) {
            view.setLiveGiftList(response);
        }
        RxUtils.dispose(liveGiftListDisposable);
    }

    /**
     * The view is not told about a failed gift-list load; the error only goes to printStackTrace
     * before the subscription is released.
     */
    private void onLiveGiftListError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(liveGiftListDisposable);
    }

    private void onOnlineUsersStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onOnlineUsersSuccess(ApiResponse t) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(t)) {
                view.setOnlineUsers(t);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(onlineUsersDisposable);
    }

    private void onOnlineUsersError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
        }
        RxUtils.dispose(onlineUsersDisposable);
    }

    private void onRenewStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onRenewSuccess(ApiResponse t) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(t)) {
                view.renew(t);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(renewDisposable);
    }

    @Override
    public void requestOnlineUsers(long roomId) {
        if (ObjectUtils.isNotNull(onlineUsersDisposable)) {
            RxUtils.dispose(onlineUsersDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
            return;
        }
        // Sends the fixed values 1 and 20 after roomId on every call; the method takes no
        // arguments to change them.
        onlineUsersDisposable = ApiClient.getService()
                .onlineUsers(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        roomId, 1, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onOnlineUsersStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onOnlineUsersSuccess(t),
                        ke -> onOnlineUsersError(ke));
    }

    @Override
    public void updateGameState(long roomId, int key, int value) {
        // No Disposable is kept, so repeated calls are never cancelled and may overlap. The empty
        // success and error lambdas discard the result, so the view only hears about the offline
        // case.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
            return;
        }
        ApiClient.getService().switchGame(
                UUID.randomUUID().toString(),
                System.currentTimeMillis(),
                roomId, key, value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                        },
                        ke -> {
                        });
    }

    @Override
    public void sendLiveGift(long targetUserId, String giftId, String msg, int num) {
        // Disposing first means a second send before the first reply stops that reply from being
        // delivered, so the view gets one response for two sends.
        if (ObjectUtils.isNotNull(sendGiftDisposable)) {
            RxUtils.dispose(sendGiftDisposable);
        }
        // No connectivity check and no start callback: an offline send is still attempted, and its
        // failure arrives through onSendGiftError as a null response.
        sendGiftDisposable = ApiClient.getService()
                .sendLiveGift(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        targetUserId,
                        giftId,
                        msg, num)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onSendGiftSuccess(t),
                        ke -> onSendGiftError(ke));
    }

    @Override
    public void requestRoomInfo(long roomId) {
        if (ObjectUtils.isNotNull(roomInfoDisposable)) {
            RxUtils.dispose(roomInfoDisposable);
        }

        // As in the other checked requests, the connectivity check only runs while a view is
        // attached.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
            return;
        }
        roomInfoDisposable = ApiClient.getService()
                .roomInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), roomId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onRoomInfoStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onRoomInfoSuccess(t),
                        ke -> onRoomInfoError(ke));
    }

    @Override
    public void requestSeatInfo(long roomId) {
        if (ObjectUtils.isNotNull(seatInfoDisposable)) {
            RxUtils.dispose(seatInfoDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
            return;
        }
        seatInfoDisposable = ApiClient.getService()
                .seatInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), roomId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onSeatInfoStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onSeatInfoSuccess(t),
                        ke -> onSeatInfoError(ke));
    }

    /**
     * 提供礼物数量选项
     */
    @Override
    public void requestGiftNums() {
        // Synchronous and made without any request: the list is rebuilt on each call, largest
        // quantity first, and dropped when no view is attached.
        if (ObjectUtils.isNotNull(view)) {
            List<Integer> list = new ArrayList<Integer>();
            list.add(777);
            list.add(555);
            list.add(77);
            list.add(17);
            list.add(7);
            list.add(1);
            view.setLiveGiftNums(list);
        }
    }

    /**
     * Requests the live gift list. Results go to setLiveGiftList.
     */
    @Override
    public void requestGiftList() {
        if (ObjectUtils.isNotNull(liveGiftListDisposable)) {
            RxUtils.dispose(liveGiftListDisposable);
        }
        // When offline with a view attached, this returns without any view callback, unlike the
        // other checked requests in this class.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }
        liveGiftListDisposable = ApiClient.getService()
                .requestLiveGiftList(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onLiveGiftListSuccess(t),
                        ke -> onLiveGiftListError(ke));
    }

    @Override
    public void renewRoom(long targetUserId, int action_type) {
        if (ObjectUtils.isNotNull(renewDisposable)) {
            RxUtils.dispose(renewDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
            return;
        }
        // targetUserId and action_type are passed on unchanged; on success the reply goes to
        // view.renew.
        renewDisposable = ApiClient.getService()
                .renew(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        targetUserId, action_type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onRenewStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onRenewSuccess(t),
                        ke -> onRenewError(ke));
    }

    @Override
    public void operateSeat(long targetUserId, int mode, int action_type) {
        // A second seat operation before the first reply cancels delivery of the first, so only
        // the latest operation's reply reaches view.seatOperation.
        if (ObjectUtils.isNotNull(seatOperationDisposable)) {
            RxUtils.dispose(seatOperationDisposable);
        }

        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
            return;
        }
        // mode and action_type follow targetUserId unchanged, after the per-call UUID and
        // timestamp.
        seatOperationDisposable = ApiClient.getService()
                .seatOperation(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        targetUserId, mode, action_type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onSeatOperationStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onSeatOperationSuccess(t),
                        ke -> onSeatOperationError(ke));
    }
}
