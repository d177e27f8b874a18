/*
 * Runs a boost promotion screen. It has a one-page ViewPager with clamped left and right arrows
 * and a guide view that pulses in an endless loop. Tapping boost sends non-members to the
 * subscription page. For members it sends a boost request with flag 1; on code 200 it refetches
 * the user profile, stores it, shows a success toast and finishes. The request's Disposable is
 * released by whichever of the result handler, the error handler, the non-200 branch or onDestroy
 * comes first.
 */
package com.zalsaria.live.ui.boost;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.PageAdapter;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityBoostBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.boost.fragment.BoostCompareFragment;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;

public class BoostActivity extends BaseActivity<ActivityBoostBinding> {

    private ArrayList<Fragment> fragments;

    /**
     * Page index that switchIndex clamps to 0 through fragments.size() - 1.
     */
    private int currentIndex = 0;

    /**
     * Created in animContinue and cancelled in onDestroy.
     */
    private ValueAnimator mAnimator;
    /**
     * Holds the boost-then-profile chain so it can be disposed on completion, on failure or when
     * the activity is destroyed.
     */
    private Disposable mBoostDisposable;

    private int[] titles = new int[]{
            R.string.boost_title,
            R.string.boost_title2,
            R.string.boost_title3,
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, BoostActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boost;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        systemBar();
        setStatusBar(true);
        mBinding.imgBack.setOnClickListener(this::onBackClick);
        mBinding.tvBoost.setOnClickListener(this::onBoostClick);
        initVP();
        animContinue();
    }

    private void animContinue() {
        // The guide's base width is 85% of the screen, e.g. 918 px on a 1080 px screen.
        float screenWidth = ScreenUtils.getScreenWidth() * 0.85f;
        int width = 45;
        // Scale factor from 1 to 1.8 over 1000 ms after a 1500 ms delay, looping indefinitely;
        // each frame resizes and fades the guide view.
        mAnimator = ValueAnimator.ofFloat(1, 1.8f);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.viewGuide.getLayoutParams();
        mAnimator.addUpdateListener(animation ->
                updateGuideAnimation(1.8f, screenWidth, width, params, animation));
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.INFINITE);
        mAnimator.setDuration(1000);
        mAnimator.setStartDelay(1500);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }


    private void updateGuideAnimation(float alpha, float screenWidth, int width,
                                      ConstraintLayout.LayoutParams params, ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // The extra width is zero at fraction 1 and grows to dp2px(81) * 0.8 at fraction 1.8,
        // because (int)(45 * 1.8) = 81.
        params.width = (int) (screenWidth + ScreenUtils.dp2px((int) (width * fraction)) *
                (fraction - 1));
        // the guide keeps a 315:50 ratio of the base width while it grows
        params.height = (int) (screenWidth / 315.0f * 50.0f * fraction);
        // With alpha passed as 1.8, opacity drops from 0.8 to 0 as the view grows.
        mBinding.viewGuide.setAlpha(alpha - fraction);
        mBinding.viewGuide.setLayoutParams(params);
    }

    private void onLeftClick(View view) {
        switchIndex(true);
    }

    private void onRightClick(View view) {
        switchIndex(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initVP() {
        // Only one page is added, so the arrow buttons cannot move away from index 0.
        fragments = new ArrayList<>();
        fragments.add(new BoostCompareFragment());
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);

        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.viewPager.setCurrentItem(0);
        mBinding.imgLeft.setOnClickListener(this::onLeftClick);
        mBinding.imgRight.setOnClickListener(this::onRightClick);
    }

    /**
     * Any membership value other than 1 logs the vip_hot_boost event and opens the subscription
     * screen; only 1 sends the boost request.
     */
    private void onBoostClick(View view) {
        //先判断是否开通会员
        if (AppPrefs.getInstance().getUserInfo().getMembership() != 1) {
            //未开通会员
            AnalyticsManager.getInstance().logEvent("vip_hot_boost");
            SubscriptionActivity.start(this, 5);
        } else {
            supportBoost();
        }
    }

    /**
     * Steps the index, then clamps it low and high. With the single fragment here, size() - 1 is
     * 0, so every click settles on page 0.
     */
    private void switchIndex(boolean isLeft) {
        if (isLeft) {
            currentIndex = currentIndex - 1;
        } else {
            currentIndex = currentIndex + 1;
        }
        if (currentIndex <= 0) {
            currentIndex = 0;
        }
        if (currentIndex >= fragments.size() - 1) {
            currentIndex = fragments.size() - 1;
        }
        mBinding.viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        RxUtils.dispose(mBoostDisposable);
    }

    private void supportBoost() {
        // Each call sends a fresh random UUID and the current time in milliseconds. The network
        // work runs on the io scheduler and the handlers run on the main thread.
        mBoostDisposable = ApiClient.getApi().supportBoost(UUID.randomUUID().toString(), System.currentTimeMillis(),
                1).map(BoostResultMapper.INSTANCE).flatMap(this::loadUserInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onBoostResult,
                        this::onBoostError);
    }

    private ObservableSource<? extends ApiResponse> loadUserInfo(ApiResponse response) throws Exception {
        // A non-200 code shows an error toast, disposes the chain and returns an empty source, so
        // onBoostResult is never reached.
        if (response.getCode() == 200) {
            return ApiClient.getApi().userInfo(UUID.randomUUID().toString(),
                    System.currentTimeMillis());
        } else {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
            RxUtils.dispose(mBoostDisposable);
            return io.reactivex.Observable.empty();
        }
    }

    private void onBoostResult(ApiResponse result) throws Exception {
        // The profile is stored only on 200, but the success toast and finish happen for any code
        // that reaches here.
        if (result.getCode() == 200) {
            AppPrefs.getInstance().setUserInfo((AnchorProfile) result.getData());
        }
        ToastPopupUtils.show(false, getString(R.string.support_boost_toast), R.drawable.icon_toast_success);
        finish();
        RxUtils.dispose(mBoostDisposable);
    }

    /**
     * On failure the activity stays open, so the user can tap boost again.
     */
    private void onBoostError(Throwable error) throws Exception {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        RxUtils.dispose(mBoostDisposable);
    }
}
