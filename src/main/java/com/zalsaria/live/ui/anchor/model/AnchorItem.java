/*
 * A serializable anchor record: profile strings, a uid and a userId (both longs), and male and
 * online flags. Only hiStatus has a setter, so it is the one value callers change after the record
 * is filled; the rest are read through getters.
 */
package com.zalsaria.live.ui.anchor.model;

import java.io.Serializable;

public class AnchorItem implements Serializable {

    private String age;
    private String avatar;
    private String country;
    private String flagUrl;
    /**
     * Starts at 0 until filled or set. setHiStatus changes it on this object, so every holder of
     * the object sees the new value.
     */
    private int hiStatus;
    private String name;
    private String nation;
    private String nationIcon;
    private String nickname;
    private long uid;
    private long userId;
    private String videoUrl;
    private boolean male;
    private boolean online;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public int getHiStatus() {
        return hiStatus;
    }

    public void setHiStatus(int hiStatus) {
        this.hiStatus = hiStatus;
    }

    public boolean isMale() {
        return male;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getNationIcon() {
        return nationIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
