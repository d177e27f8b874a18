/*
 * Runs a matching screen that pulses an icon, animates a "finding" caption and asks the server for
 * a match partner, retrying every five seconds until one is found or the wait runs out. The isVIP
 * intent extra decides which endpoint is called and which analytics event names are sent.
 * mDisposable holds the one request in flight, and retryTimerDisposable marks whether the retry
 * timer runs. A match shows the partner's avatar and, after fixed delays, posts an IMCallEvent.
 * Closing, pausing or timing out ends in finish(), and onDestroy then clears pending callbacks,
 * the animator, the request and the timer.
 */
package com.zalsaria.live.ui.factmatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.ActivityFactMatchBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.me.bean.UserInfo;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FactMatchActivity extends BaseActivity<ActivityFactMatchBinding> {

    /**
     * Read once in initView; it picks fastMatch or userFastMatch for every request and the match_
     * or user_match_ event names.
     */
    private boolean isVIP;
    private ValueAnimator mValueAnimator;

    /**
     * Created with the no-argument constructor during activity construction, so its posts run on
     * the main thread; it carries the caption loop and the delayed success steps.
     */
    private Handler mHandler = new Handler();
    /**
     * The pending match request; the guard in fastMatch and userFastMatch reads it, so the
     * handlers must dispose it when a response or error arrives or no later retry could start.
     */
    private Disposable mDisposable;

    /**
     * Non-null means the retry timer is running, and failure handlers start a timer only when it
     * is null, so a failure never stacks a second timer.
     */
    private Disposable retryTimerDisposable;

    /**
     * A 200 code with data stops retries and shows the result; any other code starts the timer if
     * needed. A null response does neither, so a timer that already runs keeps polling.
     */
    private void handleMatchResponse(ApiResponse<UserInfo> userInfoApiResponse) throws Exception {
        if (ObjectUtils.isNotNull(userInfoApiResponse)) {
            if (userInfoApiResponse.getCode() == 200 && userInfoApiResponse.getData() != null) {
                stopTime();
                onSuccess(userInfoApiResponse);
            } else {
                if (retryTimerDisposable == null)
                    rxTime();
            }
        }
        RxUtils.dispose(mDisposable);
    }

    /**
     * A network error is handled like a failed code: it starts polling if nothing polls yet.
     */
    private void handleMatchError(Throwable throwable) throws Exception {
        if (retryTimerDisposable == null)
            rxTime();
        RxUtils.dispose(mDisposable);
    }

    private void fastMatch() {
        // A request that is still pending is left to finish, and no second one starts beside it.
        if (mDisposable != null && !mDisposable.isDisposed())
            return;
        mDisposable = ApiClient.getInstance().fastMatch(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(userInfoApiResponse -> handleMatchResponse(userInfoApiResponse), throwable -> handleMatchError(throwable));
    }

    /**
     * Applies the animator's 1.0 to 1.3 to 1.0 value to both axes, so the icon grows evenly and
     * its aspect stays the same.
     */
    private void onScaleUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        mBinding.imgLike.setScaleX(animatedValue);
        mBinding.imgLike.setScaleY(animatedValue);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fact_match;
    }

    private void showFastMatchSuccess(ApiResponse<UserInfo> userInfoApiResponse) {
        UserInfo userInfo = userInfoApiResponse.getData();
        mBinding.imgLike.setVisibility(View.INVISIBLE);
        // Glide cannot be started for a destroyed activity, so the avatar is loaded only while the
        // screen is alive; the call event below is still scheduled.
        if (!isDestroyed() && !isFinishing()) {
            Glide.with(mBinding.imgIcon)
                    .load(userInfo.getHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .circleCrop()
                            .placeholder(R.drawable.ic_no_gender))
                    .into(mBinding.imgIcon);
        }
        // Added to the 1500 ms in onSuccess, the call starts about 3.5 s after the response. If
        // the screen is destroyed first, onDestroy removes this callback and no call is posted.
        mHandler.postDelayed(() -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "match_success_call");
            EventBus.getDefault().post(new IMCallEvent(userInfo.getUserId(), 2, ImChatConverter.fromMeUser(userInfo)));
        }, 2000);
    }

    /**
     * Matches showFastMatchSuccess but takes an AnchorProfile, converts it with fromMeDetail and
     * logs an extra gems_fast_match event.
     */
    private void showUserMatchSuccess(ApiResponse<AnchorProfile> userInfoApiResponse) {
        AnchorProfile userInfo = userInfoApiResponse.getData();
        mBinding.imgLike.setVisibility(View.INVISIBLE);
        if (!isDestroyed() && !isFinishing()) {
            Glide.with(mBinding.imgIcon)
                    .load(userInfoApiResponse.getData().getHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .circleCrop()
                            .placeholder(R.drawable.ic_no_gender))
                    .into(mBinding.imgIcon);
        }
        mHandler.postDelayed(() -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_success_call");
            AnalyticsManager.getInstance().logEvent("gems_fast_match");
            EventBus.getDefault().post(new IMCallEvent(userInfo.getUserId(), 2, ImChatConverter.fromMeDetail(userInfo)));
        }, 2000);
    }

    /**
     * Interval ticks start at 0 and come 5 s apart, so ticks 0 to 11 try again and tick 12, about
     * 65 s after the timer began, ends with a timeout. A tick that arrives while a request is
     * still pending does nothing, because of the guard in the request methods.
     */
    private void onRetryTick(Long aLong) throws Exception {
        MobclickAgent.onEvent(SocialApplication.getContext(), "chat_usermatch_match_request_times");
        if (aLong >= 12) {
            stopTime();
            onError(true);
        } else {
            if (!isVIP) {
                fastMatch();
            } else {
                userFastMatch();
            }
        }
    }

    /**
     * Serves both the timeout (isTimeout true) and the close button (false); the two differ only
     * in event names and toast text, and both end the screen.
     */
    private void onError(boolean isTimeout) {
        if(!isVIP){
            MobclickAgent.onEvent(SocialApplication.getContext(), "match_fail");
            AnalyticsTracker.getInstance().trackEvent("match_fail");
        }else{
            MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_fail");
            AnalyticsTracker.getInstance().trackEvent("user_match_fail");
        }
        RxUtils.dispose(mDisposable);
        if (isTimeout){
            if(!isVIP){
                MobclickAgent.onEvent(SocialApplication.getContext(), "match_cancel");
                AnalyticsTracker.getInstance().trackEvent("match_cancel");
            }else{
                MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_cancel");
                AnalyticsTracker.getInstance().trackEvent("user_match_cancel");
            }
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.no_match_yet), R.drawable.toast_warn);
        }else{
            if(!isVIP){
                MobclickAgent.onEvent(SocialApplication.getContext(), "match_cancel_click");
                AnalyticsTracker.getInstance().trackEvent("match_cancel_click");
            }else{
                MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_cancel_click");
                AnalyticsTracker.getInstance().trackEvent("user_match_cancel_click");
            }
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.cancel_match), R.mipmap.gift_success);
        }
        finish();
    }

    /**
     * Only logs the event and waits 1500 ms before showing the result; the timer was already
     * stopped by the caller.
     */
    private void onSuccess(final ApiResponse<UserInfo> userInfoApiResponse) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "match_success");
        mHandler.postDelayed(() ->
                showFastMatchSuccess(userInfoApiResponse), 1500);
    }

    private void onUserMatchSuccess(final ApiResponse<AnchorProfile> userInfoApiResponse) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_success");
        mHandler.postDelayed(() ->
                showUserMatchSuccess(userInfoApiResponse), 1500);
    }

    /**
     * Same flow as handleMatchResponse for the VIP endpoint, and it also logs success or failure
     * on every response that is not null.
     */
    private void handleUserMatchResponse(ApiResponse<AnchorProfile> userInfoApiResponse) throws Exception {
        if (ObjectUtils.isNotNull(userInfoApiResponse)) {
            if (userInfoApiResponse.getCode() == 200 && userInfoApiResponse.getData() != null) {
                stopTime();
                MobclickAgent.onEvent(this, "chat_usermatch_match_succ");
                onUserMatchSuccess(userInfoApiResponse);
            } else {
                MobclickAgent.onEvent(this, "chat_usermatch_match_fail");
                if (retryTimerDisposable == null)
                    rxTime();
            }
        }
        RxUtils.dispose(mDisposable);
    }

    /**
     * The first tick comes 5 s after this call, not at once, because the initial delay matches the
     * period.
     */
    private void rxTime() {
        retryTimerDisposable = Observable.interval(5, 5, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(along ->
                onRetryTick(along), Throwable::printStackTrace);
    }

    private void handleUserMatchError(Throwable throwable) throws Exception {
        if (retryTimerDisposable == null)
            rxTime();
        RxUtils.dispose(mDisposable);
    }

    @Override
    protected void initView() {
        // Defaults to false, so a launch without the extra uses the plain fastMatch path.
        isVIP = getIntent().getBooleanExtra("isVIP", false);
        if(!isVIP) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "match_page_show");
            AnalyticsTracker.getInstance().trackEvent("match_page_show");
        }else{
            MobclickAgent.onEvent(SocialApplication.getContext(), "user_match_page_show");
            AnalyticsTracker.getInstance().trackEvent("user_match_page_show");
        }
        systemBar();
        mValueAnimator = ValueAnimator.ofFloat(1.0f, 1.3f, 1.0f);
        mValueAnimator.addUpdateListener(animation -> onScaleUpdate(animation));
        SvgaLoader.load("fast_match.svga", mBinding.svgBg);
        mBinding.svgBg.setLoops(-1);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The animator values already go 1.0 to 1.3 and back, so each 750 ms cycle is a full
        // pulse.
        mValueAnimator.setRepeatMode(-1);
        mValueAnimator.setDuration(750);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FactMatchActivity.this, "chat_usermatch_match_cancel");
                // The close button goes the same way as a timeout, with isTimeout false, so the
                // user sees the cancel toast.
                onError(false);
            }
        });
        startLoadingTextAnim();
        // The first request goes out at once; the retry timer starts only after it fails.
        if(!isVIP)
            fastMatch();
        else
            userFastMatch();
    }

    @Override
    protected void initData() {

    }

    private void startLoadingTextAnim() {
        mHandler.post(mLoadingTextAnim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, which stops the caption loop and any
        // delayed success or call step.
        mHandler.removeCallbacksAndMessages(null);
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
            mValueAnimator.removeAllListeners();
            mValueAnimator = null;
        }
        RxUtils.dispose(mDisposable);
        // Disposes the timer too, so no tick starts a request after the screen is gone.
        stopTime();
    }

    private void stopTime() {
        // retryTimerDisposable is set back to null only here, which lets a later failure call
        // rxTime again.
        if (retryTimerDisposable != null && !retryTimerDisposable.isDisposed()) {
            retryTimerDisposable.dispose();
            retryTimerDisposable = null;
        }
    }

    @Override
    public void onBackPressedSupport() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground ends the match, and the search does not go on in the background.
        finish();
    }

    /**
     * Repeats itself every 500 ms until onDestroy clears the handler; step counts runs, so step 6
     * gives index 2 and two dots, and the caption cycles through zero to three dots.
     */
    private Runnable mLoadingTextAnim = new Runnable() {
        private int step = 0;

        @Override
        public void run() {
            int index = step % 4;
            String appendStr = "";
            if (index == 0) {
                appendStr = "";
            } else if (index == 1) {
                appendStr = ".";
            } else if (index == 2) {
                appendStr = "..";
            } else {
                appendStr = "...";
            }
            String matchingText = mContext.getString(R.string.finding_partner, appendStr);
            mBinding.tvMatch.setText(matchingText);
            // Posting before step++ still gives the right order, because the next run comes only
            // after this one has returned.
            mHandler.postDelayed(this, 500);
            step++;
        }
    };

    /**
     * Mirrors fastMatch for the VIP endpoint and keeps the same single-request guard.
     */
    private void userFastMatch() {
        if (mDisposable != null && !mDisposable.isDisposed())
            return;
        mDisposable = ApiClient.getInstance().userFastMatch(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(userApiResponse -> handleUserMatchResponse(userApiResponse), throwable -> handleUserMatchError(throwable));
    }

    public static void start(Context activity, boolean isVIP) {
        Intent intent = new Intent(activity, FactMatchActivity.class);
        intent.putExtra("isVIP", isVIP);
        // startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK on
        // Android, so the flag is added only in that case.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
}
