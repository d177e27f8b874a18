/*
 * Reports whether ads may be shown. Only a user no-ads flag of exactly 1 blocks them.
 */
package com.zalsaria.live.ads;

import com.zalsaria.live.data.AppPrefs;

public class AdGate {
    public static boolean isAdsAllowed() {
        int ban = AppPrefs.getInstance().getUserInfo().getNoAdsFlag();
        return ban != 1;
    }
}
