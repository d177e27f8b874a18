package com.zalsaria.live.data;

/**
 * When the VIP offer popup was last shown and how many hours must pass before it shows again.
 */
public class PopupConfig extends BasePrefs {
    private static final PopupConfig instance = new PopupConfig("com.zalsaria.live.POPUP_CONFIG");

    private PopupConfig(String prefName) {
        super(prefName);
    }

    public static PopupConfig getInstance() {
        return instance;
    }

    public void setLastShowTime(long time) {
        putLong("last_show_time", time);
    }

    public long getLastShowTime() {
        return getLong("last_show_time", 0);
    }

    /** Hours between two VIP popups, from the remote config. */
    public void setShowIntervalHours(long hours) {
        putLong("show_interval_hours", hours);
    }

    public long getShowIntervalHours() {
        return getLong("show_interval_hours", 24);
    }

    /** Turned off at sign-out. */
    public void setEnabled(boolean enabled) {
        putBoolean("enabled", enabled);
    }

    public boolean isEnabled() {
        return getBoolean("enabled", true);
    }
}
