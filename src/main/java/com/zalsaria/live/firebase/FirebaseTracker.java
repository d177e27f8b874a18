/*
 * Sends named events to Firebase Analytics through one shared instance, turning every parameter
 * value into text before logging.
 */
package com.zalsaria.live.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsaria.live.utils.ResourceUtils;

import java.util.Map;

/**
 * Events for Firebase Analytics, with or without parameters.
 */
public class FirebaseTracker {
    private static final FirebaseTracker instance = new FirebaseTracker();

    public static FirebaseTracker getInstance() {
        return instance;
    }

    public void logEvent(String event) {
        logEvent(event, null);
    }

    public void logEvent(String event, Map<String, ?> params) {
        // Each value goes in through String.valueOf, so numbers arrive as strings and a null value
        // becomes "null"; a null map logs the event with an empty bundle.
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        FirebaseAnalytics.getInstance(ResourceUtils.getContext()).logEvent(event, bundle);
    }
}
