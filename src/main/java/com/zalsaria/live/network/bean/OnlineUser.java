package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OnlineUser implements Serializable {

    private String age;
    private String avatar;
    private int hiStatus;
    private ArrayList<Object> list;
    private String location;
    private String locationIcon;
    private String nickname;
    private String proportion;
    private String total;
    private long userId;
    private ArrayList<OnlineUserItem> users;
    private boolean online;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getHiStatus() {
        return hiStatus;
    }

    public ArrayList<Object> getList() {
        return list;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationIcon() {
        return locationIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public String getProportion() {
        return proportion;
    }

    public String getTotal() {
        return total;
    }

    public long getUserId() {
        return userId;
    }

    public ArrayList<OnlineUserItem> getUsers() {
        return users;
    }

    public static class OnlineUserItem implements Serializable {
    }
}
