package com.zalsaria.live.ui.rank.entity;

import com.cloud.im.message.UserInfo;

/**
 * Pairs a rank row's adapter position with a user. userId is stored separately, and nothing
 * checks user for null.
 */
public class RankEntry {
    private int adapterPosition;
    private long userId;
    private UserInfo user;

    public RankEntry(int adapterPosition, long userId, UserInfo user) {
        this.adapterPosition = adapterPosition;
        this.userId = userId;
        this.user = user;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public UserInfo getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }
}
