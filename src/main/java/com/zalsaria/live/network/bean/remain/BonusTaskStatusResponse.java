/*
 * Gson-mapped response that holds two integer flags for the bonus task. A key missing from the
 * JSON leaves its field at 0, and Serializable lets the object be put into an Intent or Bundle.
 */
package com.zalsaria.live.network.bean.remain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BonusTaskStatusResponse implements Serializable {
    @SerializedName(value = "enableBonusTask")
    private int enableBonusTask;

    @SerializedName(value = "weekly")
    private int weekly;

    public int getEnableBonusTask() {
        return enableBonusTask;
    }

    public int getWeekly() {
        return weekly;
    }

    public void setEnableBonusTask(int enableBonusTask) {
        this.enableBonusTask = enableBonusTask;
    }

    public void setWeekly(int weekly) {
        this.weekly = weekly;
    }
}
