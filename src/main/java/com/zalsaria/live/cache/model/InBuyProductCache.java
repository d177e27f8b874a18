/*
 * Serializable holder pairing an int id with a list of PayProduct entries. DataCacheHelper fills
 * one per product id from a successful in-buy product response and saves it through CacheManager.
 */
package com.zalsaria.live.cache.model;

import com.zalsaria.live.api.model.PayProduct;

import java.io.Serializable;
import java.util.ArrayList;

public class InBuyProductCache implements Serializable {
    private int id;
    private ArrayList<PayProduct> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<PayProduct> getList() {
        return list;
    }

    public void setList(ArrayList<PayProduct> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // The label reads CacheModel, the same as in SubscriptionProductCache.
        return "CacheModel{" +
                "id=" + id +
                ", list=" + list +
                '}';
    }
}
