package com.zalsaria.live.util.model;

import java.io.Serializable;

/**
 * A preloaded video on the device and when it was stored (ms), kept in AppPrefs.
 */
public class LocationVideoFile implements Serializable {
    private String path;
    private long timestamp;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
