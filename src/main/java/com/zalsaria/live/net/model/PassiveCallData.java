/*
 * Data returned by both ApiService.getAccount and ApiService.streamPrepare: several prices, a room
 * id, a robot URL and four outcome flags, all read-only after Gson fills them. anchorId is a
 * String here, although the user ids in the other beans are longs.
 */
package com.zalsaria.live.net.model;

import java.io.Serializable;

public class PassiveCallData implements Serializable {

    private String anchorId;
    private int callType;
    private int coinPrice;
    private int gemPrice;
    private int price;
    private int priceType;
    private String robotUrl;
    private long roomId;
    private int showPrice;
    private int type;
    private boolean enoughBalance;
    private boolean available;
    private boolean consumeGems;
    private boolean consumeSuccess;

    public String getAnchorId() {
        return anchorId;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getCallType() {
        return callType;
    }

    public int getCoinPrice() {
        return coinPrice;
    }

    public boolean isConsumeGems() {
        return consumeGems;
    }

    public boolean isConsumeSuccess() {
        return consumeSuccess;
    }

    /**
     * Named hasEnoughBalance rather than isEnoughBalance; like the other three boolean getters it
     * returns false when its key is missing from the JSON.
     */
    public boolean hasEnoughBalance() {
        return enoughBalance;
    }

    public int getGemPrice() {
        return gemPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getRobotUrl() {
        return robotUrl;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getShowPrice() {
        return showPrice;
    }

    public int getType() {
        return type;
    }
}
