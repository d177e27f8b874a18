package com.cloud.im.http.model;

import java.io.Serializable;

/** An uploaded or downloaded file: its path (local after a download, remote after an upload). */
public class IMFileBean implements Serializable {

    private String path;

    public IMFileBean() {
    }

    public IMFileBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
