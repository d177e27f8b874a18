package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatInfo implements Serializable {

    private String emoji;
    private long id;
    private long leftTime;
    private int micStatus;
    private String seatIndex;
    private ArrayList<SeatItem> seats;
    private int status;
    private MessageItem user;
    private long userId;
    private boolean talking;

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public long getId() {
        return id;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public String getSeatIndex() {
        return seatIndex;
    }

    public ArrayList<SeatItem> getSeats() {
        return seats;
    }

    public int getStatus() {
        return status;
    }

    public boolean isTalking() {
        return talking;
    }

    public MessageItem getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    // TODO variable emoji

    public static class emoji implements Serializable {
    }
}
