package com.zalsaria.live.data;

import com.zalsaria.live.cache.model.InBuyProductCache;
import com.zalsaria.live.cache.model.SubscriptionProductCache;
import com.zalsaria.live.network.model.GemPackageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The payment data loaded at start (DataCacheHelper) for the pay screens: the gem packages, and
 * per package id its in-app products and its subscription products.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    private ArrayList<GemPackageResponse.GemPackageItem> gemPackages;
    private final Map<Integer, InBuyProductCache> inBuyProducts = new HashMap<>();
    private final Map<Integer, SubscriptionProductCache> subscriptionProducts = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized void setGemPackageCache(ArrayList<GemPackageResponse.GemPackageItem> list) {
        gemPackages = list;
    }

    public synchronized ArrayList<GemPackageResponse.GemPackageItem> getGemPackageCache() {
        return gemPackages;
    }

    public synchronized void saveInBuyProductCache(InBuyProductCache cache) {
        inBuyProducts.put(cache.getId(), cache);
    }

    /** The products of package {@code id}, or null when not loaded. */
    public synchronized InBuyProductCache getInBuyProductCache(int id) {
        return inBuyProducts.get(id);
    }

    public synchronized void saveSubscriptionProductCache(SubscriptionProductCache cache) {
        subscriptionProducts.put(cache.getId(), cache);
    }

    public synchronized SubscriptionProductCache getSubscriptionProductCache(int id) {
        return subscriptionProducts.get(id);
    }
}
