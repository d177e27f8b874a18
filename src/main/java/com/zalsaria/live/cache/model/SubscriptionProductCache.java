/*
 * Serializable holder pairing an int id with a list of SubscriptionProduct entries.
 * DataCacheHelper fills one per product id from a successful subscription product response and
 * saves it through CacheManager.
 */
package com.zalsaria.live.cache.model;

import com.zalsaria.live.network.model.SubscriptionProduct;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionProductCache  implements Serializable {
    private int id;
    private ArrayList<SubscriptionProduct> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<SubscriptionProduct> getList() {
        return list;
    }

    public void setList(ArrayList<SubscriptionProduct> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints under the same CacheModel label as InBuyProductCache, so log lines show only the
        // id and list.
        return "CacheModel{" +
                "id=" + id +
                ", list=" + list +
                '}';
    }
}
