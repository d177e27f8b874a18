/*
 * Serializable reward entry with an id, a currency type and a reward amount; only the reward has a
 * getter, and the rest appear only in toString.
 */
package com.zalsaria.live.ui.signin.bean;

import java.io.Serializable;

public class SignInRewardDays implements Serializable {
    private int id;
    private int currencyType;
    private int reward;

    public int getReward() {
        return reward;
    }

    @Override
    public String toString() {
        return "SignInRewardDaysBean{" +
                "id=" + id +
                ", currencyType=" + currencyType +
                ", reward=" + reward +
                '}';
    }
}
