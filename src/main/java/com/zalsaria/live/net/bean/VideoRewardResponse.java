/*
 * Data of ApiService.videoReward: three ints, each 0 if the server leaves it out. hasMore is an
 * int, not a boolean, so callers compare it to a number.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class VideoRewardResponse implements Serializable {

    private int hasMore;
    private int rewardCoin;
    private int userCoin;

    public int getHasMore() {
        return hasMore;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public int getUserCoin() {
        return userCoin;
    }
}
