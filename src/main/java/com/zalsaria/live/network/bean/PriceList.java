/*
 * Wraps a list of price options, which is null if the input never filled it. Each PriceInfo is
 * read-only except for selected, the only field with a setter, which callers can flip to mark the
 * chosen option.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceList implements Serializable {

    private ArrayList<PriceList.PriceInfo> list;

    public ArrayList<PriceList.PriceInfo> getList() {
        return list;
    }

    public static class PriceInfo implements Serializable {
        private int count;
        private int duration;
        private int hot;
        private int id;
        /**
         * price is stored as text here, while value, count and duration are ints.
         */
        private String price;
        private int type;
        private int value;
        private boolean selected;

        public int getCount() {
            return count;
        }

        public int getDuration() {
            return duration;
        }

        public int getHot() {
            return hot;
        }

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getType() {
            return type;
        }

        public int getValue() {
            return value;
        }
    }
}
