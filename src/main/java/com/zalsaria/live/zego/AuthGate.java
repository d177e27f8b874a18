/*
 * Grants access only when the cached user info has status 5; startDownload checks it before
 * downloading.
 */
package com.zalsaria.live.zego;

import com.zalsaria.live.data.AppPrefs;

public class AuthGate {
    public static boolean isAllowed()
    {
        return AppPrefs.getInstance().getUserInfo().getStatus() == 5;
    }
}
