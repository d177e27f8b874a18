/*
 * Mutable data holder for one stored user: uid, token, profile fields, a VIP flag and a user type,
 * plus signature and birthday, each with a plain getter/setter and no logic. All numeric and
 * boolean fields are primitive, so an empty record has uid 0, gender 0, isVip false and userType
 * 0, and every string is null.
 */
package com.cloud.im.storage.entity;

/**
 * Stored record of table "user" (greenDAO entity; see IMUserPODao).
 */
public class IMUserPO {
    private long uid;
    private String token;
    private String avatar;
    private String nickname;
    private int gender;
    private String age;
    private String country;
    private String countryIcon;
    private boolean isVip;
    private int userType;
    private String signature; // not stored
    private String birthday; // not stored

    public IMUserPO() {
    }

    /**
     * Sets the ten other fields in declaration order and leaves signature and birthday null;
     * adjacent String parameters (token, avatar, nickname; age, country, countryIcon) swap
     * silently if misordered.
     */
    public IMUserPO(long uid, String token, String avatar, String nickname, int gender, String age, String country, String countryIcon, boolean isVip, int userType) {
        this.uid = uid;
        this.token = token;
        this.avatar = avatar;
        this.nickname = nickname;
        this.gender = gender;
        this.age = age;
        this.country = country;
        this.countryIcon = countryIcon;
        this.isVip = isVip;
        this.userType = userType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    /**
     * The field isVip is read through isVip() and written through setVip, the JavaBeans pair for a
     * boolean property named vip.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
