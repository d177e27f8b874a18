/*
 * Counts the app's activities that are started but not yet stopped. It calls onForeground when the
 * count goes from 0 to 1 and onBackground when it drops from 1 to 0, passing the activity that
 * caused the change. register stores the listener and hooks the watcher into the application's
 * lifecycle callbacks; the other lifecycle callbacks do nothing.
 */
package com.zalsaria.live.ui.audio.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (its first activity starts) and goes to the back (its
 * last started activity stops).
 */
public class ForegroundWatcher implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    /**
     * Only one listener; each register call replaces it.
     */
    private ForegroundListener listener;
    /**
     * Number of started, not yet stopped activities; never goes below zero.
     */
    private int started;

    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count. When moving from activity A to B, B starts (1 to
        // 2) before A stops (2 to 1), so in-app navigation fires neither event.
        if (started++ == 0 && listener != null) {
            listener.onForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard ignores a stop with no matching start, such as one for an activity
        // that was already started before register ran.
        if (started > 0 && --started == 0 && listener != null) {
            listener.onBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
