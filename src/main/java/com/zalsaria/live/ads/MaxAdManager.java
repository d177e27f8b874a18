/*
 * Drives AppLovin MAX rewarded and interstitial ads and turns SDK events into AdCallback calls and
 * analytics. initialize starts the SDK asynchronously and resets daily show counters. Until the
 * SDK callback sets initialized, load and show calls return at once; at that point registered init
 * listeners are notified. Loads install listeners that report results, retry failures after
 * growing delays on the handler, reload after an ad closes, and count daily impressions through
 * revenue listeners that fire milestone events. All maps are plain HashMaps without locking.
 */
package com.zalsaria.live.ads;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.AppsFlyerLib;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.AdManagerProvider.AdCallback;
import com.zalsaria.live.analytics.Analytics;
import com.zalsaria.live.data.AdPreferences;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class MaxAdManager implements AdManager {

    /**
     * Interstitial instances cached by ad unit id. Each is created and given its listeners once,
     * on its first load.
     */
    private Map<String, MaxInterstitialAd> interstitialAds;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructed the
     * manager; retry loads run there.
     */
    private Handler handler;
    /**
     * Passed to SDK calls made after it is set. Cached interstitials keep the activity they were
     * created with.
     */
    private Activity activity;
    /**
     * Callbacks are stored by tag, but listeners look them up by ad unit id, so a callback is
     * reached only when its tag equals the unit id. Each key holds one callback.
     */
    private Map<String, AdCallback> adCallbacks;
    /**
     * Set only from the SDK init callback and never cleared.
     */
    private boolean initialized;
    /**
     * Walked once when the SDK finishes. Listeners added after that are never called, so callers
     * should check isInitialized first.
     */
    private Map<String, InitListener> initListeners;
    /**
     * Consecutive failed loads per unit. Reset to 0 on success or after the last retry.
     */
    private Map<String, Integer> rewardedRetryCounts;
    private Map<String, Integer> interstitialRetryCounts;
    /**
     * Caps both the number of retries and the backoff exponent.
     */
    private int maxLoadRetries = 3;

    /**
     * Package-private so instances come from AdManagerProvider. The Handler needs a looper on the
     * constructing thread.
     */
    MaxAdManager(Activity activity) {
        this.activity = activity;
        handler = new Handler();
        initListeners = new HashMap<>();
        adCallbacks = new HashMap<>();
        interstitialAds = new HashMap<>();
        rewardedRetryCounts = new HashMap<>();
        interstitialRetryCounts = new HashMap<>();
    }

    @Override
    public void initialize() {
        // Verbose SDK logging is switched on for every run.
        AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(true);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        // Returns before the SDK is ready; the lambda later marks the manager initialized.
        AppLovinSdk.initializeSdk(activity, config -> {
            onSdkInitialized(config);
        });
        // Daily counters roll over only when initialize runs on a new day. For example, a stored
        // rewarded time from yesterday sets the count to 0 and stamps now.
        long nowTime = System.currentTimeMillis();
        long lastRv = AdPreferences.getInstance().getRewardedCountTime();
        long lastInter = AdPreferences.getInstance().getInterstitialCountTime();
        // Daily counters start over on a new day
        if (!TimeUtils.isSameDay(nowTime, lastRv)) {
            AdPreferences.getInstance().setRewardedShowCount(0);
            AdPreferences.getInstance().setRewardedCountTime(nowTime);
            // Only the dnu flags are cleared here. The ad_ milestone flags set by the revenue
            // listeners are not touched by this method.
            AdPreferences.getInstance().setDnuRvOver3Reported(false);
            AdPreferences.getInstance().setDnuRvOver5Reported(false);
        }
        if (!TimeUtils.isSameDay(nowTime, lastInter)) {
            AdPreferences.getInstance().setInterstitialShowCount(0);
            AdPreferences.getInstance().setInterstitialCountTime(nowTime);
            AdPreferences.getInstance().setDnuInterOver3Reported(false);
            AdPreferences.getInstance().setDnuInterOver5Reported(false);
        }
    }

    /**
     * Marks the manager ready before notifying, so listeners may load or show ads from inside
     * onInitialized.
     */
    private void onSdkInitialized(AppLovinSdkConfiguration config) {
        AdLogger.logDebug("Max SDK initialized");
        initialized = true;
        for (InitListener listener : initListeners.values()) {
            listener.onInitialized();
        }
    }

    /**
     * Both validators return the id as given, and every public entry point passes its id through
     * them first.
     */
    private String validateRewardedUnitId(String adUnitId) {
        return adUnitId;
    }

    private String validateInterstitialUnitId(String adUnitId) {
        return adUnitId;
    }

    @Override
    public boolean isRewardedReady(String adUnitId) {
        adUnitId = validateRewardedUnitId(adUnitId);
        // The SDK returns its rewarded instance for this unit id, so readiness reflects a load
        // started by any caller for the same unit.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        return rewardedAd.isReady();
    }

    @Override
    public void addRewardedCallback(String tag, AdCallback callback) {
        // Replaces any callback already stored under the tag.
        adCallbacks.put(tag, callback);
    }

    @Override
    public void removeRewardedCallback(String tag, AdCallback callback) {
        // Removes only when the stored callback is the same object, so a caller holding an older
        // callback cannot drop a newer one registered under the same tag.
        AdCallback current = adCallbacks.get(tag);
        if (current == callback) {
            adCallbacks.remove(tag);
        }
    }

    @Override
    public void showRewardedAd(String adUnitId) {
        // Ignored before SDK init: no load is started and no toast appears.
        if (!initialized) {
            return;
        }
        adUnitId = validateRewardedUnitId(adUnitId);
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            // When nothing is ready, a load starts and a short toast tells the user. The ad is not
            // shown automatically when that load finishes.
            boolean ready = isRewardedReady(adUnitId);
            if (!ready) {
                loadRewardedAd(adUnitId);
                Toast.makeText(SocialApplication.getContext(), SocialApplication.getContext().getString(R.string.ad_not_ready), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void removeInitListener(String tag) {
        initListeners.remove(tag);
    }

    @Override
    public void addInitListener(String tag, InitListener initListener) {
        initListeners.put(tag, initListener);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void loadRewardedAd(String adUnitId) {
        // Before init the call is dropped, and that includes retries posted by the listener.
        if (!initialized) {
            return;
        }
        adUnitId = validateRewardedUnitId(adUnitId);
        boolean isReady = isRewardedReady(adUnitId);
        // When nothing is ready, callers first get onLoaded(false), then onLoaded(true) from the
        // listener if this load succeeds.
        if (!isReady) {
            AdCallback callback = adCallbacks.get(adUnitId);
            if (callback != null) {
                callback.onLoaded(false);
            }
        }
        // Copy for the anonymous listener, which needs an effectively final value.
        String finalAdUnitId = adUnitId;
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // Each call installs a new listener object on the shared instance, replacing the previous
        // one. As a result completed, clicked and callbackFired start from their defaults for each
        // load.
        rewardedAd.setListener(new RewardedAdListenerBase() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                super.onAdLoaded(ad);
                AdCallback callback = adCallbacks.get(ad.getAdUnitId());
                notifyLoaded(callback, true);
                // A success clears the failure streak, so the next failure starts again at the
                // shortest delay.
                rewardedRetryCounts.put(finalAdUnitId, 0);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                super.onAdLoadFailed(adUnitId, error);
                Integer retryCount = rewardedRetryCounts.get(finalAdUnitId);
                if (retryCount == null) {
                    retryCount = 0;
                }
                // Backoff delay is 1000 * 2^min(3, count + 1) ms. Failures at counts 0, 1 and 2
                // retry after 2000, 4000 and 8000 ms. A failure at count 3 resets the count to 0
                // and schedules nothing, so the next attempt must come from an outside call.
                if (retryCount < maxLoadRetries) {
                    long delayMillis = (long) (1000 * Math.pow(2, Math.min(maxLoadRetries, retryCount + 1)));
                    handler.postDelayed(() -> retryLoadRewarded(finalAdUnitId), delayMillis);
                    rewardedRetryCounts.put(finalAdUnitId, retryCount + 1);
                } else {
                    rewardedRetryCounts.put(finalAdUnitId, 0);
                }
            }

            private void retryLoadRewarded(String adUnitId) {
                // Re-enters the full load path, so the initialized check, a fresh listener and the
                // pre-load onLoaded(false) all apply again.
                loadRewardedAd(adUnitId);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                super.onAdHidden(ad);
                // Preloads the next ad at once. This replaces the listener, but notifyHidden below
                // still reads this listener object's fields, which hold the state of the view that
                // just closed.
                loadRewardedAd(ad.getAdUnitId());
                AdCallback callback = adCallbacks.get(ad.getAdUnitId());
                // clicked is the inherited field, set if the user clicked during this view.
                notifyHidden(callback, clicked);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                super.onAdDisplayFailed(ad, error);
                AdCallback callback = adCallbacks.get(ad.getAdUnitId());
                // A display failure only notifies the callback; no reload is started here.
                notifyDisplayFailed(callback);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                super.onAdClicked(ad);
                AdCallback callback = adCallbacks.get(ad.getAdUnitId());
                // callbackFired limits onClicked to once per video start, even if the SDK reports
                // several clicks.
                if (callback != null && !callbackFired) {
                    callback.onClicked();
                    callbackFired = true;
                }
            }
        });
        // Each revenue event counts as one impression. It is reported to the revenue tracker, then
        // bumps the stored daily rewarded count and fires milestone events.
        rewardedAd.setRevenueListener(ad -> {
            MaxRevenueTracker.getInstance().reportAdRevenue(ad);
            try {
                // Example: two shows earlier today give number 3, which fires any over3 events not
                // yet reported; number 5 also fires the over5 events. Only the dnu flags are reset
                // daily in initialize.
                int number = AdPreferences.getInstance().getRewardedShowCount() + 1;
                if (number >= 3) {
                    if (!AdPreferences.getInstance().isAdRvOver3Reported()) {
                        AdPreferences.getInstance().setAdRvOver3Reported(true);
                        Analytics.getInstance().logEvent("ad_rv_over3");
                        AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "ad_rv_over3", null);
                    }
                    if (!AdPreferences.getInstance().isDnuRvOver3Reported()) {
                        AdPreferences.getInstance().setDnuRvOver3Reported(true);
                        Analytics.getInstance().logEvent("dnu_rv_over3");
                        AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "dnu_rv_over3", null);
                    }
                }
                if (number >= 5) {
                    if (!AdPreferences.getInstance().isAdRvOver5Reported()) {
                        AdPreferences.getInstance().setAdRvOver5Reported(true);
                        Analytics.getInstance().logEvent("ad_rv_over5");
                        AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "ad_rv_over5", null);
                    }
                    if (!AdPreferences.getInstance().isDnuRvOver5Reported()) {
                        AdPreferences.getInstance().setDnuRvOver5Reported(true);
                        Analytics.getInstance().logEvent("dnu_rv_over5");
                        AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "dnu_rv_over5", null);
                    }
                }
                // Saved last, so an exception in the analytics calls above skips the increment for
                // this impression.
                AdPreferences.getInstance().setRewardedShowCount(number);
            } catch (Exception exception) {
                // Failures are logged and swallowed; the revenue report made before the try has
                // already gone out.
                LogUtils.logException(exception);
            }
        });
        // Skips the network request when an ad is already cached. The new listeners above are
        // installed either way.
        boolean ready = rewardedAd.isReady();
        if (!ready) {
            rewardedAd.loadAd();
        }
    }

    @Override
    public boolean isInterstitialReady(String adUnitId) {
        adUnitId = validateInterstitialUnitId(adUnitId);
        // Only cached instances count, so a unit never loaded through this manager reports false.
        MaxInterstitialAd interstitialAd = interstitialAds.get(adUnitId);
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void loadInterstitialAd(String adUnitId) {
        if (!initialized) {
            return;
        }
        adUnitId = validateInterstitialUnitId(adUnitId);
        boolean isReady = isInterstitialReady(adUnitId);
        // Same onLoaded(false) then onLoaded(true) sequence as the rewarded path.
        if (!isReady) {
            AdCallback callback = adCallbacks.get(adUnitId);
            if (callback != null) {
                callback.onLoaded(false);
            }
        }
        MaxInterstitialAd interstitialAd = interstitialAds.get(adUnitId);
        // Unlike the rewarded path, listeners are attached only when the instance is first
        // created, so one listener object serves every load of this unit.
        if (interstitialAd == null) {
            String finalAdUnitId = adUnitId;
            interstitialAd = new MaxInterstitialAd(adUnitId, activity);
            interstitialAd.setListener(new MaxAdEventLogger() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    super.onAdLoaded(ad);
                    AdCallback callback = adCallbacks.get(ad.getAdUnitId());
                    if (callback != null) {
                        callback.onLoaded(true);
                    }
                    // A success clears the failure streak for this unit.
                    interstitialRetryCounts.put(finalAdUnitId, 0);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    super.onAdLoadFailed(adUnitId, error);
                    Integer retryCount = interstitialRetryCounts.get(finalAdUnitId);
                    if (retryCount == null) {
                        retryCount = 0;
                    }
                    // Load the next ad
                    if (retryCount < maxLoadRetries) {
                        // Same backoff as rewarded: retries after 2000, 4000 and 8000 ms, then the
                        // count resets and retrying stops.
                        long delayMillis = (long) (1000 * Math.pow(2, Math.min(maxLoadRetries, retryCount + 1)));
                        handler.postDelayed(() -> retryLoadInterstitial(finalAdUnitId), delayMillis);
                        interstitialRetryCounts.put(finalAdUnitId, retryCount + 1);
                    } else {
                        interstitialRetryCounts.put(finalAdUnitId, 0);
                    }
                }

                private void retryLoadInterstitial(String adUnitId) {
                    // Goes through the full load path again, including the initialized check.
                    loadInterstitialAd(adUnitId);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    super.onAdHidden(ad);
                    // Reloads right after close so the next show can start without waiting.
                    loadInterstitialAd(ad.getAdUnitId());
                    AdCallback callback = adCallbacks.get(ad.getAdUnitId());
                    if (callback != null) {
                        // Closing an interstitial reports onRewardGranted(false); this path never
                        // grants a reward.
                        callback.onRewardGranted(false);
                    }
                }
            });
            // Counts daily interstitial impressions with the same thresholds as rewarded. For
            // example, a stored count of 4 gives number 5, which fires any unreported over3 and
            // over5 events.
            interstitialAd.setRevenueListener(ad -> {
                MaxRevenueTracker.getInstance().reportAdRevenue(ad);
                try {
                    int number = AdPreferences.getInstance().getInterstitialShowCount() + 1;
                    if (number >= 3) {
                        if (!AdPreferences.getInstance().isAdInterOver3Reported()) {
                            AdPreferences.getInstance().setAdInterOver3Reported(true);
                            Analytics.getInstance().logEvent("ad_inter_over3");
                            AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "ad_inter_over3", null);
                        }
                        if (!AdPreferences.getInstance().isDnuInterOver3Reported()) {
                            AdPreferences.getInstance().setDnuInterOver3Reported(true);
                            Analytics.getInstance().logEvent("dnu_inter_over3");
                            AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "dnu_inter_over3", null);
                        }
                    }
                    if (number >= 5) {
                        if (!AdPreferences.getInstance().isAdInterOver5Reported()) {
                            AdPreferences.getInstance().setAdInterOver5Reported(true);
                            Analytics.getInstance().logEvent("ad_inter_over5");
                            AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "ad_inter_over5", null);
                        }
                        if (!AdPreferences.getInstance().isDnuInterOver5Reported()) {
                            AdPreferences.getInstance().setDnuInterOver5Reported(true);
                            Analytics.getInstance().logEvent("dnu_inter_over5");
                            AppsFlyerLib.getInstance().trackEvent(SocialApplication.getContext(), "dnu_inter_over5", null);
                        }
                    }
                    AdPreferences.getInstance().setInterstitialShowCount(number);
                } catch (Exception exception) {
                    LogUtils.logException(exception);
                }
            });
            // Cached before the first load, so later calls reuse this instance instead of building
            // a second one.
            interstitialAds.put(adUnitId, interstitialAd);
        }
        boolean ready = interstitialAd.isReady();
        if (!ready) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void showInterstitialAd(String adUnitId) {
        if (!initialized) {
            return;
        }
        adUnitId = validateInterstitialUnitId(adUnitId);
        MaxInterstitialAd interstitialAd = interstitialAds.get(adUnitId);
        // Shows only a cached, ready ad. Otherwise a load starts and, unlike the rewarded path, no
        // message is shown.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            boolean isReady = isInterstitialReady(adUnitId);
            if (!isReady) {
                loadInterstitialAd(adUnitId);
            }
        }
    }

    @Override
    public void setActivity(Activity activity) {
        // Affects only SDK calls made after this; existing cached interstitials keep their
        // original activity.
        this.activity = activity;
    }

}
