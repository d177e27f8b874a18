/*
 * Carries the outcome of a check-in: a reward type code and the count of signed days.
 */
package com.zalsaria.live.network.bean.checkin;

import java.io.Serializable;

public class CheckInResult implements Serializable {

    private int rewardType;
    private int signedDays;

    public int getRewardType() {
        return rewardType;
    }

    public int getSignedDays() {
        return signedDays;
    }
}
