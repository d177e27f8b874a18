/*
 * One element of the ApiService.getFollow list, filled by Gson from JSON keys named like the
 * fields. Setters for userId, name and icon let a caller change a parsed item in place, so a later
 * read returns the set value rather than the response's. age is kept as a String, not a number.
 */
package com.zalsaria.live.net.model;

import java.io.Serializable;

public class ConcernItem implements Serializable {

    private String age;
    private String avatar;
    private String content;
    private String country;
    private String headPic;
    private String name;
    private String nationalFlag;
    private int type;
    private long userId;
    private String userName;
    private boolean online;
    private int icon;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadPic() {
        return headPic;
    }

    /**
     * getIconRes and getIcon both read the same icon field, so a value given to setIcon shows
     * through either one; icon is 0 unless the JSON or setIcon supplies it.
     */
    public int getIconRes() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public boolean isOnline() {
        return online;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
