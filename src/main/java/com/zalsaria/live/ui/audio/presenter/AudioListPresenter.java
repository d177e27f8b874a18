/*
 * Loads the audio room list for a RoomListView, keeping at most one RxJava request alive in
 * listDisposable. requestRoomList first cancels any earlier request. If offline, it reports the
 * error to the view; otherwise it calls getAudioFragmentList on the io scheduler and handles the
 * reply on the Android main thread. The isRefresh flag is captured by the success lambda and
 * decides whether the page replaces the list or is added as more items.
 */
package com.zalsaria.live.ui.audio.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.mvp.RoomListPresenter;
import com.zalsaria.live.ui.audio.mvp.RoomListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class AudioListPresenter extends BasePresenterImpl<RoomListView> implements RoomListPresenter {
    /**
     * Holds the one in-flight list request; a new request disposes it first, and both handlers
     * dispose it once a reply or error arrives.
     */
    private Disposable listDisposable;

    private void onListSubscribed(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onListSuccess(boolean isRefresh, ApiResponse t) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(t)) {
                // Example: requestRoomList(..., true) ends here in showRefresh, while the same
                // call with false ends in showLoadMore for the same response.
                if (isRefresh) {
                    view.showRefresh(t);
                } else {
                    view.showLoadMore(t);
                }
            } else {
                view.showLoadingError();
            }
            // Reached on both the data branch and the null branch, so an attached view always
            // leaves its loading state once a reply arrives.
            view.loadRequestCompleted();
        }
        RxUtils.dispose(listDisposable);
    }

    private void onListError(Throwable ke) throws Exception {
        ke.printStackTrace();
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(listDisposable);
    }

    @Override
    public void requestRoomList(int audioMode, String title, int profileId, int limit,boolean isRefresh) {
        if (ObjectUtils.isNotNull(listDisposable)) {
            RxUtils.dispose(listDisposable);
        }

        // The connectivity check only runs while a view is attached; with view null the request is
        // still sent.
        if ( ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        listDisposable = ApiClient.getService()
                .getAudioFragmentList(audioMode, title, profileId, limit, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onListSubscribed(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onListSuccess(isRefresh,t),
                        ke -> onListError(ke));
    }
}
