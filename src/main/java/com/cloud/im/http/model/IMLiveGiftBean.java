/*
 * Holds one live-room gift: its id, image, effect file with its MD5, and diamond price. The class
 * has only getters, and nothing in it assigns the fields.
 */
package com.cloud.im.http.model;

import java.io.Serializable;

/** A gift of the live-room gift panel. */
public class IMLiveGiftBean implements Serializable {

    private String id;
    private String image;
    private String effect;
    private String effectMd5;
    private int diamond;

    public String getId() {
        return id;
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
}
