/*
 * Serializable ad watch settings; of its five fields only enableAd and updateTime are exposed,
 * through read-only getters.
 */
package com.zalsaria.live.ui.adsgetcoin.model;

import java.io.Serializable;

public class AdWatchInfo implements Serializable {
    private long updateTime;
    private int enableAd;
    private int watchLimit;
    private String playCount;
    private int maxCount;

    public int getEnableAd() {
        return enableAd;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
