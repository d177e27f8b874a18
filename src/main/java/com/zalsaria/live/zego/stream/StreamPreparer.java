/*
 * A single eagerly built instance sends a stream-prepare request and reports the result to a
 * StreamCallback on the main thread. A new call disposes the previous subscription, so only the
 * latest request reports back.
 */
package com.zalsaria.live.zego.stream;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class StreamPreparer {

    private static final StreamPreparer instance = new StreamPreparer();

    /**
     * Subscription of the most recent request; it is disposed on a new call and after each result
     * or error.
     */
    private Disposable disposable;


    private StreamPreparer() {
    }

    public static StreamPreparer getInstance() {
        return instance;
    }

    /**
     * A response without data goes to onFailure with the response's code; a null callback is
     * skipped, but the subscription is still disposed.
     */
    private void handleResult(StreamCallback callback, ApiResponse<PassiveCallData> response) throws Exception {
        if (callback != null) {
            if (response.getData() != null) {
                callback.onSuccess(response.getData());
            } else {
                callback.onFailure(response.getCode());
            }
        }
        RxUtils.dispose(disposable);
    }

    private void handleError(StreamCallback callback, Throwable e) throws Exception {
        if (callback != null)
            callback.onFailure(-1);
        RxUtils.dispose(disposable);
    }

    public void prepareStream(StreamCallback callback, long targetUid, String channelName, String extra, String cover){
        if (disposable != null) {
            disposable.dispose();
        }
        // Every request carries a fresh random UUID and the current time in milliseconds; the
        // network call runs on the io scheduler.
        disposable = ApiClient.getService().
                streamPrepare(UUID.randomUUID().toString(), System.currentTimeMillis(), targetUid, channelName, extra, 2, cover)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleResult(callback, response)
                        , e -> handleError(callback, e));
    }

    public interface StreamCallback {
        void onFailure(int code);
        void onSuccess(PassiveCallData data);
    }
}
