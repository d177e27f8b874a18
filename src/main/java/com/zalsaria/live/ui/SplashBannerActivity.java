/*
 * Shows a full-screen banner built from the banner info in AppPrefs: the image, an optional
 * caption, and a timer that opens HomeActivity after the banner's duration. Tapping the image or
 * caption when a link is set opens that link through DeepLinkUtils and finishes instead. Any pause
 * finishes the activity and cancels the timer, so it does not stay behind the next screen.
 */
package com.zalsaria.live.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.SplashBannerActivityBinding;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.widget.DeepLinkUtils;

public class SplashBannerActivity extends BaseActivity<SplashBannerActivityBinding> {

    /**
     * Milliseconds before going home. It stays 3000 unless banner info exists; for example, a
     * duration of 4 gives 4000.
     */
    private long splashTime = 3000;

    @Override
    protected void initData() {

    }

    Handler handler = new Handler();

    private void onSplashTimeout() {
        goHome();
    }

    private void click() {
        // With no banner or an empty link, a tap does nothing and the timer keeps running.
        if (AppPrefs.getInstance().getSplashBannerInfo() == null ||
                TextUtils.isEmpty(AppPrefs.getInstance().getSplashBannerInfo().getLink())) {
            return;
        }
        if(handler != null) {
            // Removing the pending timeout stops HomeActivity from opening on top of the link
            // target.
            handler.removeCallbacksAndMessages(null);
        }
        DeepLinkUtils.openUrl(this, AppPrefs.getInstance().getSplashBannerInfo().getLink());
        finish();
    }

    private void onImageClick(View view) {
        click();
    }

    private void onTextClick(View view) {
        click();
    }

    private void goHome() {
        // Does not finish this activity itself; onPause does that once HomeActivity covers it.
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("content", getIntent().getStringExtra("content"));
        startActivity(intent);
    }

    @Override
    protected void initView() {
        systemBar();
        if (AppPrefs.getInstance().getSplashBannerInfo() != null) {
            splashTime = (AppPrefs.getInstance().getSplashBannerInfo().getDuration() * 1000);
            // A caption without a link is hidden, so a visible caption always has a link for
            // click() to open.
            if (!TextUtils.isEmpty(AppPrefs.getInstance().getSplashBannerInfo().getText())
                    && !TextUtils.isEmpty(AppPrefs.getInstance().getSplashBannerInfo().getLink())) {
                mBinding.tvView.setVisibility(View.VISIBLE);
                mBinding.tvView.setText(AppPrefs.getInstance().getSplashBannerInfo().getText());
            } else {
                mBinding.tvView.setVisibility(View.GONE);
            }
            // The image skips Glide's disk and memory caches, so it is fetched on every showing,
            // and it passes through ImageTransformation.
            Glide.with(mBinding.imgBg)
                    .load(AppPrefs.getInstance().getSplashBannerInfo().getImageUrl())
                    .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(mBinding.imgBg);
        }

        // Scheduled even without banner info, in which case the 3000 ms default applies.
        handler.postDelayed(() -> onSplashTimeout(), splashTime);

        mBinding.imgBg.setOnClickListener(view -> onImageClick(view));

        mBinding.tvView.setOnClickListener(view -> onTextClick(view));
    }

    @Override
    protected int getContentView() {
        return R.layout.splash_banner_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means that leaving the screen by any route, including HomeActivity or
        // a link target covering it, ends this activity.
        finish();
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
