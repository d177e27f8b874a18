/*
 * Sends in-app purchase and event data to AppsFlyer through one eagerly created shared instance.
 * Purchases go to AppsFlyer's validation call along with BillingManager's public key. Events
 * always carry an af_param_1 entry, which defaults to the event's own name.
 */
package com.zalsaria.live.analytics;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ui.subscription.BillingManager;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

  /**
   * Created when the class loads, so getInstance needs no locking or null check.
   */
  private static final AnalyticsTracker instance = new AnalyticsTracker();

  private AnalyticsTracker() {
  }

  public static AnalyticsTracker getInstance() {
    return instance;
  }

  // 内购统计
  public void trackPurchase(Purchase purchase, String price, String currency, Map<String, String> additionalParameters) {
    if (purchase == null) {
      return;
    }
    // The purchase's signature and original JSON are forwarded together with
    // BillingManager.publicKey so AppsFlyer can validate the receipt before tracking it.
    AppsFlyerLib.getInstance().validateAndTrackInAppPurchase(SocialApplication.getContext(),
        BillingManager.publicKey,
        purchase.getSignature(),
        purchase.getOriginalJson(),
        price,
        currency,
        additionalParameters);
  }

  public void trackEvent(String event) {
    Map<String, Object> eventValue = new HashMap<>();
    eventValue.put("af_param_1", event);
    trackEventWithParams(event, eventValue);
  }


  // 事件埋点
  public void trackEventWithParams(String event, @NonNull Map<String, Object> eventValue) {
    // Writes into the caller's own map. An af_param_1 the caller already set is kept, and
    // otherwise the event name fills it.
    if (!eventValue.containsKey("af_param_1")) {
      eventValue.put("af_param_1", event);
    }

    AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), event, eventValue);
  }

}
