package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class MessageItem implements Serializable {

    private int age;
    private String avatar;
    private String headPic;
    private String name;
    private int type;
    private long userId;
    private String userName;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
