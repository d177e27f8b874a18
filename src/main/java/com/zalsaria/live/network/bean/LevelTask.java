/*
 * Holds the targets or progress of one level as plain counts, readable only through getters;
 * TaskInfo keeps two lists of these entries.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class LevelTask implements Serializable {

    private int activeDays;
    private int applyCount;
    private int callTimes;
    private int cumulativeCoins;
    private int diamondBonus;
    private int diamondCount;
    private int level;
    /**
     * roomTime is a long here, while TaskInfo keeps its own roomTime as an int.
     */
    private long roomTime;

    public int getActiveDays() {
        return activeDays;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public int getCallTimes() {
        return callTimes;
    }

    public int getCumulativeCoins() {
        return cumulativeCoins;
    }

    public int getDiamondBonus() {
        return diamondBonus;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public int getLevel() {
        return level;
    }

    public long getRoomTime() {
        return roomTime;
    }
}
