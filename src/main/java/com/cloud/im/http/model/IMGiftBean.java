package com.cloud.im.http.model;

import java.io.Serializable;

/**
 * A gift of the gift panel, as the server lists it; also rebuilt from a received gift message.
 */
public class IMGiftBean implements Serializable {

    private String id;
    private String name;
    private String image;
    private String effect;
    private String effectMd5;
    private int diamond;
    private int giftType;
    private int global;
    private int upperLimit;
    private int used;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getEffect() {
        return effect;
    }

    public String getEffectMd5() {
        return effectMd5;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getGlobal() {
        return global;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
