/*
 * Static checks over the config and user info stored in AppPrefs.
 */
package com.zalsaria.live.helper;

import android.text.TextUtils;

import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.bean.ConfigData;

public class AccountStatusHelper {
    public static boolean isAccountComplete() {
        ConfigData config = AppPrefs.getInstance().getConfigInfo();
        // True only when verify status is 1, real name and id number are both non-empty (TextUtils
        // treats null as empty), and the stored user's membership is 1; any one failing gives
        // false.
        return config.getVerifyStatus() == 1 && !TextUtils.isEmpty(config.getRealName()) && !TextUtils.isEmpty(config.getIdNumber()) && AppPrefs.getInstance().getUserInfo().getMembership() == 1;
    }

    public static boolean isAccountVerified() {
        ConfigData config = AppPrefs.getInstance().getConfigInfo();
        return config.getVerifyStatus() == 1;
    }
}
