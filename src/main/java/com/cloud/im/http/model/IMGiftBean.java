package com.cloud.im.http.model;

import java.io.Serializable;

public class IMGiftBean implements Serializable {

    private String diamond;
    private String effect;
    private String effectMd5;
    private int giftType;
    private int global;
    private long id;
    private String image;
    private String name;
    private int upperLimit;
    private int used;

    public String getDiamond() {
        return diamond;
    }

    public String getEffect() {
        return effect;
    }

    public String getEffectMd5() {
        return effectMd5;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getGlobal() {
        return global;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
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

    // TODO method fromMsgGift(MsgGiftEntity)

    // TODO method fromMsgGiftRequest(MsgGiftRequestEntity)
}
