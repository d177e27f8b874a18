/*
 * Chat price as an int next to priceList kept as strings; nothing here converts between them.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatPriceInfo implements Serializable {

    private int chatPrice;
    private ArrayList<String> priceList;

    public int getChatPrice() {
        return chatPrice;
    }

    public ArrayList<String> getPriceList() {
        return priceList;
    }
}
