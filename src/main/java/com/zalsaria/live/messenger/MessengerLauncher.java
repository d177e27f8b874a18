/*
 * Opens a chat with one fixed page. If a particular messaging app's package is installed, it
 * launches that app's handler activity with the page's short link. Otherwise it shows the
 * service's web login inside the app's own WebViewActivity. Callers reach the shared instance
 * through getInstance, and open is the public entry point.
 */
package com.zalsaria.live.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zalsaria.live.base.common.web.WebViewActivity;

import java.util.List;

public class MessengerLauncher {
    /**
     * Created eagerly; getInstance creates a new one only if this package-visible field has been
     * set to null.
     */
    static MessengerLauncher INSTANCE = new MessengerLauncher();

    /**
     * Scans every package returned by getInstalledPackages(0) for an exact name match. An empty
     * name, a null or empty list, or no match all give false.
     */
    private boolean appInstalledOrNot(Context ctx, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList == null || packageInfoList.isEmpty())
            return false;
        for (int i = 0; i < packageInfoList.size(); i++) {
            if (packageName.equals(packageInfoList.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    public static MessengerLauncher getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessengerLauncher();
        }
        return INSTANCE;
    }

    private void openMessenger(Context context) {
        // Open the Messenger app directly when installed, otherwise fall back to the web login
        if (appInstalledOrNot(context, "com.facebook.orca")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(
                    Uri.parse("https://m.me/examplepage"));
            // Required because the caller's context need not be an activity, and starting an
            // activity from a non-activity context needs a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.facebook.orca","com.facebook.messenger.intents.IntentHandlerActivity");
            context.startActivity(intent);
        } else {
            WebViewActivity.startOut(context, "https://www.messenger.com/login.php?next=https%3A%2F%2Fwww.messenger.com");
        }

    }

    public void open(Context context, String customerId) {
        openMessenger(context);
    }
}
