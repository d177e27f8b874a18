// Stand-in for the maker's private stats SDK (com.gaga.stats.core.tracker.StatsTracker): builds
// each event with the device's base parameters, the user and country, and writes it to the log;
// an event before init is reported to StatsManager's error listener.
package com.gaga.stats.core.tracker;

import android.util.Log;

import com.gaga.stats.StatsManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class StatsTracker {
    private static final String TAG = "StatsTracker";
    private static final StatsTracker INSTANCE = new StatsTracker();
    private JSONObject baseParams;

    public static StatsTracker getInstance() {
        return INSTANCE;
    }

    public void init(String deviceId, String appsFlyerId, String language, String appName, Object versionCode,
                     String sdkVersion, String packageName, String channel, Object userType, Object channelId) {
        JSONObject base = new JSONObject();
        try {
            base.put("device_id", deviceId);
            base.put("appsflyer_id", appsFlyerId);
            base.put("language", language);
            base.put("app_name", appName);
            base.put("version_code", versionCode);
            base.put("sdk_version", sdkVersion);
            base.put("package", packageName);
            base.put("channel", channel);
            base.put("user_type", userType);
            base.put("channel_id", channelId);
        } catch (JSONException e) {
            StatsManager.getInstance().reportError(e.toString());
        }
        baseParams = base;
    }

    public void track(String event) {
        trackEvent(event, null);
    }

    public void trackEvent(String event) {
        trackEvent(event, null);
    }

    public void trackEventWithParams(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    public void logEvent(String event) {
        trackEvent(event, null);
    }

    public void logEvent(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    /** Returns the event as logged, or null when the tracker was not initialised. */
    public JSONObject trackEvent(String event, Map<String, ?> params) {
        if (baseParams == null) {
            StatsManager.getInstance().reportError("event " + event + " before init");
            return null;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            record.put("time", System.currentTimeMillis());
            record.put("user_id", StatsManager.getInstance().getUserId());
            record.put("country", StatsManager.getInstance().getCountry());
            record.put("base", baseParams);
            if (params != null) {
                record.put("params", new JSONObject(params));
            }
        } catch (JSONException e) {
            StatsManager.getInstance().reportError(e.toString());
            return null;
        }
        Log.i(TAG, record.toString());
        return record;
    }
}
