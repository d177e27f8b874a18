/*
 * Record of a chat room and its owner. Besides plain getters, it builds two IM-library objects
 * from its fields, an AudioSeat for the owner and an AudioRoom, and creates a new object on each
 * call.
 */
package com.zalsaria.live.network.bean;

import com.cloud.im.audioroom.AudioRoom;
import com.cloud.im.audioroom.AudioSeat;
import com.cloud.im.message.UserInfo;

import java.io.Serializable;

public class ChatUser implements Serializable {

    private String avatarUrl;
    private long channelId;
    /**
     * expire and expireTime are separate values, and neither conversion reads them.
     */
    private long expire;
    private long expireTime;
    private int gameId;
    private String locationImage;
    private int masterStatus;
    private String name;
    /**
     * Both conversions pass on ownerUid, not userId, as the owner.
     */
    private long ownerUid;
    private long roomId;
    private String roomName;
    private int roomType;
    private String topic;
    private long userId;
    private boolean liked;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getExpire() {
        return expire;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getGameId() {
        return gameId;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getLocationImage() {
        return locationImage;
    }

    public int getMasterStatus() {
        return masterStatus;
    }

    public String getName() {
        return name;
    }

    /** The owner as a seat, so the owner can be a gift target without sitting. */
    public AudioSeat getOwnerSeat() {
        // The seat takes name, while toAudioRoom puts roomName into the room's name.
        return AudioSeat.createWithUser(ownerUid, name, avatarUrl);
    }

    /** The room as the IM library sends it in invitations. */
    public AudioRoom toAudioRoom() {
        AudioRoom room = new AudioRoom();
        room.roomId = roomId;
        room.roomType = roomType;
        room.name = roomName;
        room.gameType = gameId;
        // Only uid, avatar and country icon are set on the owner's UserInfo; channelId, topic,
        // expiry, masterStatus and liked are not carried over.
        room.userInfo = new UserInfo();
        room.userInfo.setUid(ownerUid);
        room.userInfo.setAvatar(avatarUrl);
        room.userInfo.setCountryIcon(locationImage);
        return room;
    }

    public long getOwnerUid() {
        return ownerUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getTopic() {
        return topic;
    }

    public long getUserId() {
        return userId;
    }
}
