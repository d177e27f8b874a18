package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class WalletCriteria implements Serializable {

    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
