/*
 * Keeps one app-wide one-second ticker plus two values owned by the caller: a stored time and a
 * ready flag. The timer itself never updates these values. start subscribes the given consumer to
 * a tick stream delivered on the main thread. stop ends the ticking and keeps both values, while
 * reset ends it, sets the time to 0 and clears the flag.
 */
package com.zalsaria.live.ui.audio.helper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    private static final CountdownTimer instance = new CountdownTimer();
    private Disposable timerDisposable;

    private long lastTime;
    private boolean ready;

    private CountdownTimer() {

    }

    public static CountdownTimer getInstance() {
        return instance;
    }

    public void reset() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        lastTime = 0L;
        ready = false;
    }

    public long getLastTime() {
        return lastTime;
    }

    public boolean isRunning() {
        return timerDisposable != null && !timerDisposable.isDisposed();
    }

    public boolean isReady() {
        return ready;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * The consumer receives the tick counts 0, 1, 2 and so on. isRunning reports true until stop
     * or reset disposes this subscription.
     */
    public void start(Consumer<Long> consumer) {
        // ticks every second starting immediately
        timerDisposable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void stop() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

}
