// Stand-in for AppLovin MAX (MaxReward): the reward of a watched rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
