// Stand-in for the AppsFlyer SDK 5.x (AppsFlyerLib): there is no attribution server here. Events
// and purchases are written to the log, the device keeps one AppsFlyer id, and a conversion
// listener is told that no conversion data could be had.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;
    private boolean debugLog;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void startTracking(Context context, String devKey) {
        Log.d(TAG, "startTracking: no attribution server, launches are not reported");
    }

    public void setDebugLog(boolean enabled) {
        this.debugLog = enabled;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        this.conversionListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (conversionListener != null) {
                conversionListener.onConversionDataFail("no attribution server");
            }
        });
    }

    public void unregisterConversionListener() {
        this.conversionListener = null;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    /** One id per installation, made on first use and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "event " + eventName + " " + eventValues + " user " + customerUserId);
    }

    public void validateAndTrackInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                              String price, String currency, Map<String, String> additionalParameters) {
        Log.d(TAG, "purchase " + price + " " + currency + " not validated: no attribution server");
    }
}
