/*
 * Holds one announcement as read-only data: an id, title, content, image URL, link URL and a time
 * stored as a long, whose unit is not fixed here.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class AnnouncementInfo implements Serializable {

    private String content;
    private int id;
    private String imageUrl;
    private long time;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
