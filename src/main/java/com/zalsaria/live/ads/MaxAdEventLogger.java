/*
 * Base MAX ad listener that writes each lifecycle event to AdLogger and sends the ad_show and
 * ad_click analytics events on display and click. MaxAdManager subclasses it for each interstitial
 * to add callbacks and retries, calling super first so logging and tracking still happen.
 */
package com.zalsaria.live.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.zalsaria.live.firebase.FirebaseTracker;

public class MaxAdEventLogger implements MaxAdListener {
    @Override
    public void onAdLoaded(MaxAd ad) {
        AdLogger.logDebug("onAdLoaded ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdLogger.logDebug("onAdDisplayed ad type = " + ad.getAdUnitId());
        FirebaseTracker.getInstance().logEvent("ad_show");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdLogger.logDebug("onAdHidden ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdLogger.logDebug("onAdClicked ad type = " + ad.getAdUnitId());
        FirebaseTracker.getInstance().logEvent("ad_click");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load has no ad object, so only the unit id and the error's string form are
        // logged.
        AdLogger.logDebug("onAdLoadFailed ad type = " + adUnitId + " code = " + error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdLogger.logDebug("onInterstitialFailed ad type = " + ad.getAdUnitId() + " code = " + error);
    }

}
