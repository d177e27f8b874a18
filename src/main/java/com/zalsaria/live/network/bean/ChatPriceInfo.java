package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatPriceInfo implements Serializable {

    private int chatPrice;
    private ArrayList<Object> priceList;

    public int getChatPrice() {
        return chatPrice;
    }

    public ArrayList<Object> getPriceList() {
        return priceList;
    }
}
