package com.zalsaria.live.data;

/**
 * The limited-time gem offer's timer and the signed-in session's ids, kept across restarts.
 */
public class AppConfig extends BasePrefs {
    private static final AppConfig instance = new AppConfig("com.zalsaria.live.APP_CONFIG");

    private AppConfig(String prefName) {
        super(prefName);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /** How long one limited-time offer runs (ms), from the remote config. */
    public void setGemsLimitedTime(long millis) {
        putLong("gems_limited_time", millis);
    }

    public long getGemsLimitedTime() {
        return getLong("gems_limited_time", 30 * 60 * 1000L);
    }

    /** The pause between two offers (ms), from the remote config. */
    public void setGemsGapTime(long millis) {
        putLong("gems_gap_time", millis);
    }

    public long getGemsGapTime() {
        return getLong("gems_gap_time", 24 * 60 * 60 * 1000L);
    }

    /** Time left on the running offer (ms); -1 when none runs. */
    public void setRemainingTime(long millis) {
        putLong("remaining_time", millis);
    }

    public long getRemainingTime() {
        return getLong("remaining_time", -1);
    }

    /** When the last offer ended. */
    public void setLastEndTime(long time) {
        putLong("last_end_time", time);
    }

    public long getLastEndTime() {
        return getLong("last_end_time", 0);
    }

    /** The signed-in user (-1 after sign-out). */
    public void setUserId(long userId) {
        putLong("user_id", userId);
    }

    public long getUserId() {
        return getLong("user_id", -1);
    }

    public void setSessionId(long sessionId) {
        putLong("session_id", sessionId);
    }

    public long getSessionId() {
        return getLong("session_id", -1);
    }
}
