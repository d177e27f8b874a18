/*
 * Sends the device's push tokens to the server and reports push-message events. bindPushToken
 * gathers the Firebase token, two vendor tokens from IMConfig.socketFactory, the channel, the
 * device model and the device id, logs them, then disposes any earlier bind request before
 * subscribing a new one. reportPush sends a message id and an on flag, and its handlers only print
 * errors. Requests run on the io scheduler with results handled on the main thread.
 */
package com.zalsaria.live.helper;

import android.os.Build;

import com.cloud.im.IMConfig;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class PushTokenHelper {
    public static PushTokenHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Held so that a new bind can cancel one still in flight and the handlers can release it once
     * answered.
     */
    private Disposable bindDisposable;
    private Disposable reportDisposable;

    /**
     * Success needs nothing beyond releasing the subscription.
     */
    private void onTokenBound(ApiResponse response) throws Exception {
        RxUtils.dispose(bindDisposable);
    }

    private void onTokenBindError(Throwable error) throws Exception {
        RxUtils.dispose(bindDisposable);
        // The error is printed after the subscription is released, and the bind is not retried.
        error.printStackTrace();
    }

    private void onPushReported(ApiResponse response) throws Exception {
    }

    private void onPushReportError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    public void bindPushToken() {
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        String huaweiToken = IMConfig.socketFactory.getHuaweiToken();
        String xiaomiToken = IMConfig.socketFactory.getXiaomiToken();
        String thirdChannel = ApiClient.getChannel();
        String deviceModel = Build.MODEL;
        LogUtils.debug("PushHelper", "bindToken: " + fcmToken + "\n" + huaweiToken + "\n" + xiaomiToken + "\n" + thirdChannel + "\n" + deviceModel + "\n" + ScreenUtils.getDeviceId(ResourceUtils.getContext()));
        // Disposing the previous subscription first means only the latest bind's handlers run.
        RxUtils.dispose(bindDisposable);
        bindDisposable = ApiClient.getInstance()
                .bindToken(UUID.randomUUID().toString(), System.currentTimeMillis(), FirebaseInstanceId.getInstance().getToken(), IMConfig.socketFactory.getHuaweiToken(), IMConfig.socketFactory.getXiaomiToken(), ApiClient.getChannel(), deviceModel, ScreenUtils.getDeviceId(ResourceUtils.getContext()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onTokenBound(response),
                        error -> onTokenBindError(error));
    }

    /**
     * Each call replaces the stored handle without disposing the earlier one, so several reports
     * can be in flight at once.
     */
    public void reportPush(String pushMsgId, boolean isOn) {
        reportDisposable = ApiClient.getInstance()
                .pushReport(UUID.randomUUID().toString(), System.currentTimeMillis(), pushMsgId, isOn)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPushReported(response),
                        error -> onPushReportError(error));
    }

    private PushTokenHelper() {

    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final PushTokenHelper instance = new PushTokenHelper();
    }
}
