/*
 * Serializable coin bill record. The adapter turns bizType into a label and icon, ctime into a
 * formatted time, and diamond into the "+ n" amount text.
 */
package com.zalsaria.live.ui.adsgetcoin.model;

import java.io.Serializable;

public class CoinBillItem implements Serializable {
    private long userId;//用户ID
    private long fromUid;//来自于用户ID
    private int bizType;
    private long ctime;//时间戳
    private String headPic;
    private int currencyType;
    private int diamond;//钻石金额
    private int intoutType;//进出类型

    public int getBizType() {
        return bizType;
    }

    public long getCtime() {
        return ctime;
    }

    public int getDiamond() {
        return diamond;
    }
}
