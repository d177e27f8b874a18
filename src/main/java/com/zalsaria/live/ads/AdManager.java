/*
 * Contract for an ad backend that initializes once, then loads, checks and shows rewarded and
 * interstitial ads, each keyed by ad unit id. Callers register ad callbacks and init listeners
 * under string tags, and can swap the activity the backend works with.
 */
package com.zalsaria.live.ads;

import android.app.Activity;

public interface AdManager {

    void initialize();

    boolean isInitialized();

    boolean isRewardedReady(String adUnitId);

    boolean isInterstitialReady(String adUnitId);

    void addRewardedCallback(String tag, AdManagerProvider.AdCallback callback);

    void removeRewardedCallback(String tag, AdManagerProvider.AdCallback callback);

    void addInitListener(String tag, InitListener initListener);

    void removeInitListener(String tag);

    void loadRewardedAd(String adUnitId);

    void loadInterstitialAd(String adUnitId);

    void showRewardedAd(String adUnitId);

    void showInterstitialAd(String adUnitId);

    void setActivity(Activity activity);

    /**
     * Called once the backend's SDK reports that setup has finished.
     */
    interface InitListener {
        void onInitialized();
    }
}
