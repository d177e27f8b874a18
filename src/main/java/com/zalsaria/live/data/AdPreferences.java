/*
 * Keeps ad counters and milestone flags in a preferences file of their own, through the typed
 * getters and setters of BasePrefs. Each getter and setter pair reads or writes one fixed key, and
 * each write is applied without blocking the caller. Counts and count times sit under separate
 * keys. The class never compares a stored time with the current day and never resets anything
 * itself, so a caller that wants daily counts must check the time and write both values.
 */
package com.zalsaria.live.data;

/**
 * Daily counts of the rewarded and full-screen ads shown, the day they were counted on, and
 * which of the "over 3" / "over 5" milestones were already reported (for all users and for new
 * users, dnu).
 */
public class AdPreferences extends BasePrefs {
    /**
     * Created eagerly when the class loads, but BasePrefs opens the file only on the first read or
     * write, so loading this class needs no Context.
     */
    private static final AdPreferences instance = new AdPreferences("com.zalsaria.live.AD_PREFS");

    private AdPreferences(String prefName) {
        super(prefName);
    }

    public static AdPreferences getInstance() {
        return instance;
    }

    public int getRewardedShowCount() {
        // Returns 0 until the first setRewardedShowCount. A fresh install, or cleared app data,
        // therefore starts from zero.
        return getInt("rv_show_count", 0);
    }

    public void setRewardedShowCount(int count) {
        putInt("rv_show_count", count);
    }

    public long getRewardedCountTime() {
        // A result of 0 means no count time was ever stored.
        return getLong("rv_count_time", 0);
    }

    public void setRewardedCountTime(long time) {
        putLong("rv_count_time", time);
    }

    public int getInterstitialShowCount() {
        return getInt("inter_show_count", 0);
    }

    public void setInterstitialShowCount(int count) {
        putInt("inter_show_count", count);
    }

    public long getInterstitialCountTime() {
        return getLong("inter_count_time", 0);
    }

    public void setInterstitialCountTime(long time) {
        putLong("inter_count_time", time);
    }

    public boolean isAdRvOver3Reported() {
        // Defaults to false, so each milestone counts as unreported until its setter stores true.
        // Nothing here sets it back to false.
        return getBoolean("ad_rv_over3", false);
    }

    public void setAdRvOver3Reported(boolean reported) {
        putBoolean("ad_rv_over3", reported);
    }

    public boolean isAdRvOver5Reported() {
        return getBoolean("ad_rv_over5", false);
    }

    public void setAdRvOver5Reported(boolean reported) {
        putBoolean("ad_rv_over5", reported);
    }

    /**
     * These are the same pair of milestones as the ad_ flags, kept under separate dnu_ keys so the
     * two groups are tracked independently.
     */
    public boolean isDnuRvOver3Reported() {
        return getBoolean("dnu_rv_over3", false);
    }

    public void setDnuRvOver3Reported(boolean reported) {
        putBoolean("dnu_rv_over3", reported);
    }

    public boolean isDnuRvOver5Reported() {
        return getBoolean("dnu_rv_over5", false);
    }

    public void setDnuRvOver5Reported(boolean reported) {
        putBoolean("dnu_rv_over5", reported);
    }

    public boolean isAdInterOver3Reported() {
        return getBoolean("ad_inter_over3", false);
    }

    public void setAdInterOver3Reported(boolean reported) {
        putBoolean("ad_inter_over3", reported);
    }

    public boolean isAdInterOver5Reported() {
        return getBoolean("ad_inter_over5", false);
    }

    public void setAdInterOver5Reported(boolean reported) {
        putBoolean("ad_inter_over5", reported);
    }

    public boolean isDnuInterOver3Reported() {
        return getBoolean("dnu_inter_over3", false);
    }

    public void setDnuInterOver3Reported(boolean reported) {
        putBoolean("dnu_inter_over3", reported);
    }

    public boolean isDnuInterOver5Reported() {
        return getBoolean("dnu_inter_over5", false);
    }

    public void setDnuInterOver5Reported(boolean reported) {
        putBoolean("dnu_inter_over5", reported);
    }
}
