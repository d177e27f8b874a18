package com.cloud.im.http.model;

import java.io.Serializable;

/** An uploaded picture: its remote path. */
public class IMImageBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
