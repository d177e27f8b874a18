/*
 * Holds one purchasable product's display and pricing data, with getters for the shown values and
 * setters only for googlePay, currencyCode and the store price text. The int price and the String
 * priceText are separate fields: setPrice(String) fills priceText, while getPrice keeps returning
 * the int price.
 */
package com.zalsaria.live.api.model;

import java.io.Serializable;

public class PayProduct implements Serializable {

    private int gems;
    private int hot;
    private String iconName;
    private String money;
    private int price;
    private String productId;
    private String proportionText;
    private String saveText;
    private long value;
    private boolean discounted;
    private boolean googlePay;
    private String currencyCode;
    private String priceText;

    public boolean isDiscounted() {
        return discounted;
    }

    public int getGems() {
        return gems;
    }

    public void setGooglePay(boolean googlePay) {
        this.googlePay = googlePay;
    }

    public int getHot() {
        return hot;
    }

    public String getIconName() {
        return iconName;
    }

    public String getMoney() {
        return money;
    }

    public int getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProportionText() {
        return proportionText;
    }

    public String getSaveText() {
        return saveText;
    }

    public long getValue() {
        return value;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }



    /** The store's price text for this product. */
    public void setPrice(String price) {
        // Only priceText changes here, and the int price read by getPrice is left untouched.
        this.priceText = price;
    }
}
