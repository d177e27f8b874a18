package com.zalsaria.live.util;

import android.content.Context;

/**
 * The device's advertising id. Reading it needs Google Play services' advertising-id service,
 * which this build does not carry; with no such service the id is empty, as on a device where the
 * user has turned ad tracking off.
 */
public class AdIdHelper {

    public static String getAdId(Context context) {
        return "";
    }
}
