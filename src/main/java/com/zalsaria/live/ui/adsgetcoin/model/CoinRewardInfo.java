/*
 * Serializable reward result; only the awarded diamond count is exposed, through getAward.
 */
package com.zalsaria.live.ui.adsgetcoin.model;

import java.io.Serializable;

public class CoinRewardInfo implements Serializable {
    private long updateTime;
    private int enableAd;
    //奖励钻石数
    private int award;

    public int getAward() {
        return award;
    }
}
