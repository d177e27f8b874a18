/*
 * Represents one seat in an audio room and converts in both directions with the IM library's
 * AudioSeat: fromAudioSeat builds a SeatItem from a seat carried in a room message, and
 * toAudioSeat builds an AudioSeat back from it. The seated user is held as a MessageItem, and
 * setUser keeps userId in step with it. Status, user, emoji and the sound flag have setters for
 * local updates; the remaining fields are written only by fromAudioSeat or when the object is
 * loaded.
 */
package com.zalsaria.live.network.bean;

import com.cloud.im.audioroom.AudioSeat;
import com.cloud.im.message.UserInfo;

import java.io.Serializable;

/** One seat of an audio room: its place, state, the user on it and what it shows. */
public class SeatItem implements Serializable {

    private int seatId;
    private int seatIndex;
    private long roomId;
    private int status;
    private int micStatus;
    private long userId;
    private MessageItem user;
    private long leftTime;
    private String emoji;
    private boolean soundOn;

    public int getSeatId() {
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
        // Copying the id here keeps userId matched to user; passing null, as clearUser does,
        // resets userId to 0.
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

    /**
     * Writes the same emoji field as setEmoji, so whichever of the two is called last wins.
     */
    public void setEmojiPath(String path) {
        this.emoji = path;
    }

    /**
     * Returns the same soundOn flag as isSoundOn.
     */
    public boolean isTalking() {
        return soundOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    /** The IM library's seat: place, state and the user sitting on it. */
    public AudioSeat toAudioSeat() {
        AudioSeat seat = new AudioSeat();
        seat.seatId = seatId;
        seat.roomId = roomId;
        seat.status = status;
        seat.leftTime = leftTime;
        // With no user, userInfo is left unset and occupied is not touched, so the AudioSeat keeps
        // its own defaults for both.
        if (user != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(user.getUserId());
            // The nick comes from MessageItem.getName, which returns the field that setNickname
            // writes.
            userInfo.setNick(user.getName());
            userInfo.setAvatar(user.getAvatar());
            seat.userInfo = userInfo;
            seat.occupied = true;
        }
        return seat;
    }

    /** A seat as a room message reports it. */
    static SeatItem fromAudioSeat(long roomId, int seatId, AudioSeat audioSeat) {
        SeatItem item = new SeatItem();
        item.roomId = roomId;
        item.seatId = seatId;
        // seatIndex is given the seat id, so for seats built from messages the two values always
        // match.
        item.seatIndex = seatId;
        // A null audioSeat gives a seat with only the room id, seat id and index set.
        if (audioSeat != null) {
            item.status = audioSeat.status;
            item.micStatus = audioSeat.supportMic;
            item.leftTime = audioSeat.leftTime;
            if (audioSeat.userInfo != null) {
                MessageItem user = new MessageItem();
                user.setUserId(audioSeat.userInfo.getUid());
                user.setNickname(audioSeat.userInfo.getNickname());
                user.setAvatar(audioSeat.userInfo.getAvatar());
                user.setGender(audioSeat.userInfo.getGender());
                item.setUser(user);
            }
        }
        return item;
    }
}
