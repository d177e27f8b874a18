/*
 * Process-wide singleton that runs the countdown for the limited gems offer. startTimer checks
 * canShowTimer and seeds the remaining time from AppConfig when none is stored. It then ticks
 * every 110 ms on the main thread, posting a LimitedGemsTimeEvent with the remaining time and
 * subtracting 110 ms from the stored value. At zero it records the end time, posts a zero event,
 * marks the offer as used up and stops. cancelTimer records whether the stop came from going to
 * the background, and isOnBack reports that flag.
 */
package com.zalsaria.live.ui.limited.helper;

import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.data.AppConfig;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.limited.LimitedGemsTimeEvent;
import com.zalsaria.live.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * gems 推广帮助类
 */
public class LimitedGemsHelper {

    private static final LimitedGemsHelper INSTANCE = new LimitedGemsHelper();

    private boolean isOnBack;
    private boolean timerStarted;
    /**
     * Set when the countdown runs out and never cleared in this class, so canShowTimer stays false
     * for the rest of the process.
     */
    private boolean isTimeUp;
    private io.reactivex.disposables.Disposable timerDisposable;
    /**
     * Reference time that canShowTimer compares with the last end time to enforce the gap between
     * offers.
     */
    private long lastActiveTime;

    private LimitedGemsHelper() {
        LogUtils.print(LimitedGemsHelper.class.getSimpleName(), "LimitedGemsHelper ： " + System.currentTimeMillis());
        lastActiveTime = System.currentTimeMillis();
    }

    public static LimitedGemsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The tick count is ignored; the remaining time stored in AppConfig is the only source, so a
     * restarted timer resumes from the stored value.
     */
    private void onTimerTick(Long count) throws Exception {
        long time = AppConfig.getInstance().getRemainingTime();
        if (time <= 0) {
            //重置时间
            AppConfig.getInstance().setLastEndTime(System.currentTimeMillis());
            // -1 makes startTimer's "not greater than 0" check seed the full limited time the next
            // time the timer starts.
            AppConfig.getInstance().setRemainingTime(-1L);
            isTimeUp = true;
            EventBus.getDefault().post(new LimitedGemsTimeEvent(0));
            stopTimer();
        } else {
            EventBus.getDefault().post(new LimitedGemsTimeEvent(time));
            // The decrement matches the 110 ms interval, so the stored value follows elapsed time
            // tick by tick.
            AppConfig.getInstance().setRemainingTime(time - 110L);
        }
    }

    public boolean isOnBack() {
        LogUtils.print(LimitedGemsHelper.class.getSimpleName(), "isOnBack");
        return isOnBack && canShowTimer();
    }

    public boolean canShowTimer() {
        if (lastActiveTime <= 0) {
            lastActiveTime = System.currentTimeMillis();
        }
        // True while the last end is within the gap. Example: last end at T, gap 3,600,000 ms,
        // lastActiveTime T + 1,000; the difference of 1,000 is below the gap, so the timer cannot
        // show.
        boolean isLastTimeOut = lastActiveTime - AppConfig.getInstance().getLastEndTime() < AppConfig.getInstance().getGemsGapTime();

        LogUtils.print(LimitedGemsHelper.class.getSimpleName(), isLastTimeOut + "\n"
                + isTimeUp + "\n"
                + (AppPrefs.getInstance().getConfigInfo().getLimitedGemsSwitch() == 1));

        // The timer can show only when all of these hold: the gap has passed, the time is not up,
        // the config switch is 1, the network is available and the user's status is 1.
        return !(isLastTimeOut || isTimeUp ||
                AppPrefs.getInstance().getConfigInfo().getLimitedGemsSwitch() != 1 ||
                !ApiClient.isNetworkAvailable(SocialApplication.getContext()) ||
                AppPrefs.getInstance().getUserInfo().getLimitedGemsStatus() != 1);
    }

    public boolean isTimerRunning() {
        return timerStarted;
    }

    public void startTimer() {
        LogUtils.print(LimitedGemsHelper.class.getSimpleName(), "startTimer");
        // Guards against a second interval subscription running alongside the first.
        if (timerStarted) {
            return;
        }
        if (!canShowTimer()) {
            return;
        }
        LogUtils.print(LimitedGemsHelper.class.getSimpleName(), "realStartTimer");
        if (!(AppConfig.getInstance().getRemainingTime() > 0)) {
            AppConfig.getInstance().setRemainingTime(AppConfig.getInstance().getGemsLimitedTime());
        }
        // An initial delay of 0 posts the first event immediately rather than after 110 ms.
        timerDisposable = Observable.interval(0, 110L,
                TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
        timerStarted = true;
    }

    public void stopTimer() {
        cancelTimer(false);
    }

    /**
     * 停止倒计时
     */
    public void cancelTimer(boolean isOnBack) {
        // Cleared before disposing, so startTimer can run again after any stop.
        timerStarted = false;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        this.isOnBack = isOnBack;
    }
}
