/*
 * Holds one gift's display and price fields. Apart from used, no setters exist, so the fields are
 * either filled from outside this class or set by the two factory methods, which rebuild a bean
 * from a received gift message or gift request.
 */
package com.cloud.im.http.model;

import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgGiftRequestEntity;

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

    /**
     * Copies the fields the message carries; effectMd5, upperLimit and used keep their defaults of
     * null or 0. A null gift throws NullPointerException.
     */
    public static IMGiftBean fromMsgGift(MsgGiftEntity gift) {
        IMGiftBean bean = new IMGiftBean();
        bean.id = gift.giftId;
        bean.name = gift.name;
        bean.image = gift.image;
        bean.effect = gift.effect;
        bean.diamond = gift.diamond;
        // A null gift type maps to 0; otherwise the enum's own code is stored.
        bean.giftType = gift.giftType == null ? 0 : gift.giftType.getCode();
        // The boolean flag is stored as an int, 1 for global and 0 otherwise.
        bean.global = gift.isGlobal ? 1 : 0;
        return bean;
    }

    /**
     * A gift request carries no global flag, so global stays 0, and effectMd5, upperLimit and used
     * keep their defaults as well.
     */
    public static IMGiftBean fromMsgGiftRequest(MsgGiftRequestEntity request) {
        IMGiftBean bean = new IMGiftBean();
        bean.id = request.giftId;
        bean.name = request.name;
        bean.image = request.image;
        bean.effect = request.effect;
        bean.diamond = request.diamond;
        bean.giftType = request.giftType == null ? 0 : request.giftType.getCode();
        return bean;
    }
}
