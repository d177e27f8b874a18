/*
 * Data of ApiService.requestCheckInReward; rewardDays is typed as the SignInRewardDays class from
 * the ui.signin.bean package, and Gson builds that type.
 */
package com.zalsaria.live.net.model.checkin;

import java.io.Serializable;

public class CheckInResponse implements Serializable {

    private com.zalsaria.live.ui.signin.bean.SignInRewardDays rewardDays;

    public com.zalsaria.live.ui.signin.bean.SignInRewardDays getRewardDays() {
        return rewardDays;
    }

    public static class SignInRewardDays implements Serializable {
    }
}
