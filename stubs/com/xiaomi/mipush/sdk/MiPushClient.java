// Stand-in for the Xiaomi MiPush SDK (MiPushClient): there is no push service to register with,
// so a registration is only logged and no token ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appID, String appKey) {
        if (Logger.logger != null) {
            Logger.logger.log("registerPush " + appID + ": no push service here");
        }
    }
}
