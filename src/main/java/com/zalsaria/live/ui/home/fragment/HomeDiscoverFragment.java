/*
 * Shows a paged, full-screen list of users fetched page by page, with a strip of followed users
 * above it and native ads mixed in when an ad adapter wraps the list. Page selection drives
 * everything: each newly selected page stops audio and the pending countdown, may fetch the next
 * page, and starts a countdown that pulses the greeting icon after three seconds. State shared
 * across methods includes currentPage, which only advances on a load-more result, and cacheSet,
 * which drops users already shown since the last refresh. Event-bus handlers update single items
 * in place; if ads are on, a recycler position must first be mapped to a data index through the
 * wrapper.
 */
package com.zalsaria.live.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.AdGate;
import com.zalsaria.live.ads.AdLogger;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.ads.MaxRecyclerAdapter;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.recyclerview.view.EmptyView;
import com.zalsaria.live.base.recyclerview.view.ErrorView;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.FragmentHomeDiscoverBinding;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.helper.AudioPlayerManager;
import com.zalsaria.live.helper.VipPopupHelper;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.net.model.PageData;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.event.IntWrapper;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.ui.common.contract.FollowPresenter;
import com.zalsaria.live.ui.common.contract.FollowView;
import com.zalsaria.live.ui.home.adapter.HomeFullScreenAdapter;
import com.zalsaria.live.ui.home.adapter.HomeLikesAdapter;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.common.presenter.FollowPresenterImpl;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.ui.wallets.WalletsActivity;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.zalsaria.live.widget.CustomViewPagerLayoutManager;
import com.gaga.stats.core.tracker.StatsTracker;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeDiscoverFragment extends BaseMvpFragment<FragmentHomeDiscoverBinding, FollowPresenter, FollowView>
        implements FollowView {
    /**
     * Tick count, not seconds of delay: the interval emits 0, 1, 2, 3 at one-second spacing, so
     * tick 3 arrives about three seconds after guideHi subscribes.
     */
    private static final int GUIDE_TIME = 3;
    /**
     * Last page whose result was committed; only showLoadMore increments it and only a refresh
     * sets it back to 1.
     */
    private int currentPage = 1;
    private HomeFullScreenAdapter mFullScreenAdapter;
    private HomeLikesAdapter mHomeLikesAdapter;
    /**
     * Sent with every hot-list request; replaced by onDiscoverEvent, which then refreshes from
     * page 1.
     */
    private int countryId = 0;
    /**
     * Recycler position of the current page, in wrapper positions when ads are on; reset rebinds
     * this item and onVisible restarts the guide on it.
     */
    private int animIndex;
    /**
     * Fixed once in initViewsAndData; decides whether item changes are sent to the ad wrapper or
     * the plain adapter.
     */
    private boolean isLoadAD;
    private ValueAnimator animator;
    private io.reactivex.disposables.Disposable mTimeDisposable;
    /**
     * Wraps mFullScreenAdapter when ads are on; recycler positions are its positions and
     * getOriginalPosition maps them back to indices in mFullScreenAdapter.getData().
     */
    private MaxRecyclerAdapter mFullMoPubAdapter;
    /**
     * User ids seen since the last refresh; filterList consults it so a user is added at most once
     * across pages.
     */
    private Set<Long> cacheSet = new HashSet<>();
    private CommonLoadingDialog mCommonLoadingDialog;

    /**
     * Runs on the main thread for each tick; on the GUIDE_TIME tick it starts the pulse and
     * disposes the timer, so one guideHi call starts at most one animation.
     */
    private void onGuideTick(int index, Long aLong) throws Exception {

        if (aLong == GUIDE_TIME) {
            guideAnim(index);
            RxUtils.dispose(mTimeDisposable);
        }
    }

    /**
     * Posted variant of notifyFullItem's direct branch, run after the current layout pass ends;
     * the "payload" argument asks for a partial rebind rather than a full one.
     */
    private void dispatchItemChanged(boolean isAdContent, int index) {
        if (isAdContent) {
            if (mFullMoPubAdapter != null) {
                mFullMoPubAdapter.notifyItemChanged(index, "payload");
            }
        } else {
            if (mFullScreenAdapter != null) {
                mFullScreenAdapter.notifyItemChanged(index, "payload");
            }
        }
    }

    /**
     * A refresh restarts at page 1 and also reloads the following strip. Load-more requests the next
     * page, which showLoadMore commits, and shows the loading dialog, which loadRequestCompleted
     * dismisses. Pages hold 20.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh) {
            // Stops audio and the countdown for the current page before the list is replaced.
            reset();
            currentPage = 1;
            mPresenter.loadFollowing(1, 20);
        } else {
            showLoading();
        }
        // Example: with currentPage 3, load-more asks for page 4, but currentPage only becomes 4
        // when showLoadMore runs, so a failed request is retried as page 4 again; a refresh asks
        // for page 1.
        mPresenter.loadHotList(isRefresh ? currentPage : currentPage + 1, 20, countryId, isRefresh);
    }

    /**
     * Keeps the first occurrence of each id and preserves order. Example: cacheSet {5, 7} and page
     * [7, 9, 9] yield [9], the second 9 dropped because the first was just recorded; a refresh
     * clears the set first so the new first page is kept whole apart from its own repeats.
     */
    private List<HotUser> filterList(List<HotUser> datas, boolean isRefresh) {
        List<HotUser> hotUsers = new ArrayList<>();
        if (isRefresh) {
            cacheSet.clear();
        }
        for (HotUser hotUser : datas) {
            if (!cacheSet.contains(hotUser.getId())) {
                hotUsers.add(hotUser);
                cacheSet.add(hotUser.getId());
            }
        }
        return hotUsers;
    }

    private void guideAnim(int position) {
        try {
            // Position is a recycler position; with ads on it is translated to a data index before
            // reading the user.
            int dataIndex = mFullMoPubAdapter != null ? mFullMoPubAdapter.getOriginalPosition(position) : position;
            HotUser hotUser = mFullScreenAdapter.getData().get(dataIndex);
            // Status 1 is set by onEvent after a greeting, so an already-greeted user gets no
            // pulse and the countdown stops.
            if (hotUser.getStatus() == 1) {
                RxUtils.dispose(mTimeDisposable);
                return;
            }
            // Takes the first attached child of the recycler and looks for the greeting icon in
            // it; if the child has no such view nothing animates.
            View view = mBinding.recycler.getChildAt(0);
            ImageView hi = view.findViewById(R.id.iv_hi);
            if (hi == null) {
                return;
            }
            // Scale goes 1 to 1.3 and back within each one-second cycle and repeats until
            // cancelled; the cancel listener puts the icon back to normal size.
            animator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                hi.setScaleX(value);
                hi.setScaleY(value);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    hi.setScaleY(1f);
                    hi.setScaleX(1f);
                }
            });
            animator.setDuration(1000);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void guideHi(int position) {
        if (mBinding == null) {
            return;
        }
        // The previous countdown is disposed first so only one timer ever runs, even if the
        // fragment is hidden and the method returns below.
        RxUtils.dispose(mTimeDisposable);
        if (mBinding.getRoot().getVisibility() != View.VISIBLE) {
            return;
        }
        // Cancelling fires onAnimationCancel, which restores the previous icon's scale before a
        // new countdown begins.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Ticks once per second; the guide animation starts on the GUIDE_TIME tick
        mTimeDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> onGuideTick(position, aLong));
    }

    private void retryEmptyLoad() {
        // Retry is ignored with no network; the empty view stays until a later tap.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    /**
     * Needs mFullScreenAdapter to exist, so initFullRv calls it last; when it proceeds the
     * recycler's adapter is replaced by the wrapper.
     */
    private void initFullAd() {
        if (AdManagerProvider.isAdsBlocked()) {
            return;
        }
        if (!isLoadAD) {
            return;
        }
        mFullMoPubAdapter = new MaxRecyclerAdapter(mActivity, mFullScreenAdapter, AdUnitIds.hotDiscover);
        // The stored rate is truncated to an int before the wrapper uses it.
        mFullMoPubAdapter.setShowRate((int) AppPrefs.getInstance().getNearbyNativeBannerRate());
        mFullMoPubAdapter.setAdItemId(R.layout.banner_ad_home_discover_item);
        mFullMoPubAdapter.setHorizontal(true);
        mBinding.recycler.setAdapter(mFullMoPubAdapter);
    }

    private void initFullRv() {
        mFullScreenAdapter = new HomeFullScreenAdapter();
        CustomViewPagerLayoutManager mLayoutManager = new CustomViewPagerLayoutManager(getApplicationContext(), 0);
        // The plain adapter is bound first; initFullAd may then swap in the wrapper as the
        // recycler's actual adapter.
        mFullScreenAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(mLayoutManager);
        mLayoutManager.setOnViewPagerListener(new com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // reset must run before animIndex is updated, because it rebinds the item at the
                // old index, the page being left.
                reset();
                if (isBottom) {
                    // Reaching the last page triggers load-more; the new page is added by
                    // showLoadMore.
                    fetchPusherList(false);
                }
                animIndex = position;
                guideHi(position);
            }

            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isBottom, int position) {
            }
        });
        initFullAd();
    }

    private void retryErrorLoad() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    /**
     * Index is a recycler position; notifying while RecyclerView computes layout raises
     * IllegalStateException, so in that case the change is posted to run afterwards.
     */
    private void notifyFullItem(int index, boolean isAdContent) {
        if (mBinding == null) {
            return;
        }
        if (mBinding.recycler.isComputingLayout()) {
            mBinding.recycler.post(() -> dispatchItemChanged(isAdContent, index));
        } else {
            if (isAdContent) {
                if (mFullMoPubAdapter != null) {
                    mFullMoPubAdapter.notifyItemChanged(index, "payload");
                }
            } else {
                if (mFullScreenAdapter != null) {
                    mFullScreenAdapter.notifyItemChanged(index, "payload");
                }
            }
        }
    }

    /**
     * Full rebind after audio is released, so no item keeps showing a playing state.
     */
    private void release() {
        AudioPlayerManager.getInstance().release();
        if (mFullScreenAdapter != null) {
            mFullScreenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops audio, rebinds the current page with a payload so its item can reset, and cancels any
     * pending guide countdown.
     */
    private void reset() {
        AudioPlayerManager.getInstance().reset();
        notifyFullItem(animIndex, isLoadAD);
        RxUtils.dispose(mTimeDisposable);
    }


    private void setupMultiStateView() {
        // If the empty view is missing, the error view's retry listener is not wired either.
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(MultiStateView.STATE_EMPTY);
        if (emptyView == null) {
            return;
        }
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(this::retryEmptyLoad);
        ErrorView errorView = (ErrorView) mBinding.multiView.getView(MultiStateView.STATE_ERROR);
        errorView.setOnRetryListener(this::retryErrorLoad);
    }

    private void showLoading() {
        // Dialog is created once and reused; the isShow check keeps repeated bottom hits from
        // showing it twice.
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        }
        if (mCommonLoadingDialog.isShow()) {
            return;
        }
        mCommonLoadingDialog.show();
    }

    private void updateForMembership() {
        if (mBinding == null) {
            return;
        }
        // The first two checks are implied by the third, so the gems animation appears only for
        // status 1; every other status gets the VIP animation and logs a show event. Both branches
        // make the view visible.
        if (AppPrefs.getInstance().getUserInfo().getVipStatus() != 3 && AppPrefs.getInstance().getUserInfo().getVipStatus() != 5
                && AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
            mBinding.svgVip.setVisibility(View.VISIBLE);
            SvgaLoader.load("hot_gems.svga", mBinding.svgVip);
        } else {
            SvgaLoader.load("hot_vip.svga", mBinding.svgVip);
            mBinding.svgVip.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_vip_button_show");
        }
    }

    private void updateLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.multiView.getLayoutParams();
        // Example: a screen height of 2000 px gives 1400 px for the state view.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.7f);
        mBinding.multiView.setLayoutParams(layoutParams);
    }

    @Override
    public void concernsResult(ApiResponse<String> t) {
        // After a follow or unfollow result the strip reloads the first 20 followed users.
        mPresenter.loadFollowing(1, 20);
    }

    @Override
    public void showFollowingList(ApiResponse<ArrayList<ConcernItem>> t) {
        if (t != null) {
            List<ConcernItem> items = new ArrayList<>();
            ArrayList<ConcernItem> data = t.getData();
            if (data != null && data.size() > 0) {
                // Example: 10 followed users keep the first 6, and the entry added below makes 7,
                // one full row of the 7-column grid; an empty or missing list still shows that
                // entry.
                if (data.size() > 6) {
                    items.addAll(data.subList(0, 6));
                } else {
                    items.addAll(data);
                }
            }
            // Adapter and grid are created on the first result only; later results just replace
            // the data.
            if (mHomeLikesAdapter == null) {
                mHomeLikesAdapter = new HomeLikesAdapter();
                mBinding.recyclerLikes.setLayoutManager(
                        new GridLayoutManager(getApplicationContext(), 7));
                mHomeLikesAdapter.bindToRecyclerView(mBinding.recyclerLikes);
            }
            ConcernItem item = new ConcernItem();
            item.setIcon(R.drawable.shape_plus_like);
            item.setName(ResourceUtils.getContext().getString(R.string.app_discover));
            // User id 0 marks the leading shortcut entry, with the plus icon and discover label,
            // unlike real followed users.
            item.setUserId(0L);
            items.add(0, item);
            mHomeLikesAdapter.setNewData(items);
        }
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
    protected void initViewsAndData(View view) {
        // Must be set before initFullRv, because initFullAd reads it to decide whether to wrap the
        // adapter.
        isLoadAD = AdGate.isAdsAllowed() && !AdManagerProvider.isAdsBlocked();
        initFullRv();
        fetchPusherList(true);
        setupMultiStateView();
        updateForMembership();
        mBinding.svgVip.setOnClickListener(v -> {
            // Mirrors updateForMembership: status 1 opens the wallet, every other status opens the
            // subscription screen.
            if (AppPrefs.getInstance().getUserInfo().getVipStatus() != 1) {
                AppPrefs.getInstance().setLastClickVipPosition(6);
                AnalyticsManager.getInstance().logEvent("vip_hot_button");
                SubscriptionActivity.start(SocialApplication.getContext());
                MobclickAgent.onEvent(SocialApplication.getContext(), "vip_popup_show");
                MobclickAgent.onEvent(SocialApplication.getContext(), "vip_discovery_enter");
                StatsTracker.getInstance().trackEvent("Hot_vip_button_click");
            } else {
                WalletsActivity.start(SocialApplication.getContext(), false);
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_gems_click");
                AnalyticsTracker.getInstance().trackEvent("hot_gems_click");
                StatsTracker.getInstance().trackEvent("hot_gems_click  ");
                AnalyticsManager.getInstance().logEvent("gems_hot_vip_click");
            }
        });
        // Pull gesture is off; the refresh indicator is only set from onMessageEvent and cleared
        // in loadRequestCompleted.
        mBinding.refresh.setEnabled(false);
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        // State follows the data adapter's count, so ads alone never count as content.
        if (mFullScreenAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
        if (mCommonLoadingDialog != null) {
            mCommonLoadingDialog.dismiss();
        }
    }

    @Override
    public void loadRequestStarted() {
        // Full-screen loading only when there is nothing to show, so existing pages stay visible
        // during a reload.
        if (mFullScreenAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad wrapper is torn down with the view; audio is released separately in onDestroy.
        if (mFullMoPubAdapter != null) {
            mFullMoPubAdapter.onDestroy();
        }
    }

    @Subscribe
    public void onDiscoverEvent(IntWrapper event) {
        countryId = event.getValue();
        fetchPusherList(true);
    }

    @Subscribe
    public void onEvent(IMMessageEvent event) {
        // Status 1000 marks a greeting result; the event type carries the recycler position of the
        // greeted page.
        if (event != null) {
            int status = event.getStatus();
            if (status == 1000) {
                int index = event.getType();
                long userId = event.getUserId();
                UserInfo userInfo = event.getTargetUser();
                List<HotUser> data = mFullScreenAdapter.getData();
                int dataIndex = mFullMoPubAdapter != null ? mFullMoPubAdapter.getOriginalPosition(index) : index;
                HotUser user = data.get(dataIndex);
                // Marks the user as greeted so guideAnim skips them and the rebind can show the
                // new state.
                user.setStatus(1);
                if (isLoadAD && mFullMoPubAdapter != null) {
                    if (mFullScreenAdapter != null) {
                        notifyFullItem(index, true);
                    }
                } else {
                    if (mFullScreenAdapter != null) {
                        notifyFullItem(index, false);
                    }
                }
                // Stops the countdown and pulse, then shows a toast whose click opens a chat with
                // the greeted user.
                RxUtils.dispose(mTimeDisposable);
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                AnalyticsTracker.getInstance().trackEvent("sayhi");
                FirebaseTracker.getInstance().logEvent("sayhi");
                ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.app_hi_title),
                        ResourceUtils.getContext().getString(R.string.app_hi_confirm),
                        R.drawable.ic_dialog_hi, v -> IMChatActivity.start(SocialApplication.getContext(), userId, userInfo));
            }
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        if (mBinding == null) {
            return;
        }
        reset();
        // Cancels even a stopped animator, unlike guideHi, which only cancels a running one.
        if (animator != null) {
            animator.cancel();
        }
        AdLogger.logDebug("hot onInVisible");
        if (mFullMoPubAdapter != null) {
            mFullMoPubAdapter.clearAds();
        }
    }

    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        if (event != null) {
            long userId = event.getUserId();
            int position = event.getPosition();
            boolean isFavorite = event.isFollowing();
            // isFollowing is the state before the tap: true sends unfollow, false sends follow;
            // the request is sent only when isRequest is true.
            if (event.isRequest()) {
                if (isFavorite) {
                    mPresenter.unfollow(userId);
                } else {
                    mPresenter.follow(userId);
                }
            }
            AnalyticsTracker.getInstance().trackEvent("like");
            FirebaseTracker.getInstance().logEvent("like");

            List<HotUser> data = mFullScreenAdapter.getData();
            int dataPosition = mFullMoPubAdapter != null ? mFullMoPubAdapter.getOriginalPosition(position) : position;
            HotUser user = data.get(dataPosition);
            // The local flag flips whether or not a request was sent. Example: isFollowing false
            // and isRequest true follow the user, set liked to true and rebind that page.
            user.setLiked(!isFavorite);
            if (isLoadAD) {
                if (mFullMoPubAdapter != null && mFullScreenAdapter != null) {
                    notifyFullItem(position, true);
                }
            } else {
                if (mFullScreenAdapter != null) {
                    notifyFullItem(position, false);
                }
            }
        }
    }

    @Override
    public void onMessageEvent(String flag) {
        switch (flag) {
            case "EVENT_REFRESH_DISCOVER":
                mBinding.refresh.setRefreshing(true);
                fetchPusherList(true);
                break;
            case "EVENT_USER_INFO_UPDATED":
                updateForMembership();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reset();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mBinding == null) {
            return;
        }
        // Restarts the countdown for the page that was current when the fragment was hidden.
        guideHi(animIndex);
        updateForMembership();
        VipPopupHelper.getInstance().showNewUserVipPopup();
        AdLogger.logDebug("hot onVisible");
        if (AdManagerProvider.isAdsBlocked()) {
            return;
        }
        if (isLoadAD && mFullMoPubAdapter != null) {
            if (mFullScreenAdapter != null && mFullScreenAdapter.getItemCount() > 0) {
                // Ads are requested only when the wrapper's count equals the data count, that is,
                // when the wrapper adds no items of its own.
                if (mFullMoPubAdapter.getItemCount() == mFullScreenAdapter.getItemCount()) {
                    mFullMoPubAdapter.loadAds();
                }
            }
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        // Error state only when nothing is shown; otherwise content stays and only the toast
        // appears.
        if (mFullScreenAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showLoadMore(ApiResponse<PageData> t) {
        // The page advances even when every user was a duplicate or the list was empty, so the
        // next load-more asks for the page after.
        currentPage++;
        ArrayList<HotUser> list = t.getData().getList();
        if (list != null && list.size() > 0) {
            List<HotUser> users = filterList(list, false);
            if (users.size() > 0) {
                mFullScreenAdapter.addData(users);
            } else {
                // A page made only of users already shown ends load-more just like an empty page.
                mFullScreenAdapter.loadMoreEnd();
            }
        } else {
            mFullScreenAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadingError() {
        if (mFullScreenAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            // Shows the empty state, not the error state, so a tap goes through retryEmptyLoad.
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
    }

    @Override
    public void showRefresh(ApiResponse<PageData> t) {
        if (t != null && t.getData() != null) {
            // The page's count is posted on the default EventBus before the list is used.
            EventBus.getDefault().post(t.getData().getCount());
            ArrayList<HotUser> list = t.getData().getList();
            // An empty or missing list leaves the previous data in place.
            if (list != null && list.size() != 0) {
                mFullScreenAdapter.setNewData(filterList(list, true));
                mBinding.recycler.smoothScrollToPosition(0);
                // The guide starts on the first page only if the fragment is visible to the user.
                if (getUserVisibleHint()) {
                    guideHi(0);
                }
            }
        }
    }

    /**
     * Lets a parent switch visibility directly, running the same show and hide paths.
     */
    public void updateVisible(boolean isVisible) {
        if (isVisible) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    @Override
    protected FollowPresenter initPresenter() {
        return new FollowPresenterImpl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_home_discover;
    }
}
