/*
 * Shows a paged two-column grid of live users for one nation, with an auto-advancing banner pager
 * as the grid's header. initViewsAndData reads the nation argument, builds the adapter and header,
 * then triggers a first refresh. fetchPusherList picks the page number and, for page 1, also
 * requests banners. The presenter answers through the view callbacks: loadRequestStarted and
 * loadRequestCompleted drive the MultiStateView, while showRefresh and showLoadMore pass pages
 * through filterList, whose cacheSet is shared across pages. Banner data flows from requestBanner
 * to onBannerLoaded and initBanner, which rebuilds the dots and restarts the interval timer that
 * onDestroyView stops.
 */
package com.zalsaria.live.ui.godgril;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.EmptyView;
import com.zalsaria.live.base.recyclerview.view.ErrorView;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.GodGrilListFragmentBinding;
import com.zalsaria.live.databinding.VoiceHeadItemBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.BannerItem;
import com.zalsaria.live.net.model.feed.LiveItem;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.audio.adapter.VoiceBannerAdapter;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.godgril.adapter.UserLiveAdapter;
import com.zalsaria.live.ui.godgril.contract.GodGirlListView;
import com.zalsaria.live.ui.godgril.contract.LiveFeedPresenter;
import com.zalsaria.live.ui.godgril.presenter.LiveFeedPresenterImpl;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Acts as both the fragment and the GodGirlListView that the presenter calls back into; mPresenter
 * and mBinding are inherited from BaseMvpFragment.
 */
public class UserLiveFragment extends
        BaseMvpFragment<GodGrilListFragmentBinding, LiveFeedPresenter, GodGirlListView> implements GodGirlListView {
    /**
     * Bundle key written by newInstance and read in initViewsAndData; its value goes to the
     * presenter and to analytics events.
     */
    private static final String ARG_NATION_NAME = "nation_name";
    private UserLiveAdapter mLiveAdapter;
    private VoiceBannerAdapter bannerPagerAdapter;
    /**
     * Holds the in-flight banner request; onBannerLoaded and onBannerLoadFailed dispose it once
     * the request finishes.
     */
    private Disposable disposable;
    /**
     * Interval subscription created by startTimer; it is null when no timer runs, which stopTimer
     * relies on.
     */
    private Disposable bannerTimerDisposable;
    /**
     * Header binding holding the banner pager and the dot row; initHead sets it before the first
     * fetch, so the banner callbacks can use it.
     */
    private VoiceHeadItemBinding mHead;
    /**
     * Replaced wholesale by onBannerLoaded. Its size drives the dot count, the modulo mapping of
     * pager positions and whether auto-advance moves.
     */
    private List<BannerItem> mBannerList = new ArrayList<>();
    private String mNationName;
    /**
     * Page counter: reset to 1 on refresh or when the list is empty, otherwise incremented when
     * a load-more page arrives, so after page 3 the next request asks for page 4.
     */
    private int currentPage = 1;
    /**
     * User ids already placed in the grid during the current refresh cycle; it is cleared only on
     * refresh, so load-more pages cannot repeat a user.
     */
    private Set<Long> cacheSet = new HashSet<>();

    /**
     * Wires the pager once: adapter, start position and a listener that maps the virtual pager
     * position to a real banner index for the dots. For example, with 3 banners, position 7
     * highlights dot 1. Banner data arrives later through initBanner.
     */
    private void banner() {
        bannerPagerAdapter = new VoiceBannerAdapter();
        mHead.viewpagerBanner.setAdapter(bannerPagerAdapter);
        // start in the middle so the banner can loop in both directions
        mHead.viewpagerBanner.setCurrentItem(Integer.MAX_VALUE >> 1);
        mHead.viewpagerBanner.setClipChildren(false);
        bannerPagerAdapter.setItemClickListener((view, item, position) -> onBannerClick(view, item, position));
        mHead.viewpagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Guards against a modulo by zero before any banners have loaded.
                if (mBannerList.size() > 0) {
                    updateDots(position % mBannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }
        });
    }

    /**
     * Logs the tap, then requires a connection. Only users whose VIP status is 1 follow the
     * banner's URL; everyone else is sent to the subscription screen.
     */
    private void onBannerClick(View view, BannerItem bannerItem, int position) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "live_banner_click");
        if (!NetworkUtils.isConnected(mActivity)) {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        } else {
            if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                DeepLinkUtils.openUrl(mActivity, bannerItem.getUrl());
            } else {
                SubscriptionActivity.start(mActivity);
            }
        }
    }


    /**
     * Lets the dot at the given real index take its natural size and forces every other dot to a
     * 4dp square, setting the selected state to match. An index outside the dot range highlights
     * no dot.
     */
    private void updateDots(int position) {

        int childNum = mHead.dotLayout.getChildCount();
        // There are no dots before initDots has run, so there is nothing to resize.
        if (childNum <= 0) {
            return;
        }
        for (int i = 0; i < childNum; i++) {
            View subV = mHead.dotLayout.getChildAt(i);
            int width = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subV.getLayoutParams();
            if (position == i) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = width;
                layoutParams.height = width;
            }
            subV.setLayoutParams(layoutParams);
            subV.setSelected(position == i);
        }

    }


    @Override
    protected int getContentViewID() {
        return R.layout.god_gril_list_fragment;
    }

    private void loadMore() {
        fetchPusherList(false);
    }

    private void refresh() {
        fetchPusherList(true);
    }

    /**
     * Requests page 1 on a refresh and also whenever the grid is empty, so a load-more on an empty
     * list acts as a refresh and reloads banners. Otherwise it asks for the page after currentPage
     * without advancing it. showLoadMore advances currentPage only when that page returns items,
     * so a failed request retries the same page number.
     */
    private void fetchPusherList(boolean isRefresh) {
        int page;
        if (isRefresh || mLiveAdapter.getData().size() == 0) {
            currentPage = 1;
            page = 1;
            requestBanner();
        } else {
            page = currentPage + 1;
        }
        mPresenter.loadLiveFeed(page, mNationName, isRefresh);
    }

    // drops items whose user id was already shown
    private List<LiveItem> filterList(List<LiveItem> list, boolean isRefresh) {
        List<LiveItem> liveItemList = new ArrayList<>();
        // A refresh starts a new cycle, so a user shown before the refresh can appear again
        // afterward.
        if (isRefresh) {
            cacheSet.clear();
        }
        // Also dedupes within the incoming page: if a page holds the same user id twice, only the
        // first entry is kept.
        for (LiveItem liveItem : list) {
            if (!cacheSet.contains(liveItem.getUserId())) {
                liveItemList.add(liveItem);
                cacheSet.add(liveItem.getUserId());
            }
        }
        return liveItemList;

    }

    /**
     * Opens the details screen for the tapped user with request code 1003. When photo preview is
     * enabled, it also passes the avatar as a one-element array. The click position both indexes
     * the adapter data and is forwarded to DetailsActivity.
     */
    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {

        List<LiveItem> items = mLiveAdapter.getData();
        LiveItem item = items.get(position);
        Map<String, String> eventKey = new HashMap<>();
        eventKey.put("country", item.getCountry());
        MobclickAgent.onEvent(mActivity, "", eventKey);
        if (items.size() == 0) {
            return;
        }
        if (item == null) {
            return;
        }
        if (ScreenUtils.isPhotoPreviewEnabled()) {
            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), position, new String[]{item.getAvatar()}, 1003);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), position, 1003);
        }
    }


    /**
     * Builds the two-column grid and binds the adapter to the RecyclerView. initHead runs last
     * because it adds the header to mLiveAdapter, which must already exist.
     */
    private void initRv() {
        mLiveAdapter = new UserLiveAdapter();
        mLiveAdapter.setEnableLoadMore(false);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getApplicationContext(), 2);
        mLiveAdapter.setLoadMoreView(new ItemProvider());
        mLiveAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(gridLayoutManager);
        mBinding.recycler.setAdapter(mLiveAdapter);
        // With change duration 0 and change animations off, updated cells redraw in place instead
        // of crossfading.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mLiveAdapter.setOnLoadMoreListener(this::loadMore, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(this::refresh);
        mLiveAdapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        initHead();
    }

    private void initHead() {
        // Inflated without a parent and added as an adapter header, so the banner scrolls with the
        // grid above its first row.
        mHead = VoiceHeadItemBinding.inflate(getLayoutInflater(), null, false);
        banner();
        mLiveAdapter.addHeaderView(mHead.getRoot());
    }

    @Override
    protected void initViewsAndData(View view) {
        // Arguments are read first so that the first fetch carries the nation; without arguments,
        // mNationName stays null. initRv then runs before fetchPusherList, which reads the
        // adapter's data size.
        if (getArguments() != null) {
            mNationName = getArguments().getString(ARG_NATION_NAME);
        }
        initRv();
        fetchPusherList(true);
        setupMultiStateView();
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * Ends both the pull-to-refresh spinner and the load-more footer. It then picks the content or
     * empty state from what the adapter holds, whatever the request's outcome.
     */
    @Override
    public void loadRequestCompleted() {
        MobclickAgent.onEvent(mActivity, "star_page_show");
        mBinding.refresh.setRefreshing(false);
        if (mLiveAdapter != null) {
            mLiveAdapter.loadMoreComplete();
            if (mLiveAdapter.getData().size() > 0) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void loadRequestStarted() {
        // Shows the full-screen loading state only for a first load into an empty grid;
        // pull-to-refresh and paging keep the existing content visible.
        if (!mBinding.refresh.isRefreshing() && mLiveAdapter.getData().size() <= 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
    }

    @Override
    protected void onVisible() {
        // Logs a feed view tagged with the nation each time the base class reports the fragment as
        // visible.
        super.onVisible();
        Map<String, String> eventKey = new HashMap<>();
        eventKey.put("country", mNationName);
        MobclickAgent.onEvent(mActivity, "live_feed_view", eventKey);
    }

    @Override
    public void showErrorNetwork() {
        // Always shows a toast, but swaps to the error view, whose listener retries, only when
        // nothing is shown yet.
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        if (mLiveAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showLoadMore(ApiResponse<ArrayList<LiveItem>> liveItemList) {
        ArrayList<LiveItem> list = liveItemList.getData();
        if (null != list && list.size() > 0) {
            currentPage = currentPage + 1;
            mLiveAdapter.addData(filterList(list, false));
        } else {
            mLiveAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadingError() {
        // With nothing shown, a failed load falls back to the empty view, whose listener also
        // retries.
        if (mLiveAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
    }

    @Override
    public void showRefresh(ApiResponse<ArrayList<LiveItem>> liveItemList) {
        ArrayList<LiveItem> list = liveItemList.getData();
        if (list == null) {
            list = new ArrayList<>();
        }
        mLiveAdapter.setNewData(filterList(list, true));
        mBinding.recycler.scrollToPosition(0);
    }

    /**
     * Only a non-empty response replaces the banner list, using an empty list for null data, and
     * rebuilds the header. The request disposable is released in either case.
     */
    private void onBannerLoaded(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotEmpty(response)) {
            mBannerList.clear();
            List<BannerItem> data = (List<BannerItem>) response.getData();
            mBannerList = data != null ? data : new ArrayList<>();
            initBanner();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Hides the pager when there are no banners. Otherwise it refreshes the adapter, rebuilds the
     * dots, and enables swiping and shows the dots only for two or more banners. The timer
     * restarts for any non-empty list, but updateIndex leaves a single banner in place.
     */
    private void initBanner() {
        if (mBannerList.size() > 0) {
            mHead.viewpagerBanner.setVisibility(View.VISIBLE);
            bannerPagerAdapter.refresh(getLifecycleActivity(), mBannerList);
            initDots();
            if (mBannerList != null && mBannerList.size() >= 2) {
                mHead.dotLayout.setVisibility(View.VISIBLE);
                mHead.viewpagerBanner.setScroll(true);
            } else {
                mHead.dotLayout.setVisibility(View.GONE);
                mHead.viewpagerBanner.setScroll(false);
            }
            startTimer();
        } else {
            mHead.viewpagerBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one dot per banner, each with a 4dp right margin. The dot at the current pager
     * position modulo the banner count gets its natural size and the selected state, as in
     * updateDots. For example, position 10 with 3 banners highlights dot 1.
     */
    private void initDots() {
        mHead.dotLayout.removeAllViews();
        int mSize = mBannerList.size();
        int currentItem = mHead.viewpagerBanner.getCurrentItem();
        for (int i = 0; i < mSize; i++) {
            ImageView view = new ImageView(getLifecycleActivity());
            int w = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams params;
            view.setBackgroundResource(R.drawable.banner_dot);
            if (currentItem % mSize == i) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            } else {
                params = new LinearLayout.LayoutParams(w, w);
            }
            params.rightMargin = w;
            mHead.dotLayout.addView(view, params);
            view.setSelected(currentItem % mSize == i);
        }
    }

    private void onBannerLoadFailed(Throwable throwable) throws Exception {
        // Only logs the error and releases the request; the previous banners and dots stay as they
        // are.
        throwable.printStackTrace();
        RxUtils.dispose(disposable);
    }

    private void retryOnError() {
        // Without a connection, the retry tap does nothing and the current state view stays.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    private void retryOnEmpty() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    /**
     * Stores the nation code in the arguments bundle so initViewsAndData can read it back under
     * ARG_NATION_NAME.
     */
    public static UserLiveFragment newInstance(String nationCode) {
        Bundle args = new Bundle();
        UserLiveFragment fragment = new UserLiveFragment();
        args.putString(ARG_NATION_NAME, nationCode);
        fragment.setArguments(args);
        return fragment;
    }


    private void setupMultiStateView() {
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(MultiStateView.STATE_EMPTY);
        // If the empty view is absent, the method returns early, so the error view's retry
        // listener is not set either.
        if (emptyView == null) {
            return;
        }
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(this::retryOnEmpty);
        ErrorView errorView = (ErrorView) mBinding.multiView.getView(MultiStateView.STATE_ERROR);
        errorView.setOnRetryListener(this::retryOnError);

    }

    @Override
    protected LiveFeedPresenter initPresenter() {
        return new LiveFeedPresenterImpl();
    }

    /**
     * Advances the pager by one virtual page and wraps to 0 at the adapter's last position. It
     * acts only with at least two banners.
     */
    public void updateIndex() {
        if (bannerPagerAdapter == null) return;
        if (mBannerList.size() > 0 && mBannerList.size() > 1) {

            int currentItem = mHead.viewpagerBanner.getCurrentItem() + 1;
            if (currentItem >= bannerPagerAdapter.getCount()) {
                currentItem = 0;
            }
            mHead.viewpagerBanner.setCurrentItem(currentItem);
        }
    }

    private void requestBanner() {
        // Each call sends a random UUID and the current time in milliseconds. The request runs on
        // the IO scheduler and delivers results on the main thread, where they touch views.
        disposable = ApiClient.getApi().bannerList(
                2,
                UUID.randomUUID().toString(),
                System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((s1 -> onBannerLoaded(s1)),
                        (e1 -> onBannerLoadFailed(e1)));
    }

    // advances the banner every 4 seconds
    private void startTimer() {
        // Stopping first keeps only one interval alive when banners reload on every refresh;
        // otherwise ticks would stack up and skip pages.
        stopTimer();
        bannerTimerDisposable = Observable.interval(4, 4, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((l1 -> onTimerTick(l1)),
                        (e1 -> e1.printStackTrace()));

    }

    /**
     * The tick count is unused; every tick moves the pager one page.
     */
    private void onTimerTick(Long l1) throws Exception {
        updateIndex();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view is torn down, because each tick touches the header's
        // pager.
        stopTimer();
        super.onDestroyView();
    }

    /**
     * Nulls the field after disposing, so repeated calls do nothing.
     */
    protected void stopTimer() {
        if (bannerTimerDisposable != null) {
            bannerTimerDisposable.dispose();
            bannerTimerDisposable = null;
        }
    }
}
