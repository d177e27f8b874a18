/*
 * One element of the ApiService.getIMAnchorList list: avatar, country icon and nickname strings
 * plus a long user id, read-only once Gson fills them.
 */
package com.zalsaria.live.net.model;

import java.io.Serializable;

public class IMAnchorBean implements Serializable {

    private String avatar;
    private String countryIcon;
    private String nickname;
    private long userId;

    public String getAvatar() {
        return avatar;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUserId() {
        return userId;
    }
}
