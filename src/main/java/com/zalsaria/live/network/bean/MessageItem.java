/*
 * Holds a short user record with getters, plus setters that let SeatItem.fromAudioSeat build one
 * from an IM seat's user info.
 */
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
    private int gender;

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

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Writes the name field, which getName returns; there is no nickname field, and userName is
     * left unchanged.
     */
    public void setNickname(String nickname) {
        this.name = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
