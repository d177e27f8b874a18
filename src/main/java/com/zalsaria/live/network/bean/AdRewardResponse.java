/*
 * Reward answer with one id; updateByReward only checks it for null.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class AdRewardResponse implements Serializable {

    private long rewardId;

    public long getRewardId() {
        return rewardId;
    }
}
