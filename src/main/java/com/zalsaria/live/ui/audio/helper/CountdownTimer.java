package com.zalsaria.live.ui.audio.helper;

import f.b.m.b.a_2;
import f.b.n.b_2;
import f.b.p.c_2;

import java.util.concurrent.TimeUnit;

/**
 * Process-wide one-second ticker. It also holds lastTime and ready, which callers store here.
 */
public class CountdownTimer {

    private static final CountdownTimer instance = new CountdownTimer();
    private b_2 timerDisposable;

    private long lastTime;
    private boolean ready;

    private CountdownTimer() {

    }

    public static CountdownTimer getInstance() {
        return instance;
    }

    /**
     * Unlike stop(), this also clears lastTime and ready.
     */
    public void reset() {
        if (timerDisposable != null && !timerDisposable.d()) {
            timerDisposable.g();
            timerDisposable = null;
        }
        lastTime = 0L;
        ready = false;
    }

    public long getLastTime() {
        return lastTime;
    }

    public boolean isRunning() {
        return timerDisposable != null && !timerDisposable.d();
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
     * Call stop() before starting again. Otherwise the earlier subscription keeps ticking and can
     * no longer be disposed from here.
     */
    public void start(c_2<Long> consumer) {
        // ticks every second starting immediately
        timerDisposable = f.b.f_2.B(0L, 1L, TimeUnit.SECONDS)
                .U(f.b.u.a_2.b())
                .G(a_2.a())
                .Q(consumer);
    }

    public void stop() {
        if (timerDisposable != null && !timerDisposable.d()) {
            timerDisposable.g();
            timerDisposable = null;
        }
    }

}
