package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class ExchangeListBean implements Serializable {

    private String gem2Silver;
    private int silver2Gem;

    public String getGem2Silver() {
        return gem2Silver;
    }

    public int getSilver2Gem() {
        return silver2Gem;
    }
}
