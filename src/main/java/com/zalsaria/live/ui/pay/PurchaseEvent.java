package com.zalsaria.live.ui.pay;

import com.android.billingclient.api.Purchase;

/**
 * A gem pack bought through Google Play.
 */
public class PurchaseEvent {
    private final Purchase purchase;

    public PurchaseEvent(Purchase purchase) {
        this.purchase = purchase;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
