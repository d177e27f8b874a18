package com.zalsaria.live.ui.pay;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.helper.PurchaseStatsHelper;
import com.zalsaria.live.ui.subscription.BillingManager;
import com.zalsaria.live.ui.subscription.SubscriptionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * What follows a Google Play purchase: a gem pack is consumed so it can be bought again, a
 * subscription is acknowledged; both are reported, and the user's balance and membership are read
 * again from the server, which alone credits them.
 */
public class PurchaseHelper {

    public static void handlePurchase(Purchase purchase) {
        // A pending purchase is not paid yet.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        BillingManager billingManager = BillingManager.getInstance(SocialApplication.getContext());
        PurchaseStatsHelper stats = new PurchaseStatsHelper();
        if (billingManager.isSubscription(purchase)) {
            billingManager.acknowledge(purchase);
            SubscriptionPrefs.handlePurchase(purchase);
            stats.reportVipPurchase();
        } else {
            billingManager.consume(purchase);
            stats.reportGemsPurchase();
        }
        String price = "";
        String currency = "";
        for (SkuDetails details : billingManager.skuDetailsList) {
            if (purchase.getSkus().contains(details.getSku())) {
                price = String.valueOf(details.getPriceAmountMicros() / 1000000.0);
                currency = details.getPriceCurrencyCode();
                break;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_type", stats.getUserType());
        AnalyticsTracker.getInstance().trackPurchase(purchase, price, currency, params);
        SubscriptionHelper.refreshUserInfo();
    }
}
