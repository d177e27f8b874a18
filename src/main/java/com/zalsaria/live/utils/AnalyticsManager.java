package com.zalsaria.live.utils;

import android.os.SystemClock;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the app's funnel events and remembers where the current purchase or call started: the
 * purchase source is read by the pay screens, the page by the call set-up.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();

    private String source = "";
    private String currentPage = "";
    private int payStatus;
    private final Map<String, Long> sessionStarts = new HashMap<>();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void logEvent(String event) {
        MobclickAgent.onEvent(ResourceUtils.getContext(), event);
    }

    /** Where the next purchase comes from (for example "vip_hot_video", "gems_live"). */
    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /** The page a call or entry starts from (for example "hot", "profile", "live"). */
    public void setCurrentPage(String page) {
        this.currentPage = page;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getDeviceId() {
        return ScreenUtils.getDeviceId(ResourceUtils.getContext());
    }

    /** Starts timing the session {@code name}. */
    public void startSession(String name) {
        sessionStarts.put(name, SystemClock.elapsedRealtime());
    }

    /** Ends the session {@code name} and reports its length in seconds. */
    public void endSession(String name) {
        Long start = sessionStarts.remove(name);
        if (start == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("duration", String.valueOf((SystemClock.elapsedRealtime() - start) / 1000));
        MobclickAgent.onEvent(ResourceUtils.getContext(), name + "_session", values);
    }
}
