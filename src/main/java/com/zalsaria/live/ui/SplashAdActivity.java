/*
 * Interim screen that counts down while, for logged-in users whose type is not 1, an AppLovin MAX
 * native ad loads into an AdLimitLayout. The user reaches HomeActivity when the countdown hits 0
 * or skip is tapped. goMain is the single exit, and hasClicked makes it launch once. hasFinished,
 * set in finish, makes a late ad get destroyed instead of shown. onDestroy cancels the countdown
 * and the init listener and releases the ad and its loader.
 */
package com.zalsaria.live.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.zalsaria.live.R;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.zalsaria.live.ads.AdLimitLayout;
import com.zalsaria.live.ads.AdLogger;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.ads.MaxRevenueTracker;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.umeng.analytics.MobclickAgent;

public class SplashAdActivity extends BaseActivity {
    private boolean hasClicked;
    private TextView time;
    /**
     * Seconds on the label. Each tick takes 1200 ms, so starting from 5 the screen leaves after
     * five ticks, about 6000 ms after initView.
     */
    private int count = 5;
    private boolean hasFinished;

    private AdLimitLayout adLayout;
    private MaxNativeAdView nativeAdView;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;

    // Countdown before leaving the splash ad
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            count--;
            time.setText(count + "s");
            if (count > 0) {
                handler.sendEmptyMessageDelayed(0, 1200);
            } else
                goMain();
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressedSupport() {}

    private void onSkipClick(View view) {
        goMain();
    }

    private void requestAdLoad() {
        MobclickAgent.onEvent(this, "splash_ad_load_request");
        loadNativeAd();
    }

    private void goMain() {
        // Both the countdown and the skip button reach this method. The flag stops a second
        // HomeActivity launch when both fire.
        if (!hasClicked) {
            hasClicked = true;
            Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("content", getIntent().getStringExtra("content"));
            startActivity(intent);
            finish();
        }
    }

    private void initNativeAd() {
        // Created lazily on the first load and reused for every reload until onDestroy.
        nativeAdLoader = new MaxNativeAdLoader(AdUnitIds.adUnitId7, this);
        // Revenue callbacks for each ad are forwarded to MaxRevenueTracker.
        nativeAdLoader.setRevenueListener(ad -> MaxRevenueTracker.getInstance().reportAdRevenue(ad));
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                AdLogger.logError("Max native splash onNativeLoad");

                // The previous ad is destroyed before it is replaced, so at most one loaded ad is
                // held.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = ad;
                SplashAdActivity.this.nativeAdView = nativeAdView;
                if (nativeAd != null && nativeAdLoader != null) {
                    showNativeAd(nativeAdView, nativeAd);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError error) {
                super.onNativeAdLoadFailed(s, error);
                AdLogger.logError("Max Native splash onNativeFail error: " + error);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdLogger.logDebug("Max native splash onClick");
                // A click starts loading a replacement ad into the same layout.
                loadNativeAd();
            }
        });
    }

    private void loadNativeAd() {
        // When ads are blocked nothing loads, and the countdown alone decides when the screen
        // leaves.
        if (AdManagerProvider.isAdsBlocked()) {
            return;
        }
        if(nativeAdLoader == null) {
            initNativeAd();
        }
        // The stored rate is cast to int for the layout. The limit listener reloads through this
        // same method when the layout triggers it.
        adLayout.setShowRate((int) AppPrefs.getInstance().getAdNativeSplashRate());
        SplashAdActivity self = this;
        adLayout.setLimitListener(() -> self.loadNativeAd());
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(com.zalsaria.live.R.layout.layout_ad_native_splash)
                .setTitleTextViewId(com.zalsaria.live.R.id.native_ad_title)
                .setBodyTextViewId(com.zalsaria.live.R.id.native_ad_body)
                .setAdvertiserTextViewId(com.zalsaria.live.R.id.native_ad_advertiser)
                .setIconImageViewId(com.zalsaria.live.R.id.native_ad_icon_image)
                .setMediaContentViewGroupId(com.zalsaria.live.R.id.native_ad_media)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(com.zalsaria.live.R.id.native_ad_call_to_action)
                .build();
        // Each load gets a new view from the binder, which maps the splash ad layout's title,
        // body, advertiser, icon, media, options and call-to-action views.
        nativeAdLoader.loadAd(new MaxNativeAdView(binder, this));
    }

    private void showNativeAd(MaxNativeAdView adView, MaxAd ad) {
        // After finish, a newly arrived ad is destroyed instead of being attached to a closing
        // screen.
        if (!hasFinished) {
            adLayout.removeAllViews();
            adLayout.addView(adView);
            adLayout.setVisibility(View.VISIBLE);
        } else {
            if (nativeAdLoader != null && ad != null) {
                nativeAdLoader.destroy(ad);
                nativeAd = null;
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashAdActivity.class));
    }

    @Override
    public void finish() {
        super.finish();
        // Marks the activity as finishing so showNativeAd takes its destroy path for any load that
        // completes afterwards.
        hasFinished = true;
    }

    @Override
    protected void initView() {
        systemBar();
        time = findViewById(com.zalsaria.live.R.id.time);
        adLayout = findViewById(com.zalsaria.live.R.id.splash_ad_layout);
        findViewById(com.zalsaria.live.R.id.splash_skip).setOnClickListener(view -> onSkipClick(view));
        // Ads load only with a token and a user type other than 1. If the SDK is still
        // initializing, a listener keyed by the class name loads the ad once it is ready.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getToken()) && AppPrefs.getInstance().getUserInfo().getUserType() != 1) {
            if (AdManagerProvider.getManager(this).isInitialized()) {
                loadNativeAd();
            } else {
                AdManagerProvider.getManager(this).addInitListener(SplashAdActivity.class.getSimpleName(), () -> requestAdLoad());
            }
        }
        time.setText(count + "s");
        // The label starts at "5s" and the first tick comes after 1200 ms.
        handler.sendEmptyMessageDelayed(0, 1200);
    }

    @Override
    protected int getContentView() {
        return com.zalsaria.live.R.layout.activity_splash_ad;
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks keeps the countdown from calling goMain after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        // The key matches the one used in initView, so a pending init callback cannot load into a
        // destroyed screen.
        AdManagerProvider.getManager(this).removeInitListener(SplashAdActivity.class.getSimpleName());
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            // The held ad is destroyed before the loader, and the field is cleared afterwards.
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }
}
