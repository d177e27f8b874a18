/*
 * Runs the message tab: the conversation list, a grid of recommended anchors,
 * notification-permission prompts, match entry buttons, a native ad slot inside the list and a
 * rewarded-video list item. initViewsAndData wires the listeners, starts the rewarded flow once
 * the ad manager reports it is initialized, and loads anchors through the presenter, which calls
 * back into showIMAnchors and loadRequestCompleted. The rewarded chain runs loadVideoAd, then
 * handleVideoAdStatusResult, then doLoadVideoAd; a granted reward runs requestVideoReward and then
 * handleVideoRewardResult, which may preload the next ad. onVisible and onInVisible, also
 * reachable through updateVisible, flip isVisible, so a native ad that finishes loading is shown
 * only while the page is visible and is destroyed otherwise. The loader and the held native ad are
 * released on invisibility and on view destruction.
 */
package com.zalsaria.live.ui.message;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.cloud.im.IMClientManager;
import com.cloud.im.cache.UserCache;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.AdLimitLayout;
import com.zalsaria.live.ads.AdLogger;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.ads.MaxRevenueTracker;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ImConvListFragmentBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.IMAnchorBean;
import com.zalsaria.live.net.bean.VideoRewardResponse;
import com.zalsaria.live.net.bean.VideoStatusResponse;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.factmatch.FactMatchActivity;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.message.adapter.IMRecommendListAdapter;
import com.zalsaria.live.ui.message.contract.IMAnchorPresenter;
import com.zalsaria.live.ui.message.contract.IMAnchorView;
import com.zalsaria.live.ui.message.dialog.VideoRewardDialog;
import com.zalsaria.live.ui.message.presenter.IMAnchorPresenterImpl;
import com.zalsaria.live.ui.rank.RankActivity;
import com.zalsaria.live.utils.NotificationUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class IMConvListFragment extends BaseMvpFragment<ImConvListFragmentBinding, IMAnchorPresenter, IMAnchorView>
        implements IMAnchorView {

    /**
     * Spins the recommend refresh icon; startAnim creates it and stopRefreshAnim cancels it and
     * sets it back to null.
     */
    private ValueAnimator mValueAnimator;
    private IMRecommendListAdapter imRecommendListAdapter;
    /**
     * Holds the most recent notification dialog created in onRealResume; the cancel and confirm
     * handlers below dereference it and are attached only to that dialog.
     */
    private PublicDialog notifyDialog;
    /**
     * Pulse animator on imgGoBg; each startVideoGuideAnimator call replaces it, and it is only
     * ever cancelled, never nulled.
     */
    private ValueAnimator mAnimator;
    /**
     * The native ad currently held; it is always released through nativeAdLoader.destroy before
     * being replaced or when the page goes invisible.
     */
    private MaxAd nativeAd;
    private MaxNativeAdView nativeAdView;
    /**
     * onVisible sets this before calling loadNativeAd and onInVisible clears it; showNativeAd
     * reads it when the load returns, so an ad that arrives after the page went invisible is
     * destroyed instead of shown.
     */
    private boolean isVisible;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * True when the server reports the video reward as open and the watch limit not reached;
     * cleared when a reward response has no more rewards. onVisible re-queries the status only
     * while this is false.
     */
    private boolean isVideoAdEnabled;
    /**
     * Set when the rewarded ad fails to display.
     */
    private boolean isVideoAdLoadFailed;
    /**
     * Set once the quick-call guide has been shown.
     */
    private boolean isGuiding;


    /**
     * Clearing the notify-dialog flag means onRealResume's isNotifyDialog check fails from now on,
     * so the dialog is not offered again.
     */
    private void onNotifyCancelClick(View view) {
        AppPrefs.getInstance().setNotifyDialog(false);
        notifyDialog.dismiss();

    }

    private void onNotifyConfirmClick(View view) {
        // Hides the banner and clears the dialog flag before opening the system notification
        // settings.
        mBinding.notifyLayout.setVisibility(View.GONE);
        AppPrefs.getInstance().setNotifyDialog(false);
        notifyDialog.dismiss();
        NotificationUtils.openNotificationSettings(getLifecycleActivity());
    }


    /**
     * Hides the banner without recording a notify time, so a later onRealResume can show it again
     * if notifications are still off.
     */
    private void onNotifyLayoutClick(View view) {
        NotificationUtils.openNotificationSettings(getLifecycleActivity());
        mBinding.notifyLayout.setVisibility(View.GONE);
    }

    private void onNotifyCloseClick(View view) {
        mBinding.notifyLayout.setVisibility(View.GONE);
        // Records the close time; onRealResume shows the banner again only after more than three
        // days have passed since this moment.
        AppPrefs.getInstance().setNotifyTime(System.currentTimeMillis());

    }


    /**
     * 请求奖励结果处理
     *
     * @param apiResponse / @throws Exception
     */
    private void handleVideoRewardResult(ApiResponse<VideoRewardResponse> apiResponse) throws Exception {
        // A null response or null data ends silently: no dialog appears and isVideoAdEnabled keeps
        // its value.
        if (apiResponse == null || apiResponse.getData() == null) {
            return;
        }
        VideoRewardResponse videoRewardResponse = apiResponse.getData();
        showVideoRewardDialog(videoRewardResponse.getUserCoin(), videoRewardResponse.getRewardCoin());
        // A hasMore value of 1 preloads the next rewarded ad; any other value disables the video
        // item, and the next onVisible then re-queries the status through loadVideoAd.
        if (videoRewardResponse.getHasMore() == 1) {
            doLoadVideoAd();
        } else {
            isVideoAdEnabled = false;
        }
    }

    /**
     * 刷新图标动画-旋转
     *
     * @param animator
     */
    private void rotateRefreshIcon(ValueAnimator animator) {
        // The animator was built with ofFloat, so the animated value is a Float in degrees between
        // 0 and 360.
        float rotateValue = (float) animator.getAnimatedValue();
        mBinding.includeRecommend.imgRefresh.setRotation(rotateValue);
    }

    private void onFactMatchPopupContinue(PublicDialog dialog, View view) {
        // Opens matching with false, the same path used when the quick-call popup has already been
        // seen.
        FactMatchActivity.start(mActivity, false);
        MobclickAgent.onEvent(mActivity, "match_popup_continue");
        dialog.dismiss();
    }

    /**
     * 激励广告预加载
     */
    private void doLoadVideoAd() {
        // One callback handles the whole ad unit's lifecycle. onRewardGranted ignores its flag and
        // asks the server for the reward in every case.
        AdManagerProvider.getManager(mActivity).addRewardedCallback(AdUnitIds.adUnitId2, new AdManagerProvider.AdCallback() {
            @Override
            public void onRewardGranted(boolean granted) {
                requestVideoReward();
            }

            @Override
            public void onDisplayFailed() {
                isVideoAdLoadFailed = true;
            }

            @Override
            public void onLoaded(boolean success) {
                // The load result can arrive after the view is destroyed or after the server
                // disabled rewards, so the binding, the flag and the context are all checked
                // before the item is marked ready with false.
                if (success && mBinding != null && isVideoAdEnabled && getContext() != null) {
                    mBinding.convList.updateVideoItem(false);
                }
            }
        });
        AdManagerProvider.getManager(mActivity).loadRewardedAd(AdUnitIds.adUnitId2);
    }

    /**
     * 点击快速live
     */
    private void onQuickCallClick(View view) {
        // The flag is set as soon as the explanatory dialog is shown, so even a cancel means the
        // next tap goes straight to FactMatchActivity.
        if (!AppPrefs.getInstance().isShowQuickCall()){
            PublicDialog dialog = PublicDialog.create(getChildFragmentManager(), true, true, getString(R.string.fact_match_dialog_title),
                    getString(R.string.fact_match_dialog_content), getString(R.string.ok), getString(R.string.cancel));
            dialog.show();
            MobclickAgent.onEvent(mActivity,"match_popup_show");
            dialog.setCancelOnclickListener(v ->{
                MobclickAgent.onEvent(mActivity,"match_popup_cancel");
                dialog.dismiss();
            });
            dialog.setOKOnclickListener(v -> {
                onFactMatchPopupContinue(dialog,v);
            });
            AppPrefs.getInstance().setShowQuickCall(true);
        }else {
            FactMatchActivity.start(mActivity, false);
        }
    }


    private void onConvItemAction(View view, String actionType, IMConversation conversation, int position) {
        // Action strings come from the conversation list's item callback; unknown values fall
        // through and nothing happens.
        switch (actionType) {
            case "ACTION_CLICK_TOP":
                // Any open swipe menu is closed first; the toggle runs even when a menu was open,
                // unlike a plain item tap.
                checkDismissMenu();
                if (conversation.stickyTop) {
                    conversation.stickyTop = false;
                    mBinding.convList.cancelTop(conversation);
                } else {
                    conversation.stickyTop = true;
                    mBinding.convList.setTop(conversation);
                    // A newly pinned conversation is moved to the top, so the scroll view returns
                    // to 0,0 to keep it in sight.
                    mBinding.scrollView.scrollTo(0, 0);
                }
                break;
            case "ACTION_CLICK_DELETE":
                mBinding.convList.deleteConversation(conversation);
                break;
            case "ACTION_CLICK_ITEM":
                // When a menu was open the tap only closes it and no chat is opened.
                if (checkDismissMenu()) {
                    return;
                }
                // 因为个人信息是实时更新的，可能离开界面后就会发生改变，所以取值时必须每次都重新获取
                UserInfo user = UserCache.getInstance().getUser(conversation.convId);
                if (user != null) {
                    IMChatActivity.start(getLifecycleActivity(), conversation.convId, user);
                } else {
                    // With no cached user the tap is logged and ignored.
                    Logger.e("chat", "invalid user(user is null)");
                }
                break;
            case "ACTION_CLICK_VIDEO":
                showVideoAd();
                break;
        }
    }

    /**
     * Each guard returns quietly. removeAllViews also drops the AdLimitLayout, so loadNativeAd and
     * showNativeAd create a new one next time.
     */
    private void hideNativeAd() {
        if (mActivity == null) return;
        if (mBinding == null) return;
        if (mBinding.convList.getAdLayout() == null) return;
        ViewGroup adLayout = mBinding.convList.getAdLayout();
        adLayout.removeAllViews();
        adLayout.setVisibility(View.GONE);
    }


    private void initNativeAd() {
        // The loader is built once per view lifetime for adUnitId10; onDestroyView destroys it and
        // nulls it, and loadNativeAd then calls this method again.
        nativeAdLoader = new MaxNativeAdLoader(AdUnitIds.adUnitId10, mActivity);
        nativeAdLoader.setRevenueListener(ad -> {
            MaxRevenueTracker.getInstance().reportAdRevenue(ad);
        });
        MaxNativeAdListener listener = new MaxNativeAdListener() {
            /**
             * Called when the native ad loaded successfully and the ad view is ready to be shown.
             */
            @Override
            public void onNativeAdLoaded(@Nullable final MaxNativeAdView maxNativeAdView, final MaxAd ad) {
                super.onNativeAdLoaded(maxNativeAdView, ad);
                AdLogger.logDebug("Max native conv onNativeLoad");
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (nativeAd != null) {
                    // Destroying the previous ad before the field is overwritten keeps at most one
                    // loaded native ad alive.
                    nativeAdLoader.destroy(nativeAd);
                }

                // Save ad for cleanup.
                nativeAd = ad;
                nativeAdView = maxNativeAdView;

                // showNativeAd still decides on isVisible whether the ad is attached or destroyed.
                if (nativeAd != null && nativeAdLoader != null) {
                    showNativeAd(maxNativeAdView, nativeAd);
                }

            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                AdLogger.logDebug("Max Native conv onNativeFail error: " + error);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdLogger.logError("Max native conv onClick");
                // A click triggers a fresh load, so the slot gets a new ad in place of the one
                // just used.
                loadNativeAd();
            }
        };
        nativeAdLoader.setNativeAdListener(listener);
    }

    private boolean isVip() {
        // Missing user info counts as not VIP; only a vipStatus of exactly 1 counts as VIP.
        if (ObjectChecks.isNull(AppPrefs.getInstance().getUserInfo())) {
            return false;
        }
        return AppPrefs.getInstance().getUserInfo().getVipStatus() == 1;
    }


    /**
     * 点击通知
     */
    private boolean onNotifyTouch(View v, MotionEvent event) {
        // Returns true only when an open menu was closed, which consumes the touch; otherwise the
        // touch passes through to the notification area.
        return checkDismissMenu();
    }

    /**
     * 覆盖整个推荐列表区域
     */
    private boolean onRecommendTouch(View v, MotionEvent event) {
        // Same rule as onNotifyTouch, applied to the view that covers the recommend grid.
        return checkDismissMenu();
    }

    /**
     * Any gate (ads blocked, pager not settled, no activity, VIP user) ends the call without
     * loading anything.
     */
    private void loadNativeAd() {
        if (AdManagerProvider.isAdsBlocked())
            return;
        if (!HomeActivity.isViewPagerStable)
            return;
        if (mActivity == null) return;

        if (isVip()) {
            return;
        }
        if (nativeAdLoader == null) {
            initNativeAd();
        }
        // At most one AdLimitLayout, found by R.id.ad_rate_layout, lives in the ad slot and is
        // reused. Its show rate comes from prefs cast to int, and its limit listener calls back
        // here to load again.
        if (mBinding.convList.getAdLayout() != null) {
            AdLimitLayout adLimitLayout;
            View existingLimitLayout = mBinding.convList.getAdLayout().findViewById(R.id.ad_rate_layout);
            if (existingLimitLayout instanceof AdLimitLayout) {
                adLimitLayout = (AdLimitLayout) existingLimitLayout;
            } else {
                adLimitLayout = new AdLimitLayout(mActivity);
                adLimitLayout.setId(R.id.ad_rate_layout);
                mBinding.convList.getAdLayout().addView(adLimitLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            adLimitLayout.setShowRate((int) AppPrefs.getInstance().getAdNativeImRate());
            adLimitLayout.setLimitListener(() -> {
                loadNativeAd();
            });
        }
        // A new MaxNativeAdView is inflated from ad_layout_unified_list for every load; the loaded
        // view reaches onNativeAdLoaded and then showNativeAd.
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ad_layout_unified_list)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_headline2)
                .setAdvertiserTextViewId(R.id.ad_app_name)
                .setIconImageViewId(R.id.ad_app_icon)
                .setMediaContentViewGroupId(R.id.ad_media)
                .setOptionsContentViewGroupId(com.zalsaria.live.R.id.options_view)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();
        final MaxNativeAdView adView = new MaxNativeAdView(binder, mActivity);
        nativeAdLoader.loadAd(adView);
    }

    /**
     * Uses the same gates as loadNativeAd before asking the server whether the video reward is
     * open.
     */
    private void loadVideoAd() {
        if (AdManagerProvider.isAdsBlocked())
            return;
        if (!HomeActivity.isViewPagerStable) {
            return;
        }
        if (mActivity == null) return;

        if (isVip()) {
            return;
        }
        if(AppPrefs.getInstance().getUserInfo().getVipStatus()==1){
            return;
        }
        // An ad that is already loaded needs no status query; onVisible and showVideoAd rely on
        // this early return to avoid repeated requests.
        if(AdManagerProvider.getManager(mActivity).isRewardedReady(AdUnitIds.adUnitId2)){
            return;
        }
        // Each request sends a fresh random UUID and the current time. The result is handled on
        // the main thread, and errors are only printed, which leaves isVideoAdEnabled unchanged.
        ApiClient.getService().videoStatus(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleVideoAdStatusResult(response)
                        , Throwable::printStackTrace);
    }

    /**
     * 推荐用户刷新按钮点击
     *
     * @param view
     */
    private void onRecommendRefreshClick(View view) {
        // The spin starts before the request; loadRequestCompleted stops it.
        MobclickAgent.onEvent(SocialApplication.getContext(), "active_user_refresh");
        startAnim();
        mPresenter.requestIMAnchors();
    }

    public static IMConvListFragment newInstance() {
        // The bundle is empty; the fragment reads no arguments.
        Bundle args = new Bundle();

        IMConvListFragment fragment = new IMConvListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 会话列表-排行榜按钮点击
     *
     * @param view
     */
    private void onRankClick(View view) {
        // Only the analytics event depends on user type: type 5 logs one event, and VIP users
        // whose type is neither 5 nor 3 log another. The rank screen opens in every case.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == Integer.parseInt("5")) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "rank_im_vj");
        } else if (AppPrefs.getInstance().getUserInfo().getUserType() != Integer.parseInt("5")
                && AppPrefs.getInstance().getUserInfo().getUserType() != Integer.parseInt("3")
                && isVip()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "rank_im_vip");
        }
        RankActivity.start(getLifecycleActivity());
    }

    private void onUserMatchPopupCancel(PublicDialog dialog, View v) {
        // Logs and closes the popup; the fast-call flag was already set when it was shown, so
        // matching is not started.
        MobclickAgent.onEvent(mActivity, "chat_usermatch_popup_cancel");
        dialog.dismiss();
    }

    /**
     * 请求奖励
     */
    private void requestVideoReward() {
        // Same request pattern as videoStatus; a successful response goes to
        // handleVideoRewardResult, and errors are only printed.
        ApiClient.getService().videoReward(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleVideoRewardResult(response),
                        Throwable::printStackTrace);

    }

    /**
     * 设置视频指导按钮是否可见
     *
     * @param visible true-可见 false-隐藏
     */
    private void setVideoGuideButtonVisible(boolean visible) {
        // The background and the button are toggled together. Showing them restarts the pulse and
        // logs a show event to both analytics trackers on every call.
        mBinding.imgGoBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBinding.consGoVideoBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            startVideoGuideAnimator();
            MobclickAgent.onEvent(mActivity, "user_chat_fastmatch_show");
            AnalyticsTracker.getInstance().trackEvent("user_chat_fastmatch_show");
        } else {
            stopVideoGuideAnimator();
        }
    }

    private void showNativeAd(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        if (mActivity == null) return;
        if (mBinding == null) return;
        if (mBinding.convList.getAdLayout() == null) return;
        // When visible, the new ad view replaces whatever the reused AdLimitLayout held. When not
        // visible, the slot is hidden and the ad is destroyed, so nothing loaded in the background
        // is kept.
        if (isVisible) {
            mBinding.convList.getAdLayout().setVisibility(View.VISIBLE);
            AdLimitLayout adLimitLayout;
            View existingLimitLayout = mBinding.convList.getAdLayout().findViewById(R.id.ad_rate_layout);
            if (existingLimitLayout instanceof AdLimitLayout) {
                adLimitLayout = (AdLimitLayout) existingLimitLayout;
            } else {
                adLimitLayout = new AdLimitLayout(mActivity);
                adLimitLayout.setId(R.id.ad_rate_layout);
                mBinding.convList.getAdLayout().addView(adLimitLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            adLimitLayout.removeAllViews();
            adLimitLayout.addView(maxNativeAdView);
            mBinding.convList.getAdLayout().setVisibility(View.VISIBLE);
        } else {
            hideNativeAd();
            if (nativeAdLoader != null && ad != null) {
                nativeAdLoader.destroy(ad);
                nativeAd = null;
            }
        }
    }


    /*快速live新手指导*/
    private void showQuickLiveGuide() {
        // The guide needs a live view and a visible quick-call button to highlight; otherwise
        // nothing is shown.
        if (isViewDestroyed || mBinding == null || mBinding.rlQuickCall.getVisibility() != View.VISIBLE) {
            return;
        }
        com.app.hubert.guide.core.Builder guideBuilder = com.app.hubert.guide.NewbieGuide.with(this);
        guideBuilder.setLabel("quick_call");
        guideBuilder.setShowCounts(1);
        guideBuilder.alwaysShow(true);

        com.app.hubert.guide.model.GuidePage quickHighlight = com.app.hubert.guide.model.GuidePage.newInstance();
        quickHighlight.addHighLight(mBinding.rlQuickCall, com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE, 5, ScreenUtils.dp2px(10), null);
        quickHighlight.setLayoutRes(R.layout.guide_quick_call);
        guideBuilder.addGuidePage(quickHighlight);

        guideBuilder.setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {

            @Override
            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                // Closes a notification dialog that is still open so it does not sit over the
                // guide.
                isGuiding = true;
                if (notifyDialog != null && notifyDialog.isShow()) {
                    notifyDialog.dismiss();
                }
            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                // When the guide is removed, HomeActivity is asked to show its next guide step.
                FragmentActivity activity = getLifecycleActivity();
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).showGuide("EVENT_GUIDE_LIVE_REPORT");
                }
            }
        });
        guideBuilder.show();
    }


    private void showVideoAd() {
        // Both branches mark the video item with true. When no ad is ready, loadVideoAd re-queries
        // the status and a toast tells the user to wait.
        if (mActivity == null || mBinding == null) return;
        if (AdManagerProvider.getManager(mActivity).isRewardedReady(AdUnitIds.adUnitId2)) {
            AdManagerProvider.getManager(mActivity).showRewardedAd(AdUnitIds.adUnitId2);
            mBinding.convList.updateVideoItem(true);
        } else {
            mBinding.convList.updateVideoItem(true);
            loadVideoAd();
            ToastUtils.makeText(SocialApplication.get(), R.string.ad_not_ready, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    private void showVideoRewardDialog(int userCoin, int rewardCoin) {
        // The dialog only reports the coins; OK just dismisses it.
        VideoRewardDialog dialog = VideoRewardDialog.create(getFragmentManager(), userCoin, rewardCoin);
        dialog.show();
        dialog.setOkClickListener(v -> dialog.dismiss());
    }

    /**
     * 启动动画
     */
    private void startAnim() {
        // Stopping first keeps a single animator. With REVERSE repeat the icon turns 0 to 360
        // degrees in 1000 ms and then back from 360 to 0, over and over until stopped.
        stopRefreshAnim();
        mValueAnimator = ValueAnimator.ofFloat(0, 360);
        mValueAnimator.addUpdateListener(animation -> {
            rotateRefreshIcon(animation);
        });
        mValueAnimator.setDuration(1000L);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();
    }

    /**
     * 设置视频指导按钮动画
     */
    private void startVideoGuideAnimator() {
        // Each cycle lasts 1000 ms and restarts: width grows to 1.1, height to 1.3 and alpha falls
        // from 0.5 to 0, giving an expanding fade behind the button.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0.0f);
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mBinding.imgGoBg, scaleX, scaleY, alpha)
                .
                        setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    private void stopVideoGuideAnimator() {
        // Cancels only the animator stored last; the view keeps whatever scale and alpha it had
        // reached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }


    private void onUserMatchPopupContinue(PublicDialog dialog, View v) {
        // Same entry as onFastMatchClick's already-seen path, started with true.
        FactMatchActivity.start(mActivity, true);
        MobclickAgent.onEvent(mActivity, "chat_usermatch_popup_continue");
        dialog.dismiss();
    }

    private void onFastMatchClick(View v) {
        // Every tap logs three events before deciding between the first-time popup and going
        // straight to matching.
        MobclickAgent.onEvent(mActivity, "chat_usermatch_click");
        MobclickAgent.onEvent(mActivity, "user_match_fast_match_click");
        AnalyticsTracker.getInstance().trackEvent("user_match_fast_match_click");
        if (!AppPrefs.getInstance().isShowFastCall()){
            MobclickAgent.onEvent(mActivity, "chat_usermatch_popup_show");
            final PublicDialog dialog = PublicDialog.create(getChildFragmentManager(), true, true, getString(R.string.quick_title),
                    getString(R.string.quick_content), getString(R.string.get_it), getString(R.string.cancel));
            dialog.show();
            dialog.setCancelOnclickListener(v1 -> onUserMatchPopupCancel(dialog, v1));
            dialog.setOKOnclickListener(v1 -> onUserMatchPopupContinue(dialog, v1));
            // As with quick call, the flag is set when the popup appears, whatever the user then
            // chooses.
            AppPrefs.getInstance().setShowFastCall(true);
        }else {
            FactMatchActivity.start(mActivity, true);
        }

    }

    /**
     * 停止刷新动画
     */
    private void stopRefreshAnim() {
        if (mValueAnimator != null) {
            // Removing the listener before cancel stops any further rotation updates, and nulling
            // the field makes a second call harmless.
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    @Override
    public void loadRequestStarted() {

    }

    private void handleVideoAdStatusResult(ApiResponse<VideoStatusResponse> response) throws Exception {
        if (response == null || response.getData() == null) {
            return;
        }
        VideoStatusResponse videoStatusResponse = response.getData();
        // Example: status 1, watched 2 and limit 3 give true; watched 3 of limit 3, or any status
        // other than 1, give false.
        boolean enabled = videoStatusResponse.getStatus() == 1 && videoStatusResponse.getWatchedCount() < videoStatusResponse.getLimitCount();
        isVideoAdEnabled = enabled;
        if (enabled) {
            doLoadVideoAd();
        }
    }

    /**
     * 检查是否收起会话列表操作按钮
     *
     * @return 有按钮展开，并且触发收起时，返回true
     */
    public boolean checkDismissMenu() {
        // Returns true only when a menu was open and has just been dismissed; touch handlers and
        // item taps use this to swallow the event.
        if (mBinding != null && mBinding.convList != null) {
            if (mBinding.convList.isMenuShowing()) {
                mBinding.convList.dismissMenu();
                return true;
            }
        }
        return false;
    }

    public void clearAllUnread() {
        // Does nothing while the binding is absent.
        if (mBinding != null && mBinding.convList != null) {
            mBinding.convList.clearAllUnread();
        }
    }

    @Override
    public void showIMAnchors(ApiResponse<ArrayList<IMAnchorBean>> response) {
        // A null response leaves the page as it is, the same as empty data below.
        if (response == null) {
            return;
        }
        ArrayList<IMAnchorBean> data = response.getData();
        if (data == null || data.size() <= 0) {
            // 没有数据时，页面保持原来的状态
            return;
        }
        // The recommend section is revealed only once real data arrives.
        mBinding.includeRecommend.getRoot().setVisibility(View.VISIBLE);
        // The adapter and its five-column grid are set up on the first non-empty result; later
        // refreshes only swap the data.
        if (imRecommendListAdapter == null) {
            imRecommendListAdapter = new IMRecommendListAdapter();
            mBinding.includeRecommend.recyclerView
                    .setLayoutManager(new CustomGridLayoutManager(SocialApplication.getContext(), 5));
            imRecommendListAdapter.bindToRecyclerView(mBinding.includeRecommend.recyclerView);
        }
        imRecommendListAdapter.setNewData(data);

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void loadRequestCompleted() {
        // The spin stops 1000 ms after completion rather than at once; stopRefreshAnim tolerates
        // being called when no spin is running.
        mBinding.includeRecommend.llRefresh.postDelayed(this::stopRefreshAnim, 1000);
    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void loadData() {
        // Anchors are requested only for users with vipStatus 1 and user type 1; for everyone else
        // the recommend section stays as laid out.
        if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() == 1) {
            mPresenter.requestIMAnchors();
        }
    }

    @Override
    protected IMAnchorPresenter initPresenter() {
        return new IMAnchorPresenterImpl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.im_conv_list_fragment;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViewsAndData(View contentView) {
        // Each listener is a method reference to a handler in this class.
        mBinding.rlQuickCall.setOnClickListener(this::onQuickCallClick);
        // 消息列表项目事件
        mBinding.convList.setItemClickCallback(this::onConvItemAction);
        // 点击通知
        mBinding.touchBlockView4Notify.setOnTouchListener(this::onNotifyTouch);
        // 覆盖推荐栏
        mBinding.touchBlockView4Recommend.setOnTouchListener(this::onRecommendTouch);

        // When the ad manager is not initialized yet, loadVideoAd is deferred to an init listener
        // keyed by this class's simple name; onDestroyView removes it with the same key.
        if (getLifecycleActivity() != null) {
            if (AdManagerProvider.getManager(getLifecycleActivity()).isInitialized()) {
                loadVideoAd();
            } else {
                AdManagerProvider.getManager(getLifecycleActivity()).addInitListener(IMConvListFragment.class.getSimpleName(),
                        () -> loadVideoAd());
            }
        }
        loadData();

        mBinding.includeRecommend.llRefresh.setOnClickListener(this::onRecommendRefreshClick);

        // The rank button appears for user type 3, or for VIP users of type 1 when feature status
        // is 2; everyone else gets it hidden.
        if ((isVip() && AppPrefs.getInstance().getConfigInfo().getFeatureStatus()==2 && AppPrefs.getInstance().getUserInfo().getUserType() == 1) || AppPrefs.getInstance().getUserInfo().getUserType() == 3) {
            mBinding.rank.setVisibility(View.VISIBLE);
            mBinding.rank.setOnClickListener(this::onRankClick);
        } else {
            mBinding.rank.setVisibility(View.GONE);
        }
        mBinding.tvMoneyStart.setText(String.format(Locale.ENGLISH,String.valueOf(AppPrefs.getInstance().getConfigInfo().getMoneyStart())));
        // The fast-match button's visibility is decided later, in onVisible.
        mBinding.consGoVideoBtn.setOnClickListener(this::onFastMatchClick);
    }



    /**
     * Event bus subscriber. Only positive user ids trigger a refresh of that conversation.
     */
    @Subscribe
    public void onIMConversationEvent(UserIdHolder idHolder) {
        if (mBinding.convList != null) {
            if (idHolder.userId > 0) {
                mBinding.convList.updateConversation(idHolder.userId);
            }
        }
    }

    @Override
    protected void onInVisible() {
        // Stops the pulse, marks the page invisible and releases the native ad, so an ad still
        // loading is destroyed by showNativeAd when it arrives.
        super.onInVisible();
        stopVideoGuideAnimator();
        AdLogger.logDebug("conv onInVisible");
        isVisible = false;
        hideNativeAd();
        if (nativeAdLoader != null && nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the init listener keeps a pending loadVideoAd from running against this
        // destroyed view.
        AdManagerProvider.getManager(getLifecycleActivity()).removeInitListener(IMConvListFragment.class.getSimpleName());
        // The held ad, if any, and the loader are released. The loader field is nulled
        // so that loadNativeAd builds a new one if it is needed again.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                nativeAd = null;
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;

        }

    }

    @Override
    public void onMessageEvent(String msgEvent) {
        // Only the quick-call guide event is handled here; all others go to the base class.
        switch (msgEvent) {
            case "EVENT_GUIDE_QUICK_CALL":
                showQuickLiveGuide();
                break;
            default:
                super.onMessageEvent(msgEvent);
                break;
        }
    }

    public void onRealResume() {
        // Prompts appear only while notifications are disabled; once they are enabled, the banner
        // is simply hidden.
        if (!NotificationUtils.areNotificationsEnabled(getLifecycleActivity())) {
            // The dialog appears only when the flag is set and refreshUnreadCount() exceeds the
            // stored count threshold.
            if (AppPrefs.getInstance().isNotifyDialog() && IMClientManager.getInstance().refreshUnreadCount() > AppPrefs.getInstance().getShowNotifyDialogUnreadCount()) {
                // The dialog is non-cancellable by outside touch in this call; its buttons decide
                // whether it ever returns.
                notifyDialog = PublicDialog.create(getChildFragmentManager(), true, false, getString(R.string.want_to_receive_notifications),
                        getString(R.string.you_can_receive_notifications), getString(R.string.ok), getString(R.string.not_allow));
                notifyDialog.show();
                notifyDialog.setCancelOnclickListener(this::onNotifyCancelClick);
                notifyDialog.setOKOnclickListener(this::onNotifyConfirmClick);
            }

            // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which is three days and fits in an int.
            // The banner shows when the last close is older than that.
            long interval = System.currentTimeMillis() - AppPrefs.getInstance().getNotifyTime();
            if (interval > 3 * 24 * 60 * 60 * 1000) {
                mBinding.notifyLayout.setVisibility(View.VISIBLE);
                mBinding.notifyLayout.setOnClickListener(this::onNotifyLayoutClick);
                mBinding.close.setOnClickListener(this::onNotifyCloseClick);
            }

        } else {
            mBinding.notifyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The fast-match button needs a VIP user whose type is not 5, feature status 2 and the
        // factmatch button pref set to 1; every other case hides it and stops its pulse.
        if ((isVip() && AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getConfigInfo().getFeatureStatus()==2)) {
            if (AppPrefs.getInstance().getShowFactmatchButton()==1){
                setVideoGuideButtonVisible(true);
            } else {
                setVideoGuideButtonVisible(false);
            }

        } else {
            setVideoGuideButtonVisible(false);
        }

        // Quick call is the counterpart shown only for user type 5 when feature status is 2.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && AppPrefs.getInstance().getConfigInfo().getFeatureStatus()==2) {
            mBinding.rlQuickCall.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlQuickCall.setVisibility(View.GONE);
        }

        // While rewards are enabled, a ready ad just re-marks the item; when they are disabled,
        // the status is queried again.
        if (isVideoAdEnabled) {
            if(AdManagerProvider.getManager(mActivity).isRewardedReady(AdUnitIds.adUnitId2)){
                if (mBinding != null) {
                    mBinding.convList.updateVideoItem(false);
                }
            }
        } else {
            loadVideoAd();
        }
        AdLogger.logDebug("conv onVisible");
        // isVisible must be true before loadNativeAd so that showNativeAd attaches the result.
        isVisible = true;
        loadNativeAd();

    }


    public void refresh() {
        // Does nothing while the binding is absent.
        if (mBinding != null && mBinding.convList != null) {
            mBinding.convList.refresh();
        }
    }

    public void updateVisible(boolean visible) {
        // Lets a parent drive the same visibility hooks the fragment lifecycle uses.
        if (visible) {
            onVisible();
        } else {
            onInVisible();
        }
    }
}
