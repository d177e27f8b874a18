// Stand-in for AppLovin MAX (ads.MaxInterstitialAd): loads at once with no content; showing
// reports the ad displayed and then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    protected final String adUnitId;
    protected final MaxAd ad;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected MaxAdListener listener;
    protected boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    MaxInterstitialAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.ad = MaxAd.empty(adUnitId, format);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is ignored in this stub, so no revenue is ever reported, unlike MAX, which
     * calls onAdRevenuePaid when a shown ad earns revenue.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
                onShown();
                listener.onAdHidden(ad);
            }
        });
    }

    void onShown() {
    }
}
