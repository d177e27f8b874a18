/*
 * Hosts the lucky grid and links it to rewarded ads and the reward request. Tapping the grid's
 * center asks for an ad, and when the ad grants its reward the spin starts. The spin asks the
 * presenter for the reward, and the reply tells the grid which slot to stop on. When the grid
 * stops it asks for the popup, which is shown after a short delay. The ad callback is added before
 * each ad is shown and removed after each reward and on destroy.
 */
package com.zalsaria.live.ui.adsgetcoin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.databinding.DialogNineLuckyPanelBinding;
import com.zalsaria.live.network.bean.AdInfoResponse;
import com.zalsaria.live.network.bean.AdRewardResponse;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.adsgetcoin.model.CoinMultiItem;
import com.zalsaria.live.ui.adsgetcoin.contract.AdInfoView;
import com.zalsaria.live.ui.adsgetcoin.contract.AdRewardView;
import com.zalsaria.live.ui.adsgetcoin.presenter.AdPresenter;
import com.zalsaria.live.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class NineLuckyPanelActivity extends BaseMvpActivity<DialogNineLuckyPanelBinding, AdInfoView, AdRewardView> implements AdRewardView {
    private CoinMultiItem nineLuckyPanelBean;
    private boolean requestNewAds;
    /**
     * One callback serves every ad request on the same unit; requestNewAds marks a pending request
     * so that a later successful load can still show the ad.
     */
    private AdManagerProvider.AdCallback adsCallback = new AdManagerProvider.AdCallback() {
        @Override
        public void onLoaded(boolean result) {
            // Shows the ad only if the load succeeded, the unit reports ready and a request is
            // pending; clearing requestNewAds stops later loads from showing it again.
            if (result && AdManagerProvider.getManager(NineLuckyPanelActivity.this).isRewardedReady(AdUnitIds.adUnitId2)
                    && requestNewAds) {
                mBinding.luckyView.setLoadingAd(false);
                AdManagerProvider.getManager(mContext).showRewardedAd(AdUnitIds.adUnitId2);
                requestNewAds = false;
            }
        }

        @Override
        public void onDisplayFailed() {
            super.onDisplayFailed();
            // Clears the center spinner so the free button can be tapped again, then tells the
            // user and logs the failure.
            mBinding.luckyView.setLoadingAd(false);
            ToastUtil.show(SocialApplication.getContext().getString(R.string.ad_unavailable));
            MobclickAgent.onEvent(getApplicationContext(), "spin_ad_load_failed");
        }

        @Override
        public void onRewardGranted(boolean success) {
            // Starts the spin, then detaches this callback and preloads the next ad for the same
            // unit.
            startGame();
            AdManagerProvider.getManager(NineLuckyPanelActivity.this).removeRewardedCallback(AdUnitIds.adUnitId2, adsCallback);
            AdManagerProvider.getManager(NineLuckyPanelActivity.this).loadRewardedAd(AdUnitIds.adUnitId2);
        }
    };
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, NineLuckyPanelActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    private void startGame() {
        mBinding.luckyView.startSpin();
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void showRewardPopup() {
        NineLuckyPanelRewardDialog.create(getSupportFragmentManager(), nineLuckyPanelBean).show();
    }

    private void loadAd() {
        // Ignored while the grid spins, so a second tap cannot request another ad mid-spin.
        if (mBinding.luckyView.isSpinning()) {
            return;
        }
        // The callback must be registered before showRewardedAd so that a load or reward from this
        // request reaches it; the spinner shows only when no ad is ready yet.
        AdManagerProvider.getManager(mContext).addRewardedCallback(AdUnitIds.adUnitId2, adsCallback);
        mBinding.luckyView.setLoadingAd(!AdManagerProvider.getManager(this).isRewardedReady(AdUnitIds.adUnitId2));
        AdManagerProvider.getManager(mContext).showRewardedAd(AdUnitIds.adUnitId2);
        requestNewAds = true;
    }

    private void showRewardDialog() {
        // Waits 800 ms after the spin stops before opening the popup; the item shown is the one
        // stored by the last requestRewardSucceed.
        mBinding.getRoot().postDelayed(() -> showRewardPopup(), 800);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.loadAdInfo();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_nine_lucky_panel;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected void initView() {
        // onSpinRequested fires from startSpin, so the reward request goes out as the spin begins,
        // and its reply then sets the stop slot.
        mBinding.luckyView.setGameListener(new GameListener() {
            @Override
            public void onSpinRequested() {
                mPresenter.requestReward();
            }

            @Override
            public void onAdRequested() {
                loadAd();
            }

            @Override
            public void onRewardReady() {
                showRewardDialog();
            }
        });

        mBinding.ivClose.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void requestInfoSucceed(ApiResponse<AdInfoResponse> response) {
        // Fills the grid and its free-count cell; a spin can start only after this, because
        // startSpin needs the info.
        mBinding.luckyView.setData(response.getData());
    }

    @Override
    public void requestRewardSucceed(ApiResponse<AdRewardResponse> response) {
        // The view matches the reward id against each cell's span size, so the logged "number" is
        // that matched value. Column index 1 is logged as gem and column index 2 as diamond.
        nineLuckyPanelBean = mBinding.luckyView.applyReward(response.getData());
        HashMap<String, String> map = new HashMap<>();
        map.put("number",String.valueOf(nineLuckyPanelBean.getSpanSize()));
        if (nineLuckyPanelBean.getColumnIndex() ==1){
            MobclickAgent.onEvent(getApplicationContext(), "get_free_gem",map);
        }else if (nineLuckyPanelBean.getColumnIndex() ==2){
            MobclickAgent.onEvent(getApplicationContext(), "get_free_diamond",map);
        }
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.loadingProgress.setVisibility(View.GONE);
    }

    public void loadRequestStarted() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    protected AdInfoView initPresenter() {
        return new AdPresenter();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        systemBar(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the shared callback so ad events after this activity is gone no longer reach
        // its views.
        AdManagerProvider.getManager(this).removeRewardedCallback(AdUnitIds.adUnitId2, adsCallback);
    }
}
