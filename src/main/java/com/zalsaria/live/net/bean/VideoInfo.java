/*
 * Pairs an int duration with a video URL string; Gson fills both, and a missing key leaves 0 or
 * null.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    private int duration;
    private String videoUrl;

    public int getDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
