package com.zalsaria.live.ui.rank.entity;

import com.cloud.im.message.UserInfo;

/**
 * Pairs a rank with a user. userId is stored separately, and nothing checks user for null.
 */
public class RankEntry {
    private int rank;
    private long userId;
    private UserInfo user;

    public RankEntry(int rank, long userId, UserInfo user) {
        this.rank = rank;
        this.userId = userId;
        this.user = user;
    }

    public int getRank() {
        return rank;
    }

    public UserInfo getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }
}
