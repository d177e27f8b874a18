package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class SeatItem implements Serializable {

    private int micStatus;
    private long roomId;
    private long seatId;
    private int status;
    private MessageItem user;
    private long userId;
    private boolean soundOn;

    public int getMicStatus() {
        return micStatus;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getSeatId() {
        return seatId;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MessageItem getUser() {
        return user;
    }

    public void setUser(MessageItem user) {
        this.user = user;
    }

    public long getUserId() {
        return userId;
    }

    // TODO method clearUser()

    // TODO method toAudioSeat()

    // TODO variable user

    public static class user implements Serializable {
    }
}
