/*
 * Sends three independent room-management requests for a CreateRoomView: fetching topics, creating
 * a room and updating a room. Each kind has its own Disposable field, so starting one kind cancels
 * only an earlier request of that kind, and different kinds can overlap. Every request follows the
 * same path. It disposes the old subscription and stops with a network error if offline while a
 * view is attached. Otherwise it calls ApiClient on the io scheduler with a fresh random UUID
 * string and the current millisecond time, signals loadRequestStarted on subscribe, and delivers
 * the result on the main thread to its own success or error handler.
 */
package com.zalsaria.live.ui.audio.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.mvp.CreateRoomPresenter;
import com.zalsaria.live.ui.audio.mvp.CreateRoomView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class RoomManagePresenter extends BasePresenterImpl<CreateRoomView> implements CreateRoomPresenter {
    /**
     * 获取主题
     */
    private Disposable topicsDisposable;
    /**
     * 创建房间
     */
    private Disposable createRoomDisposable;
    /**
     * 更新房间
     */
    private Disposable updateRoomDisposable;

    /**
     * Runs on the main thread because of observeOn; hands the response to view.updateRoom, then
     * ends the loading state and releases updateRoomDisposable.
     */
    private void onUpdateRoomSuccess(ApiResponse apiResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(apiResponse)) {
                view.updateRoom(apiResponse);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(updateRoomDisposable);
    }

    /**
     * The throwable is not inspected, so any failure, whether from the server or the transport,
     * reaches the view as loadRequestCompleted followed by showErrorNetwork.
     */
    private void onUpdateRoomError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(updateRoomDisposable);
    }

    /**
     * Invoked from doOnSubscribe, which sits after subscribeOn, so RxJava fires it on the thread
     * that called createRoom, before the call runs on the io scheduler.
     */
    private void onCreateRoomStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onCreateRoomSuccess(ApiResponse apiResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(apiResponse)) {
                view.createRoom(apiResponse);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(createRoomDisposable);
    }

    /**
     * Reacts exactly like the other two error handlers, so showErrorNetwork alone does not tell
     * the view which request failed.
     */
    private void onCreateRoomError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(createRoomDisposable);
    }

    private void onTopicsStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * Delivers the topics reply by passing it into view.getTopics; the view method's return value
     * is not used.
     */
    private void onTopicsSuccess(ApiResponse apiResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(apiResponse)) {
                view.getTopics(apiResponse);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(topicsDisposable);
    }

    private void onTopicsError(Throwable ke) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(topicsDisposable);
    }

    private void onUpdateRoomStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    @Override
    public void createRoom(int offset, int limit, int type, String title, int option_id) {
        // Disposing before reassigning means a second create before the first reply stops the
        // first reply from reaching the handlers; the view then hears back only once.
        if (ObjectUtils.isNotNull(createRoomDisposable)) {
            RxUtils.dispose(createRoomDisposable);
        }
        // With no view attached the connectivity check is skipped and the request goes out; with a
        // view and no network nothing is sent, and no loadRequestStarted precedes the
        // completed/error pair.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        createRoomDisposable = ApiClient.getService()
                .createRoom(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        offset, limit, type, title, option_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onCreateRoomStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onCreateRoomSuccess(t),
                        ke -> onCreateRoomError(ke));
    }

    /**
     * 获取主题
     */
    @Override
    public void fetchTopics() {
        if (ObjectUtils.isNotNull(topicsDisposable)) {
            RxUtils.dispose(topicsDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Besides the UUID and timestamp, every topics request sends a fixed 1 as its third
        // argument; the method takes no parameters.
        topicsDisposable = ApiClient.getService()
                .getTopics(UUID.randomUUID().toString(), System.currentTimeMillis(), 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onTopicsStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onTopicsSuccess(t),
                        ke -> onTopicsError(ke));
    }

    /**
     * Sends the same first four arguments as createRoom, but to updateRoom, with user_id in the last
     * slot where createRoom passes option_id.
     */
    @Override
    public void updateRoom(int offset, int limit, int type, String title, long user_id) {
        // Only an earlier update is cancelled here; a pending create or topics request keeps
        // running.
        if (ObjectUtils.isNotNull(updateRoomDisposable)) {
            RxUtils.dispose(updateRoomDisposable);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        updateRoomDisposable = ApiClient.getService()
                .updateRoom(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        offset, limit, type, title, user_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onUpdateRoomStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onUpdateRoomSuccess(t),
                        ke -> onUpdateRoomError(ke));
    }
}
