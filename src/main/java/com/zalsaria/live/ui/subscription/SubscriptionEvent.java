/*
 * Carries a Play subscription result from BillingManager to listening screens over EventBus:
 * either success with the purchase, or failure.
 */
package com.zalsaria.live.ui.subscription;

import com.android.billingclient.api.Purchase;

/**
 * Result of a VIP subscription bought through Google Play.
 */
public class SubscriptionEvent {
    private final boolean success;
    /**
     * null on failure, since BillingManager posts failures without a purchase.
     */
    private final Purchase data;

    public SubscriptionEvent(boolean success, Purchase data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public Purchase getData() {
        return data;
    }
}
