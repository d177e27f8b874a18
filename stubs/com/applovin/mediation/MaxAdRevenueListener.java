// Stand-in for AppLovin MAX (MaxAdRevenueListener): told of an ad's revenue; stand-in ads earn none.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
