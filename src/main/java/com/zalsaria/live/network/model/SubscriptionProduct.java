/*
 * A serializable subscription product whose fields fall into two groups. One group is values
 * exposed through getters: free days, give-away count, months, rank, texts, type, unit and layout
 * flags. The other is state that callers set: cache origin, Google Play flag, loaded flag,
 * position, vip type, price text and price amount. The selected flag and the currency code can be
 * both read and set. Every boolean starts false, so until a caller sets or fills one, a product
 * reads as unselected, with its price hidden and not from cache.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class SubscriptionProduct implements Serializable {

    private int freeDays;
    private int giveAwayCount;
    private int months;
    /**
     * Held apart from the price string and priceAmount that callers set. Nothing here converts
     * between these three.
     */
    private long priceMicros;
    private String pricePrefix;
    private String productId;
    private int rank;
    private String saveText;
    private String totalText;
    private int type;
    private String unit;
    private boolean discountLayout;
    private boolean fixedPrice;
    /**
     * Only this flag and the currency code have both a getter and a setter.
     */
    private boolean selected;
    private boolean visiblePrice;
    private boolean fromCache;
    private boolean googlePlay;
    private boolean loaded;
    private int position;
    private int vipType;
    private String price;
    private long priceAmount;
    /**
     * Unlike price and priceAmount, which can only be set here, this one can also be read back.
     */
    private String priceCurrencyCode;

    public boolean isDiscountLayout() {
        return discountLayout;
    }

    public boolean isFixedPrice() {
        return fixedPrice;
    }

    public int getFreeDays() {
        return freeDays;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public int getGiveAwayCount() {
        return giveAwayCount;
    }

    public void setGooglePlay(boolean googlePlay) {
        this.googlePlay = googlePlay;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public int getMonths() {
        return months;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getPricePrefix() {
        return pricePrefix;
    }

    public String getProductId() {
        return productId;
    }

    public int getRank() {
        return rank;
    }

    public String getSaveText() {
        return saveText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTotalText() {
        return totalText;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public boolean isVisiblePrice() {
        return visiblePrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceAmount(long priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }
}
