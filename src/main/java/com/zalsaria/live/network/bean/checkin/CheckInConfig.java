package com.zalsaria.live.network.bean.checkin;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckInConfig implements Serializable {

    private ArrayList<Object> rewards;
    private int signInDay;
    private int status;
    private boolean signed;

    public ArrayList<Object> getRewards() {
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
