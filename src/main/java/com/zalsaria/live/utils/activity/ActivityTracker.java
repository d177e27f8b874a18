package com.zalsaria.live.utils.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by the application: keeps {@link ActivityStack} up to date and knows whether one of
 * the app's activities is on screen.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static int started;

    /** True while at least one of the app's activities is started. */
    public static boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }
}
