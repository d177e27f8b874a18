/*
 * First screen on launch: it starts remote config, a splash banner request and an upload-config
 * request, then routes by login state after a fixed delay. Both responses are written into
 * AppPrefs, and SplashBannerActivity reads the stored banner from there. A logged-in user of type
 * 1 goes to HomeActivity with the stored banner image URL, any other logged-in user goes to
 * SplashAdActivity, and a user without a token goes to login. The "content" intent extra is passed
 * on every route except login.
 */
package com.zalsaria.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalsaria.live.R;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.SplashBannerInfo;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.config.RemoteConfigManager;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.event.UploadConfig;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.activity.ActivityStack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SplashActivity extends BaseActivity {
    /**
     * Subscription of the upload-config request, released if that request fails.
     */
    private Disposable fileInfoDisposable;
    /**
     * Subscription of the banner request, released once a response arrives.
     */
    private Disposable splashDisposable;

    @Override
    protected void initData() {

    }

    private void onFileInfoError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(fileInfoDisposable);
    }

    private void onSplashResponse(ApiResponse s) throws Exception {
        // Only code 200 stores the banner; any other code leaves the stored banner unchanged.
        if (s.getCode() == 200) {
            AppPrefs.getInstance().setSplashBannerInfo((SplashBannerInfo) s.getData());
        }
        RxUtils.dispose(splashDisposable);
    }

    private void getFileInfo() {
        // Each request carries a random UUID and the current time in milliseconds. The success
        // handler stores getData() whatever the response code is.
        fileInfoDisposable = ApiClient.getApiService().fileInfo(UUID.randomUUID().toString(),System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<UploadConfig>>() {
                    @Override
                    public void accept(ApiResponse<UploadConfig> s) throws Exception {
                        AppPrefs.getInstance().setFileInfo(s.getData());
                    }
                }, throwable -> {
                    onFileInfoError(throwable);
                });
    }

    private void getSplashBtm(){
        // Without network go straight to the home screen
        if (!ApiClient.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("content", getIntent().getStringExtra("content"));
            startActivity(intent);
            finish();
            return;
        }
        splashDisposable = ApiClient.getApiService().requestSplash(UUID.randomUUID().toString(),System.currentTimeMillis())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    onSplashResponse(s);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void checkLoginAndNavigate() {
        // A non-empty stored token counts as logged in.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getToken())) {
            // Type 1 skips the splash ad. Every other type goes to SplashAdActivity, which
            // receives the content extra but not the banner.
            if(AppPrefs.getInstance().getUserInfo().getUserType() != 1) {
                Intent intent = new Intent(this, SplashAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("content",getIntent().getStringExtra("content"));
                startActivity(intent);
                finish();
            } else {
                Intent homeIntent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On this route HomeActivity always receives a "splashBanner" extra, set to an
                // empty string when no banner is stored.
                if(AppPrefs.getInstance().getSplashBannerInfo() != null) {
                    homeIntent.putExtra("splashBanner", AppPrefs.getInstance().getSplashBannerInfo().getImageUrl());
                } else {
                    homeIntent.putExtra("splashBanner", "");
                }
                homeIntent.putExtra("content",getIntent().getStringExtra("content"));
                startActivity(homeIntent);
                finish();
            }
        } else {
            LoginActivity.start(this);
            finish();
        }
    }
    @Override
    protected void initView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    protected void initAds() {
        AdManagerProvider.getManager(this).initialize();
    }

    protected void startSplashFlow() {
        systemBar();
        // The fetch is started without waiting for it; navigation does not depend on its result.
        RemoteConfigManager.getInstance().fetchConfig();
        // Navigation fires after 2000 ms whether or not the banner request has returned. A banner
        // arriving later is only used on a later launch.
        // The offline branch of getSplashBtm has already navigated and finished by then.
        new Handler().postDelayed(() -> { if (!isFinishing()) checkLoginAndNavigate(); }, 2000);
        getSplashBtm();
        getFileInfo();
        AppPrefs.getInstance().setSplashHome(true);
        AppPrefs.getInstance().setVersionInfo(null);
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relaunched from the launcher while already running: just bring the existing task forward
        if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & getIntent().getFlags()) != 0 && TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            // With a content payload, every other activity except HomeActivity is closed before
            // the flow restarts.
            ActivityStack.getInstance().finishAllExcept(HomeActivity.class);
        }

        // Ad SDK initialization starts here, ahead of SplashAdActivity. That screen loads
        // immediately if the SDK is ready, or registers an init listener if not.
        initAds();
        startSplashFlow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
