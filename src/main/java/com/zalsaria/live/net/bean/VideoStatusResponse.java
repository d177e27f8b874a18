/*
 * Data of ApiService.videoStatus: limitCount, status and watchedCount as ints; nothing here
 * relates the watched count to the limit, which callers do themselves.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class VideoStatusResponse implements Serializable {

    private int limitCount;
    private int status;
    private int watchedCount;

    public int getLimitCount() {
        return limitCount;
    }

    public int getStatus() {
        return status;
    }

    public int getWatchedCount() {
        return watchedCount;
    }
}
