package com.zalsaria.live.net.model.checkin;

import java.io.Serializable;

public class CheckInResponse implements Serializable {

    private SignInRewardDays rewardDays;

    public SignInRewardDays getRewardDays() {
        return rewardDays;
    }

    public static class SignInRewardDays implements Serializable {
    }
}
