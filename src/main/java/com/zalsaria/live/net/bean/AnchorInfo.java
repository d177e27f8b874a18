/*
 * Holds one entry of the list that ApiService.requestAnchorInvite returns. Gson's converter fills
 * the private fields by matching JSON keys to field names, and the getters only read them back.
 * With no setters, an instance keeps what the response held; a key the server leaves out stays 0
 * for numbers or null for strings.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class AnchorInfo implements Serializable {

    private int actionType;
    private int age;
    private String country;
    private String cover;
    private int gender;
    private String headPic;
    private String name;
    private String nation;
    private String nationIcon;
    private String nationalFlag;
    private String photoUrl;
    private int sex;
    private int status;
    private int type;
    /**
     * uid and userId are separate fields filled from separate JSON keys, so a response that sends
     * only one leaves the other at 0.
     */
    private long uid;
    private long userId;
    private String userName;

    public int getActionType() {
        return actionType;
    }

    public int getAge() {
        return age;
    }

    public String getCountry() {
        return country;
    }

    public String getCover() {
        return cover;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadPic() {
        return headPic;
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

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSex() {
        return sex;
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
