/*
 * One card of the ApiService.requestLiveFeed list, filled by Gson and read through getters. price
 * and age are Strings, so any arithmetic on them needs the caller to parse them first.
 */
package com.zalsaria.live.net.model.feed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class LiveItem implements Serializable {

    private String age;
    private String avatar;
    private String country;
    /**
     * flagUrl and nationalFlag come from separate JSON keys and may differ or be null
     * independently.
     */
    private String flagUrl;
    private String headPic;
    private String nationalFlag;
    private String nickname;
    private String price;
    private int state;
    /**
     * Gson builds this map from a JSON object of string keys and values; it is null when the key
     * is absent, and getTagMap returns the map itself, not a copy.
     */
    private Map<String, String> tagMap;
    private int type;
    private long uid;
    private long userId;
    private String userName;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getFlagUrl() {
        return flagUrl;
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

    public int getState() {
        return state;
    }

    public Map<String, String> getTagMap() {
        return tagMap;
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
