/*
 * A serializable record of an openType number, a title and a url, read through getters with no
 * setters.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class PayUrlInfo implements Serializable {

    private int openType;
    private String title;
    private String url;

    public int getOpenType() {
        return openType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
