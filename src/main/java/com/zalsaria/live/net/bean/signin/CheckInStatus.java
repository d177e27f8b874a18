package com.zalsaria.live.net.bean.signin;

import java.io.Serializable;

public class CheckInStatus implements Serializable {

    private int todayStatus;

    public int getTodayStatus() {
        return todayStatus;
    }
}
