package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class ChatUser implements Serializable {

    private String avatarUrl;
    private long channelId;
    private long expire;
    private long expireTime;
    private long gameId;
    private String locationImage;
    private int masterStatus;
    private String name;
    private int ownerSeat;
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

    public long getGameId() {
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

    public int getOwnerSeat() {
        return ownerSeat;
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
