/*
 * One element of the ApiService.getLocationList list, filled by Gson; alongside its getters it has
 * two setters that change parsed items in place. images is a string array and distance a double,
 * both kept as the JSON sends them, and any missing key leaves null, 0 or false.
 */
package com.zalsaria.live.net.model;

import java.io.Serializable;

public class ContactItem implements Serializable {

    private String age;
    private String avatar;
    private int boostState;
    private String country;
    private double distance;
    private String headPic;
    private int hiState;
    private long id;
    private String[] images;
    private String nationalFlag;
    private String nickname;
    private int sex;
    private int type;
    private long userId;
    private String userName;
    private boolean online;
    private int status;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBoostState() {
        return boostState;
    }

    public String getCountry() {
        return country;
    }

    /** The nearby list marks a greeted user with this; its row reads the mark as getHiState. */
    public void setDirectType(int directType) {
        // Writes hiState, the same field Gson fills from a JSON key named hiState, so this call
        // replaces the parsed value and getHiState returns directType from then on.
        this.hiState = directType;
    }

    public double getDistance() {
        return distance;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getHiState() {
        return hiState;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the array itself, so a change a caller makes to its slots shows in this item; null
     * when the JSON has no images.
     */
    public String[] getImages() {
        return images;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isOnline() {
        return online;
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

    public void setStatus(int status) {
        this.status = status;
    }
}
