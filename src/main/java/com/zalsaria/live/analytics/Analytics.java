package com.zalsaria.live.analytics;

import com.umeng.analytics.MobclickAgent;
import com.zalsaria.live.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's event statistics: every event carries the base parameters (app, device, campaign),
 * the user parameters and the signed-in user's id, and goes to the statistics SDK.
 */
public class Analytics {
    public static final String TAG = "Analytics";
    private static final Analytics instance = new Analytics();

    private final JSONObject baseParams = new JSONObject();
    private final JSONObject userParams = new JSONObject();
    private String userId;

    public static Analytics getInstance() {
        return instance;
    }

    /** Parameters sent with every event; later values replace earlier ones of the same name. */
    public synchronized void setBaseParams(JSONObject params) {
        merge(baseParams, params);
    }

    public synchronized void setUserParams(JSONObject params) {
        merge(userParams, params);
    }

    /** The signed-in user; events carry the id from now on. */
    public synchronized void login(String userId) {
        this.userId = userId;
    }

    /** Signs the user out of the statistics: the user id and user parameters are dropped. */
    public synchronized void clear() {
        userId = null;
        Iterator<String> keys = userParams.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    public void logEvent(String event) {
        track(event, null);
    }

    public synchronized void track(String event, JSONObject properties) {
        Map<String, Object> values = new HashMap<>();
        put(values, baseParams);
        put(values, userParams);
        if (userId != null) {
            values.put("user_id", userId);
        }
        put(values, properties);
        MobclickAgent.onEventObject(ResourceUtils.getContext(), event, values);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void put(Map<String, Object> values, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, from.opt(key));
        }
    }
}
