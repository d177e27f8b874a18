/*
 * Gathers a user's level progress figures together with two lists of LevelTask entries.
 * anchorUpgradeTaskList is declared as ArrayList and taskList as List; neither is filled or
 * checked here, so either may be null.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskInfo implements Serializable {

    private int activeDays;
    private ArrayList<LevelTask> anchorUpgradeTaskList;
    private int applyCount;
    private String avatar;
    private int callTimes;
    private int cumulativeCoins;
    /**
     * currentLevel and level are separate fields, and nothing here relates them.
     */
    private int currentLevel;
    private int diamondCount;
    private int level;
    /**
     * roomTime is an int, narrower than the long roomTime in LevelTask.
     */
    private int roomTime;
    private List<LevelTask> taskList;
    private int totalCoins;

    public int getActiveDays() {
        return activeDays;
    }

    public ArrayList<LevelTask> getAnchorUpgradeTaskList() {
        return anchorUpgradeTaskList;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCallTimes() {
        return callTimes;
    }

    public int getCumulativeCoins() {
        return cumulativeCoins;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public int getLevel() {
        return level;
    }

    public int getRoomTime() {
        return roomTime;
    }

    public List<LevelTask> getTaskList() {
        return taskList;
    }

    public int getTotalCoins() {
        return totalCoins;
    }
}
