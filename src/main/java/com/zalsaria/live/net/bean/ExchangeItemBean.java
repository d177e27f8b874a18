package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class ExchangeItemBean implements Serializable {

    private String amount;
    private int hot;
    private String price;
    private int type;

    public String getAmount() {
        return amount;
    }

    public int getHot() {
        return hot;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }
}
