/*
 * Holds the check-in state: the reward list, the sign-in day, a status code and a signed flag. All
 * of them are read-only through getters, and rewards stays null if it is absent from the input.
 */
package com.zalsaria.live.network.bean.checkin;

import com.zalsaria.live.ui.signin.bean.SignInReward;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckInConfig implements Serializable {

    private ArrayList<SignInReward> rewards;
    private int signInDay;
    private int status;
    private boolean signed;

    public ArrayList<SignInReward> getRewards() {
        return rewards;
    }

    public int getSignInDay() {
        return signInDay;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getStatus() {
        return status;
    }
}
