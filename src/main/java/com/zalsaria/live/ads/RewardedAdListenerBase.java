/*
 * Base rewarded-ad listener that logs each MAX event, keeps per-view state and offers helpers that
 * forward to an AdCallback while tolerating a null callback. onRewardedVideoStarted clears the
 * state, onRewardedVideoCompleted and onAdClicked set it, and notifyHidden reads it when the ad
 * closes. The subclass in MaxAdManager calls super first, so logging and the ad_show and ad_click
 * events still fire.
 */
package com.zalsaria.live.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.zalsaria.live.firebase.FirebaseTracker;

public class RewardedAdListenerBase implements MaxRewardedAdListener {
    /**
     * Set when the video plays to its end; decides whether closing grants the reward.
     */
    protected boolean completed;
    /**
     * Lets the subclass fire onClicked only once per view.
     */
    protected boolean callbackFired;
    protected boolean clicked;

    /**
     * Always reports onShown on close. onRewardGranted follows only if the video completed, and it
     * carries whether the user clicked.
     */
    void notifyHidden(AdManagerProvider.AdCallback callback, boolean clicked) {
        if (callback != null) {
            callback.onShown();
            if (completed) {
                callback.onRewardGranted(clicked);
            }
        }
    }

    void notifyDisplayFailed(AdManagerProvider.AdCallback callback) {
        if (callback != null) {
            callback.onDisplayFailed();
        }
    }

    void notifyLoaded(AdManagerProvider.AdCallback callback, boolean loaded) {
        if (callback != null) {
            callback.onLoaded(loaded);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AdLogger.logDebug("onAdLoaded ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdLogger.logDebug("onAdDisplayed ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdLogger.logDebug("onAdHidden ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdLogger.logDebug("onAdClicked ad type = " + ad.getAdUnitId());
        // Recorded for notifyHidden; cleared when the next video starts.
        this.clicked = true;
        FirebaseTracker.getInstance().logEvent("ad_click");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLogger.logDebug("onAdLoadFailed  ad type = " + adUnitId + " code = " + error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdLogger.logDebug("onAdDisplayFailed ad type = " + ad.getAdUnitId());
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad)
    {
        AdLogger.logDebug("onRewardedVideoStarted ad type = " + ad.getAdUnitId());
        // Per-view state is cleared here, so a reused listener does not carry the previous view's
        // flags.
        this.completed = false;
        this.clicked = false;
        this.callbackFired = false;
        FirebaseTracker.getInstance().logEvent("ad_show");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        AdLogger.logDebug("onRewardedVideoCompleted ad type = " + ad.getAdUnitId());
        this.completed = true;
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Only logged; granting the reward depends on completed at close time instead.
        AdLogger.logDebug("onUserRewarded ad type = " + ad.getAdUnitId());
    }
}
