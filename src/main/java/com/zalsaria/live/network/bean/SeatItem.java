package com.zalsaria.live.network.bean;

import java.io.Serializable;

/** One seat of an audio room: its place, state, the user on it and what it shows. */
public class SeatItem implements Serializable {

    private long seatId;
    private int seatIndex;
    private long roomId;
    private int status;
    private int micStatus;
    private long userId;
    private MessageItem user;
    private long leftTime;
    private String emoji;
    private boolean talking;
    private boolean soundOn;

    public long getSeatId() {
        return seatId;
    }

    public long getId() {
        return seatId;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public long getUserId() {
        return userId;
    }

    public MessageItem getUser() {
        return user;
    }

    public void setUser(MessageItem user) {
        this.user = user;
        this.userId = user == null ? 0 : user.getUserId();
    }

    /** The user left the seat. */
    public void clearUser() {
        setUser(null);
    }

    public long getLeftTime() {
        return leftTime;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setEmojiPath(String path) {
        this.emoji = path;
    }

    public boolean isTalking() {
        return talking;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }
}
