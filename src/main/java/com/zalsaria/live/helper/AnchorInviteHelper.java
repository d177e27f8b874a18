/*
 * Requests an anchor invite through ApiClient and reports the answer to an AnchorInviteCallback on
 * the main thread. requestInvite raises a pending counter and subscribes on the io scheduler, and
 * each success or error handler calls back and then lowers the counter. A response carrying data
 * delivers the list, one without data delivers its id as a room id, and an error delivers -1.
 */
package com.zalsaria.live.helper;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.net.bean.AnchorInfo;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Eager singleton. Only one request handle is kept, so a second requestInvite before the first
 * finishes replaces it; the handle is disposed only once every pending request has answered.
 */
public class AnchorInviteHelper {
    private static final AnchorInviteHelper instance = new AnchorInviteHelper();

    public static AnchorInviteHelper getInstance() {
        return instance;
    }

    private Disposable disposable;
    /**
     * Raised before each subscribe and lowered by whichever handler runs, so it reaches zero only
     * after the last outstanding request has answered.
     */
    private int pendingRequests;

    public interface AnchorInviteCallback {
        void onListReceived(ArrayList<AnchorInfo> list);

        void onIdReceived(int roomId);
    }

    private void onInviteSuccess(AnchorInviteCallback callback, ApiResponse<ArrayList<AnchorInfo>> response) throws Exception {
        if (callback != null) {
            if (response.getData() == null || response.getData().isEmpty()) {
                // Null or empty data falls back to the response id, narrowed to int.
                callback.onIdReceived((int) response.getId());
            } else {
                callback.onListReceived(response.getData());
            }
        }
        if (--pendingRequests == 0) {
            RxUtils.dispose(disposable);
        }
    }

    private void onInviteError(AnchorInviteCallback callback, Throwable e) throws Exception {
        if (callback != null) {
            // A room id of -1 tells the caller through onIdReceived that the request failed.
            callback.onIdReceived(-1);
        }
        if (--pendingRequests == 0) {
            RxUtils.dispose(disposable);
        }
    }

    private AnchorInviteHelper() {

    }

    public void requestInvite(final AnchorInviteCallback callback) {
        // Counted before the subscription starts, so the matching decrement in a handler always
        // follows it.
        pendingRequests++;
        disposable = ApiClient.getInstance().requestAnchorInvite(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onInviteSuccess(callback, response),
                        e -> onInviteError(callback, e));
    }
}
