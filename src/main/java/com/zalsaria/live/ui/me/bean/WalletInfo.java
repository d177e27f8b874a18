/*
 * Holds a wallet summary: a total coin count and a list of PieData2 slices, each with a business
 * type, a coin amount, a color and a description. Both classes are Serializable and expose getters
 * only.
 */
package com.zalsaria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class WalletInfo implements Serializable {

    private int totalCoin;
    private List<PieData2> pieData;

    /**
     * Returns the stored list itself, which stays null if nothing filled it.
     */
    public List<PieData2> getPieData() {
        return pieData;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    @Override
    public String toString() {
        return "WalletInfo{" +
                "totalCoin=" + totalCoin +
                ", pieData=" + pieData +
                '}';
    }

    /**
     * color has no getter, so it is only visible through toString.
     */
    public static class PieData2 implements Serializable {

        private int bizType;
        private int coin;
        private String color;
        private String description;

        public int getBizType() {
            return bizType;
        }

        public int getCoin() {
            return coin;
        }


        public String getDescription() {
            return description;
        }


        @Override
        public String toString() {
            // The label in this text is PieDataBean rather than the class name.
            return "PieDataBean{" +
                    "bizType=" + bizType +
                    ", coin=" + coin +
                    ", color='" + color + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
