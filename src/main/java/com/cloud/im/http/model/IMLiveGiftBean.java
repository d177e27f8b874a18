package com.cloud.im.http.model;

import java.io.Serializable;

/**
 * One gift of the audio room's gift list (REST requestLiveGiftList).
 */
public class IMLiveGiftBean implements Serializable {
    private long id;
    private String name;
    private String image;
    private int diamond;
    private String effect;
    private String effectMd5;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getEffect() {
        return effect;
    }

    public String getEffectMd5() {
        return effectMd5;
    }
}
