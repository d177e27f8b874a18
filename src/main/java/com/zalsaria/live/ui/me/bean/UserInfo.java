/*
 * Holds another user's public profile as a Serializable data object read only through getters.
 * Nothing in the class writes its fields except the starting membership of 0 and type of 1. Many
 * fields, such as chatPrice, diamond and album, have no getter here.
 */
package com.zalsaria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    /**
     * These defaults hold when the object is created through its constructor and the incoming data
     * leaves the two fields unset.
     */
    private int membership = 0;
    private int type = 1;
    private String userName;
    private String headPic;
    private int age;
    private int chatPrice;
    private int status;
    private long roomId;
    private String nationalFlag;
    private String country;
    private int sex;
    private String email;
    private String description;
    private String voiceUrl;
    private int anchorLevel;
    private String matchId;
    private List<String> tagIds;
    private int roomType;
    private int supportBoost;
    private String birthday;
    private int silverCoin;
    private int coin;
    private List<String> album;
    private long userId;
    private int diamond;
    private List<Object> carouselList;
    private int isOpenDiscount;

    public int getAge() {
        return age;
    }

    public String getCountry() {
        return this.country;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }


    public int getSex() {
        return sex;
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
