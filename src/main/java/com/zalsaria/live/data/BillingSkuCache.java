package com.zalsaria.live.data;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's product details from the last query, so a reopened pay screen shows prices at once.
 */
public class BillingSkuCache {
    private static final BillingSkuCache instance = new BillingSkuCache();
    private final List<SkuDetails> skuDetails = new ArrayList<>();

    public static BillingSkuCache getInstance() {
        return instance;
    }

    /** Adds or replaces the details of each product in {@code list}. */
    public synchronized void saveSkuDetails(List<SkuDetails> list) {
        if (list == null) {
            return;
        }
        for (SkuDetails details : list) {
            for (int i = skuDetails.size() - 1; i >= 0; i--) {
                if (skuDetails.get(i).getSku().equals(details.getSku())) {
                    skuDetails.remove(i);
                }
            }
            skuDetails.add(details);
        }
    }

    public synchronized List<SkuDetails> getSkuDetails() {
        return new ArrayList<>(skuDetails);
    }
}
