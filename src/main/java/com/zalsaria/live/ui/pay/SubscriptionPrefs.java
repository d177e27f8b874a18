/*
 * Wraps a private preferences file for subscription state: the first-purchase flag is cleared
 * whenever a non-null purchase is handled, while membership status is read from stored user info
 * rather than this file.
 */
package com.zalsaria.live.ui.pay;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.data.AppPrefs;

public class SubscriptionPrefs {
    /**
     * Opened once at class load with the application context.
     */
    private static final SharedPreferences prefs = SocialApplication.getContext().getSharedPreferences("SP_NAME_SUBSCRIPTION", Context.MODE_PRIVATE);

    public static boolean isSubscribed() {
        return AppPrefs.getInstance().getUserInfo().getMembership() == 1;
    }

    public static void clearFirstPurchaseFlag() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREF_KEY_FIRST_PURCHASE", false).apply();
    }

    public static void handlePurchase(Purchase purchase) {
        if (purchase == null) return;
        clearFirstPurchaseFlag();
    }


}
