/*
 * A serializable gift record with a count, an id, a name, two icon fields and a price. It has
 * getters but no setters.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class GiftItem implements Serializable {

    private int count;
    private long giftId;
    private String giftName;
    private String icon;
    private String iconUrl;
    private int price;

    public int getCount() {
        return count;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPrice() {
        return price;
    }
}
