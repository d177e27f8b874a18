package com.zalsaria.live.utils;

import com.zalsaria.live.analytics.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Behaviour reports (a report table such as "t_user_behavior" and an event such as
 * "e_view_profile"), sent through {@link Analytics}.
 */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    /** An event with no parameters. */
    public void trackEvent(String event) {
        Analytics.getInstance().logEvent(event);
    }

    /** An action on another user's profile or card, with the page code it came from. */
    public void trackEvent(String table, String event, int fromType, long targetUserId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("table", table);
            properties.put("from_type", fromType);
            properties.put("target_user_id", targetUserId);
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        Analytics.getInstance().track(event, properties);
    }

    public void trackEvent(String table, String event, Map<String, ?> params) {
        JSONObject properties = params == null ? new JSONObject() : new JSONObject(params);
        try {
            properties.put("table", table);
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        Analytics.getInstance().track(event, properties);
    }
}
