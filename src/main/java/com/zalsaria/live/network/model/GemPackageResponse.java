/*
 * A serializable holder for a gem-package answer: two lists of the same nested item type, items
 * and packages, each read through a getter that returns the stored list itself, so a change made
 * to that list shows in this object. Each item carries display and pay values that only getters
 * expose, plus a selected flag, the one field a caller can change.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GemPackageResponse implements Serializable {

    /**
     * A list that is never filled stays null, so callers must check it before iterating.
     */
    private ArrayList<GemPackageResponse.GemPackageItem> items;
    private ArrayList<GemPackageItem> packages;

    public ArrayList<GemPackageResponse.GemPackageItem> getItems() {
        return items;
    }

    public ArrayList<GemPackageItem> getPackages() {
        return packages;
    }

    public static class GemPackageItem implements Serializable {
        private int browserType;
        private int channelChildType;
        private String channelName;
        private int extra;
        private int iconKey;
        private String iconUrl;
        private int id;
        private String imageUrl;
        private String name;
        private int payType;
        private long productId;
        private String selectColor;
        private int subtitle;
        private String title;
        private int type;
        /**
         * The only field with a setter. It starts false until a caller sets it, and it is kept
         * through serialization because it is not transient.
         */
        private boolean selected;

        public int getBrowserType() {
            return browserType;
        }

        public int getChannelChildType() {
            return channelChildType;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getExtra() {
            return extra;
        }

        public int getIconKey() {
            return iconKey;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public int getPayType() {
            return payType;
        }

        public long getProductId() {
            return productId;
        }

        public String getSelectColor() {
            return selectColor;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
