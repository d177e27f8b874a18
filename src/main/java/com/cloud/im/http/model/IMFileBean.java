package com.cloud.im.http.model;

import java.io.Serializable;

/**
 * A stored file: its path (the url of an upload, or the local path of a download).
 */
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
}
