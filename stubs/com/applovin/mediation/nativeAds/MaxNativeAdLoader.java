// Stand-in for AppLovin MAX (nativeAds.MaxNativeAdLoader): every load succeeds at once with the
// given, empty ad view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        final MaxAd ad = MaxAd.empty(adUnitId, MaxAdFormat.NATIVE);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    /**
     * Does nothing in this stub, unlike MAX, where it frees the resources of the given loaded
     * native ad.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
