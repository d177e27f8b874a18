package com.zalsaria.live.ui.anchor.model;

import java.io.Serializable;

public class AnchorItem implements Serializable {

    private String age;
    private String avatar;
    private String country;
    private String flagUrl;
    private int hiStatus;
    private String name;
    private String nation;
    private String nationIcon;
    private String nickname;
    private int sayHiState;
    private long uid;
    private long userId;
    private String videoUrl;
    private boolean male;
    private boolean online;
    private int chatStatus;
    private int status;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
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

    public int getSayHiState() {
        return sayHiState;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
