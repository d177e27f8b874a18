/*
 * One exchange offer. Every field is a raw int with no setter and no checks, so a missing hot or
 * price reads as 0. fromAmount and toAmount sit beside amount and price with no relation enforced
 * here.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class ExchangeItem implements Serializable {

    private int amount;
    private int fromAmount;
    private int id;
    private int price;
    private int toAmount;
    private int type;
    private int hot;

    public int getAmount() {
        return amount;
    }

    public int getFromAmount() {
        return fromAmount;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getToAmount() {
        return toAmount;
    }

    public int getType() {
        return type;
    }

    public int getHot() {
        return hot;
    }
}
