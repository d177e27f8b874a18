package com.zalsaria.live.ui.audio;

import android.content.Context;

import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;

public class AudioRoomPermission {

    /**
     * Returns true if the user has an active subscription and the network is available.
     * Otherwise shows a network tip or opens the subscription screen and returns false.
     */
    public static boolean checkPermission(Context context) {
        if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
            if (!NetworkUtils.isConnected(context)) {
                ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
                return false;
            } else {
                return true;
            }
        } else {
            if (!NetworkUtils.isConnected(context)) {
                ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
                return false;
            }
            SubscriptionActivity.start(context);
            return false ;
        }
    }
}
