/*
 * Carries one invitation entry as read-only data: no constructor or setter writes the fields, so
 * they are filled when the object is deserialized and read back through the getters. Fields
 * missing from the input keep Java defaults, which are null for strings and 0 for numbers.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class InviteInfo implements Serializable {

    private int age;
    private String avatar;
    private String country;
    private String countryIcon;
    private String headPic;
    private String nationalFlag;
    private String nickname;
    private String price;
    private int status;
    private int type;
    /**
     * uid and userId are separate fields, and nothing here copies one into the other, so input
     * that fills only one leaves the other at 0.
     */
    private long uid;
    private long userId;
    private String userName;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
