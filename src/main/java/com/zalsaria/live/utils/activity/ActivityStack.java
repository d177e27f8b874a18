package com.zalsaria.live.utils.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; {@link ActivityTracker} adds and removes them.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently opened activity still alive, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity that is not of class {@code keep}, but the newest: the one asking. */
    public synchronized void finishAllExcept(Class<?> keep) {
        Activity caller = getTopActivity();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep && activity != caller && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
