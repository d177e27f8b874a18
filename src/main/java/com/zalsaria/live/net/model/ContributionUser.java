/*
 * One ranked entry of the ApiService.daily and weekly lists. contribution is a String and rank an
 * int, so ordering by amount needs parsing while rank compares directly.
 */
package com.zalsaria.live.net.model;

import java.io.Serializable;

public class ContributionUser implements Serializable {

    private String avatarUrl;
    private String contribution;
    private String nickname;
    private int rank;
    private long userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContribution() {
        return contribution;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }

    public long getUserId() {
        return userId;
    }
}
