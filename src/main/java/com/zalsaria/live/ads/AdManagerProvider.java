/*
 * Hands out one shared AdManager, built lazily under a lock. Also defines the callback shape ad
 * code reports to and a check that combines the user and config no-ads flags.
 */
package com.zalsaria.live.ads;

import android.app.Activity;

import com.zalsaria.live.data.AppPrefs;

public class AdManagerProvider {
    private static final Object lock = new Object();

    public static int disableFlag = 0; // 0 : enable , khac 0 : disable

    private static AdManager instance;

    /**
     * The activity is used only on the call that builds the instance. While no instance exists and
     * disableFlag is nonzero this returns null, but once built the instance is returned whatever
     * the flag is.
     */
    public static AdManager getManager(Activity activity) {
        synchronized (lock) {
            if (instance == null && disableFlag == 0) {
                instance = new MaxAdManager(activity);
            }
            return instance;
        }
    }

    /**
     * Every hook has an empty default, so subclasses override only the events they need.
     */
    public abstract static class AdCallback {
        public void onLoaded(boolean val) {
        }

        public void onShown() {
        }

        public void onClicked() {
        }

        public void onRewardGranted(boolean rewarded) {
        }

        public void onDisplayFailed() {
        }
    }

    /**
     * True when either the user or the config no-ads flag equals 1.
     */
    public static boolean isAdsBlocked() {
        int adsBlock = AppPrefs.getInstance().getUserInfo().getNoAdsFlag();
        return adsBlock == 1 || AppPrefs.getInstance().getConfigInfo().getNoAdsFlag() == 1;
    }
}
