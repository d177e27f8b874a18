package com.zalsaria.live.zego;

import android.content.Context;

import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.utils.ScreenUtils;

/** The identity the app gives the Zego engine: the signed-in user, or this device before sign-in. */
public class ZegoUserInfo {

    private ZegoUserInfo() {
    }

    public static String getUserId(Context context) {
        AnchorProfile user = AppPrefs.getInstance().getUserInfo();
        if (user.getUserId() > 0) {
            return String.valueOf(user.getUserId());
        }
        return ScreenUtils.getDeviceId(context);
    }

    public static String getUserName() {
        String name = AppPrefs.getInstance().getUserInfo().getUserName();
        return name == null ? "" : name;
    }
}
