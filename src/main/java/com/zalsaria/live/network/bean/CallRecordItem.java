/*
 * Read-only call-record row: no method here writes a field, so keys missing from the answer read
 * as the Java defaults 0 or null.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class CallRecordItem implements Serializable {

    private int age;
    private String avatar;
    private String country;
    private int giftCount;
    private String headPic;
    private String nationalFlag;
    private String nickname;
    private String rank;
    private int sex;
    private int type;
    private long userId;
    private String userName;

    public int getAge() {
        return age;
    }

    /**
     * avatar and headPic are separate fields with no fallback between them; a caller that picks
     * one gets null if only the other was sent.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    /**
     * Likewise, nickname and userName are kept apart.
     */
    public String getNickname() {
        return nickname;
    }

    public String getRank() {
        return rank;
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
