/*
 * Broad user record that holds overlapping fields for the same facts: avatar and headPic, nickname
 * and userName, images and photos, gender and sex, and country next to countryCode, countryName
 * and two icon fields. Only two getters combine or rename fields: getUserId falls back to uid, and
 * getHiState reads status. Setters cover just some fields, so a caller can fill a bean itself for
 * a user it already knows.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotUser implements Serializable {

    private int age;
    private String avatar;
    /**
     * boostState and boostStatus are two separate ints, each with its own getter; neither is
     * derived from the other.
     */
    private int boostState;
    private int boostStatus;
    private int chatStatus;
    private String country;
    private String countryCode;
    private String countryIcon;
    private String countryName;
    private String extraInfo;
    /**
     * gender and sex are also stored apart, and nothing here maps one onto the other.
     */
    private int gender;
    private String headPic;
    /**
     * hiStatus is its own field, but getHiState reads status instead, so setting one never changes
     * the other.
     */
    private int hiStatus;
    private long id;
    /**
     * The array getters return these arrays themselves, so a caller that writes into one changes
     * this bean.
     */
    private String[] images;
    private String location;
    private String locationIcon;
    private String nationalFlag;
    private String nickname;
    private String[] photos;
    private String roomId;
    private int sex;
    private int status;
    private int type;
    private long uid;
    private long userId;
    private String userName;
    private String videoUrl;
    private String voiceUrl;
    /**
     * available and online have no setters here and read false when absent.
     */
    private boolean available;
    private boolean liked;
    private boolean online;
    private boolean verified;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBoostState() {
        return boostState;
    }

    public int getBoostStatus() {
        return boostStatus;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadPic() {
        return headPic;
    }

    /** The discover feed marks a greeted user with setStatus(1); its card reads the mark as getHiState. */
    public int getHiState() {
        // Same field as getStatus: after setStatus(1), both getters return 1, while getHiStatus
        // keeps its parsed value.
        return status;
    }

    public int getHiStatus() {
        return hiStatus;
    }

    public long getId() {
        return id;
    }

    public String[] getImages() {
        return images;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationIcon() {
        return locationIcon;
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

    public String[] getPhotos() {
        return photos;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    /**
     * setUid affects getUserId only while userId is 0.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /** The list answers name the user userId, the call screens' callers set uid: one id. */
    public long getUserId() {
        // A zero userId counts as unset. userId 0 with uid 42 gives 42, userId 7 gives 7 whatever
        // uid is, and both 0 gives 0. getUid still returns the raw uid.
        return userId != 0 ? userId : uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
