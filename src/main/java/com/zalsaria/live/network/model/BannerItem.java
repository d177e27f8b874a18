/*
 * Holds one banner: its image URL plus two separate link fields, link and url, both read-only.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class BannerItem implements Serializable {

    private String imageUrl;
    private String link;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }
}
