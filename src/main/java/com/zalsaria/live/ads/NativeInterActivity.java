/*
 * Full-screen activity that shows one MAX native ad inside an AdLimitLayout, with a close button
 * that appears after three seconds as the only way out. onCreate starts a load. Each loaded ad
 * destroys and replaces the previous one, and a click on the ad or a blocked tap triggers another
 * load. hasFinished causes ads that arrive after finish to be destroyed instead of shown.
 * onDestroy releases the current ad and the loader.
 */
package com.zalsaria.live.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.zalsaria.live.R;
import com.zalsaria.live.data.AppPrefs;
import com.umeng.analytics.MobclickAgent;

public class NativeInterActivity extends AppCompatActivity {

    private AdLimitLayout adLayout;
    private ImageView close;
    private ProgressBar progress;

    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdView nativeAdView;

    /**
     * Set in finish so that a load completing afterwards is not attached to a closing screen.
     */
    private boolean hasFinished;

    private void onCloseClick(View v) {
        finish();
    }

    private void showCloseButton() {
        close.setVisibility(View.VISIBLE);
    }

    /**
     * Called once per loader lifetime from loadNativeAd; later loads reuse the loader and these
     * listeners.
     */
    private void initNativeAd() {
        nativeAdLoader = new MaxNativeAdLoader(AdUnitIds.adUnitId11, this);
        nativeAdLoader.setRevenueListener(ad -> {
            MaxRevenueTracker.getInstance().reportAdRevenue(ad);
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdLogger.logError("Max native inter onClick");
                loadNativeAd();
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                AdLogger.logDebug("Max Native inter onNativeFail error: " + error);
            }

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                AdLogger.logDebug("Max native inter onNativeLoad");
                // Keeps only one ad: the previous one is destroyed before the new one takes its
                // place.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                NativeInterActivity.this.nativeAdView = nativeAdView;
                if (nativeAd != null && nativeAdLoader != null) {
                    showNativeAd(nativeAdView, nativeAd);
                }
                // Pairs with the inter_profile_load_start event sent when the load begins.
                MobclickAgent.onEvent(NativeInterActivity.this, "inter_profile_load_success");
            }
        });
    }

    private void loadNativeAd() {
        // Nothing loads while ads are blocked, leaving only the progress bar and the close button
        // on screen.
        if (AdManagerProvider.isAdsBlocked()) {
            return;
        }
        if (nativeAdLoader == null) {
            initNativeAd();
        }
        MobclickAgent.onEvent(this, "inter_profile_load_start");
        // The stored rate is cast to int, dropping any fraction; it is re-applied on each load so
        // that a changed setting takes effect.
        adLayout.setShowRate((int) AppPrefs.getInstance().getAdNativeProfileOutRate());
        // A blocked tap on the ad starts a new load instead of reaching the ad.
        adLayout.setLimitListener(() -> {
            loadNativeAd();
        });
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ad_native_inter)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setAdvertiserTextViewId(R.id.ad_price)
                .setIconImageViewId(R.id.ad_app_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setOptionsContentViewGroupId(com.zalsaria.live.R.id.options_view)
                .setCallToActionButtonId(R.id.action_button)
                .build();
        nativeAdLoader.loadAd(new MaxNativeAdView(binder, this));
    }

    private void showNativeAd(MaxNativeAdView nativeAdView, MaxAd nativeAd) {
        // The spinner is hidden whether the ad is shown or discarded.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        if (!hasFinished) {
            adLayout.removeAllViews();
            adLayout.addView(nativeAdView);
            adLayout.setVisibility(View.VISIBLE);
        } else {
            if (nativeAdLoader != null && nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                this.nativeAd = null;
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NativeInterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Back is ignored, so the close button is the only way to leave.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so showNativeAd discards any ad that arrives later.
        hasFinished = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_native_inter);
        adLayout = findViewById(R.id.adChildLayout);
        close = findViewById(R.id.close);
        progress = findViewById(R.id.progress);

        close.setOnClickListener(v -> {
            onCloseClick(v);
        });
        // The close button is made visible three seconds after creation.
        close.postDelayed(() -> {
            showCloseButton();
        }, 3000);

        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the current ad before the loader; nulling the loader makes the null check in
        // onNativeAdLoaded skip showing a late ad.
        if (nativeAdLoader != null){
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }
}
