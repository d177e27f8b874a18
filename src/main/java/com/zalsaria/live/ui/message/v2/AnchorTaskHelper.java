/*
 * Shared singleton that sends three bonus-task requests for a conversation id (status, start and
 * complete) and runs one countdown timer. Each request subscribes on the io scheduler, delivers on
 * the main thread, disposes its own subscription when it ends, and stores the latest subscription
 * in a field. The remaining time and running flag are instance state, so starting a new countdown
 * cancels the one in progress.
 */
package com.zalsaria.live.ui.message.v2;

import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AnchorTaskHelper {

    /**
     * Created eagerly, so every caller shares the same disposables and timer state.
     */
    private static final AnchorTaskHelper instance = new AnchorTaskHelper();

    public static AnchorTaskHelper getInstance() {
        return instance;
    }

    //启动任务
    private Disposable startDisposable;
    //任务倒计时
    private Disposable timerDisposable;
    //请求任务状态
    private Disposable statusDisposable;
    //任务完成
    private Disposable completeDisposable;

    private long remainingMillis;
    private boolean timerRunning;

    /**
     * 请求任务状态
     */
    public void fetchTaskStatus(long convId, TaskStatusCallback callback) {
        // The one-element holder lets the callbacks dispose exactly this subscription even after a
        // later call overwrites the field.
        final Disposable[] request = new Disposable[1];
        statusDisposable = request[0] = ApiClient.getApi()
                .bonusTaskStatus(UUID.randomUUID().toString(), System.currentTimeMillis(), convId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (ObjectUtils.isNotNull(response) && ObjectUtils.isNotNull(response.getData())) {
                        if (callback != null) {
                            // An enableBonusTask of 1 maps to true, and the weekly count is passed
                            // through. A null response or data, or an error, skips the callback
                            // entirely.
                            callback.onStatus(response.getData().getEnableBonusTask() == 1, response.getData().getWeekly());
                        }

                    }
                    RxUtils.dispose(request[0]);


                }, (throwable) -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(request[0]);
                });
    }

    /**
     * 完成任务
     */
    public void completeTask(long convId, TaskCompleteCallback callback) {
        final Disposable[] request = new Disposable[1];
        completeDisposable = request[0] = ApiClient.getApi()
                .bonusTaskComplete(UUID.randomUUID().toString(), System.currentTimeMillis(), convId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    RxUtils.dispose(request[0]);
                }, (throwable) -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(request[0]);
                });
    }


    /**
     * 启动任务
     */
    public void startTask(long convId) {
        final Disposable[] request = new Disposable[1];
        startDisposable = request[0] = ApiClient.getApi()
                .bonusTaskStart(UUID.randomUUID().toString(), System.currentTimeMillis(), convId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response is ignored; success and error both just release the
                    // subscription.
                    RxUtils.dispose(request[0]);
                }, (throwable) -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(request[0]);
                });
    }

    /*****************************************timer倒计时拓展*************************************************/
    /**
     * @param totalMillis 总时长，单位毫秒
     * @param callback
     */
    public void startTimer(long totalMillis, TimerCallback callback) {
        LogUtils.debug("AnchorTaskHelper", "startTimer");
        if (timerRunning) {
            stopTimer();
        }
        remainingMillis = totalMillis;
        // Because the initial delay is 0, the first tick fires immediately and subtracts 1000 at
        // once. For totalMillis 3000, onTick receives 2000, 1000 and then 0, and onCompleted
        // follows about two seconds after the start. A total of 0 or less ends on the first tick
        // with a negative value.
        timerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    remainingMillis -= 1000;
                    if (callback != null) {
                        callback.onTick(remainingMillis);
                    }
                    if (remainingMillis <= 0) {
                        // The timer is stopped before onCompleted, so isTimerRunning reports false
                        // inside the callback. A startTimer call made from the callback is
                        // therefore not cancelled by a later stopTimer.
                        stopTimer();
                        if (callback != null) {
                            callback.onCompleted();
                        }
                    }


                });
        timerRunning = true;
    }

    public void stopTimer() {
        // Can be called repeatedly; after the first call the null field skips dispose.
        timerRunning = false;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }
}
