/*
 * Free-spin quota answer: freeLeft out of freeTotal, plus the reward list. updateByReward is the
 * only method that changes state, and it lowers freeLeft locally.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdInfoResponse implements Serializable {

    private int freeLeft;
    private int freeTotal;
    private ArrayList<AdInfoResponse.RewardItem> rewardItems;

    public int getFreeLeft() {
        return freeLeft;
    }

    /**
     * True only for a positive count; zero and any negative value both read as none left.
     */
    public boolean hasFreeLeft() {
        return freeLeft > 0;
    }

    public int getFreeTotal() {
        return freeTotal;
    }

    public ArrayList<AdInfoResponse.RewardItem> getRewardItems() {
        return rewardItems;
    }

    /**
     * A granted reward used up one free spin.
     */
    public void updateByReward(AdRewardResponse reward) {
        // A null reward changes nothing, and the count stops at zero: with freeLeft 1, two calls
        // leave 0.
        if (reward != null && freeLeft > 0) {
            freeLeft--;
        }
    }

    public static class RewardItem implements Serializable {
        private int count;
        private int id;
        private int type;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
