/*
 * Holds a created order's browser type, pay type, payUrl, url and duration. Getters cover the
 * first four, and setters exist only for browserType and duration.
 */
package com.zalsaria.live.api.model;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {

    private int browserType;
    private int payType;
    private String payUrl;
    private String url;
    private int duration;

    public int getBrowserType() {
        return browserType;
    }

    public void setBrowserType(int browserType) {
        this.browserType = browserType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getUrl() {
        return url;
    }
}
