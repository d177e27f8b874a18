/*
 * A serializable record of a duration, an image URL, a link and a text, read through getters only.
 * An int that is never filled reads as 0.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class SplashBannerInfo implements Serializable {

    private int duration;
    private String imageUrl;
    private String link;
    private String text;

    public int getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
