package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The exchange offers: gems to silver coins and back. */
public class ExchangeListBean implements Serializable {

    private ArrayList<ExchangeItem> gem2Silver;
    private ArrayList<ExchangeItem> silver2Gem;

    public ArrayList<ExchangeItem> getGem2Silver() {
        return gem2Silver;
    }

    public ArrayList<ExchangeItem> getSilver2Gem() {
        return silver2Gem;
    }
}
