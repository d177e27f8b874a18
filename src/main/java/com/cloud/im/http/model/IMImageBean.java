package com.cloud.im.http.model;

import java.io.Serializable;

/**
 * An uploaded picture: its url and size.
 */
public class IMImageBean implements Serializable {
    private String path;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }
}
