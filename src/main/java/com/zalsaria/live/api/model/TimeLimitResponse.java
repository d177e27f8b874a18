/*
 * Holds a list of LimitedGemPackage entries and a list of payment methods. Both fields start null,
 * and their getters return the stored lists without copying them, so a caller's change to a
 * returned list shows in this response.
 */
package com.zalsaria.live.api.model;

import com.zalsaria.live.network.model.GemPackageResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeLimitResponse implements Serializable {

    private ArrayList<TimeLimitResponse.LimitedGemPackage> packages;
    private ArrayList<GemPackageResponse.GemPackageItem> paymentMethods;

    public ArrayList<TimeLimitResponse.LimitedGemPackage> getPackages() {
        return packages;
    }

    public ArrayList<GemPackageResponse.GemPackageItem> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * One limited package with its gem count, discount, price as a double and as store text, sold
     * count, and flags for auto-discount, selection and whether the store price has been loaded.
     */
    public static class LimitedGemPackage implements Serializable {
        private String diamond;
        private int discount;
        private int gemsCount;
        private int id;
        private int labelType;
        private double price;
        private String priceText;
        private String productId;
        private String save;
        private int soldCount;
        private boolean autoDiscount;
        private boolean selected;
        private boolean priceLoaded;

        public boolean isAutoDiscount() {
            return autoDiscount;
        }

        public String getDiamond() {
            return diamond;
        }

        public int getDiscount() {
            return discount;
        }

        public int getGemsCount() {
            return gemsCount;
        }

        public int getId() {
            return id;
        }

        public int getLabelType() {
            return labelType;
        }

        public double getPrice() {
            return price;
        }

        public void setPriceLoaded(boolean priceLoaded) {
            this.priceLoaded = priceLoaded;
        }

        /** The store's price text for this package. */
        public void setPrice(String price) {
            // This writes priceText, which getPriceText reads back, and the double price returned
            // by getPrice stays as it was.
            this.priceText = price;
        }

        public String getPriceText() {
            return priceText;
        }

        public String getProductId() {
            return productId;
        }

        public String getSave() {
            return save;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getSoldCount() {
            return soldCount;
        }
    }
}
