/*
 * Logs the boost_profile event on every call, then opens BoostActivity only when the stored
 * support-boost value is not 1.
 */
package com.zalsaria.live.ui.boost;

import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.data.AppPrefs;
import com.umeng.analytics.MobclickAgent;

public class BoostEntryHelper {
    public static void openBoostPage() {
        MobclickAgent.onEvent(SocialApplication.getContext(), "boost_profile");
        if (AppPrefs.getInstance().getUserInfo().getSupportBoost() != 1) {
            BoostActivity.start(SocialApplication.getContext());
        }
    }
}
