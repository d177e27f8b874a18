/*
 * Shows a three-column grid of nearby users, loaded twenty at a time by a presenter through
 * refresh and load-more. Refresh resets paging and the set of seen ids, and each load-more page is
 * filtered against that set. A MultiStateView switches between loading, content, empty and error
 * states depending on whether the list has items. When the user's settings allow it, a
 * MaxRecyclerAdapter wraps the list adapter to insert full-width native ads, so event positions
 * must be mapped back to list indexes. Audio playback is reset on large scrolls, pause and loss of
 * visibility, and say-hi events from the bus mark a row and show a toast that opens the chat.
 */
package com.zalsaria.live.ui.home.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.AdLogger;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.ads.MaxRecyclerAdapter;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.recyclerview.view.EmptyView;
import com.zalsaria.live.base.recyclerview.view.ErrorView;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.FragmentLocationBinding;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.helper.AudioPlayerManager;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ContactItem;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.common.contract.LocationPresenter;
import com.zalsaria.live.ui.common.contract.LocationView;
import com.zalsaria.live.ui.common.presenter.LocationPresenterImpl;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.event.IMUserEvent;
import com.zalsaria.live.ui.event.VoicePlayingEvent;
import com.zalsaria.live.ui.home.adapter.LocationAdapter;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class LocationFragment extends BaseMvpFragment<FragmentLocationBinding, LocationPresenter, LocationView> implements LocationView {


    /**
     * Last page merged by a load-more response. Refresh sets it back to 1.
     */
    private int currentPage = 1;

    private LocationAdapter mLocationAdapter;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_location;
    }

    @Override
    protected LocationPresenter initPresenter() {
        return new LocationPresenterImpl();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {

        setupMultiStateView();

        initRv();

        refreshPusherList();

    }

    /**
     * Called by the list adapter when the user nears the end of the list.
     */
    private void loadMorePusherList() {
        fetchPusherList(false);
    }

    private void refreshPusherList() {
        fetchPusherList(true);
    }

    /**
     * A load-more asks for the page after currentPage; for example, with currentPage 3 it requests
     * page 4, and showLoadMore then advances the counter to 4. A refresh, or any request made
     * while the list is empty, restarts from page 1.
     */
    private void fetchPusherList(boolean isRefresh) {
        int page = currentPage + 1;
        if (isRefresh || mLocationAdapter.getData().size() == 0) {
            currentPage = 1;
            page = 1;
        }
        // The third argument tells the presenter to deliver results through showRefresh or through
        // showLoadMore.
        mPresenter.loadLocationList(page, 20, isRefresh);
    }

    @Override
    public void loadRequestStarted() {
        // The loading state is shown only while the list is empty. With items present, the content
        // state keeps them visible.
        if (mLocationAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    }

    @Override
    public void showLoadingError() {

        // The empty state is the EmptyView slot (see setupMultiStateView). Existing items are never
        // hidden by an error.
        if (mLocationAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);


    }

    @Override
    public void showErrorNetwork() {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        // The error state is the ErrorView slot, whose retry refetches from page 1.
        if (mLocationAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);

    }

    /**
     * Ids of every contact currently in the list, used to drop repeats that arrive in later pages.
     */
    private Set<Long> cacheSet = new HashSet<>();

    @Override
    public void showRefresh(ApiResponse<ArrayList<ContactItem>> response) {
        ArrayList<ContactItem> items = response.getData();
        if (items != null && items.size() > 0) {
            // Clearing the seen ids first means the new first page is deduplicated only within
            // itself. An empty refresh response leaves the old items on screen.
            mLocationAdapter.setNewData(filterList(items, true));
        }
    }

    @Override
    public void showLoadMore(ApiResponse<ArrayList<ContactItem>> response) {
        // Advanced before the data is checked, so an empty page still counts as consumed.
        currentPage++;
        ArrayList<ContactItem> items = response.getData();
        if (items != null && items.size() > 0) {
            List<ContactItem> filterList = filterList(items, false);
            // When a whole page contains only already-seen ids, for example 20 repeats, nothing is
            // added and loading more is stopped.
            if (filterList.size() > 0) {
                mLocationAdapter.addData(filterList);
            } else {
                mLocationAdapter.loadMoreEnd();
            }
        } else mLocationAdapter.loadMoreEnd();
    }

    private List<ContactItem> filterList(List<ContactItem> items, boolean isClear) {
        List<ContactItem> list = new ArrayList<>();
        if (isClear) cacheSet.clear();
        // Also drops repeats within a single response, keeping the first occurrence of each id.
        for (ContactItem item : items) {
            if (!cacheSet.contains(item.getId())) {
                list.add(item);
                cacheSet.add(item.getId());
            }

        }

        return list;
    }

    @Override
    public void loadRequestCompleted() {

        // Stops the pull-to-refresh spinner whichever way the request ended.
        mBinding.refresh.setRefreshing(false);

        if (mLocationAdapter != null) {
            // Lets the adapter's load-more trigger fire again on the next scroll to the end.
            mLocationAdapter.loadMoreComplete();

            if (mLocationAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }
        }

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * Both retries do nothing while offline. Otherwise they reload from page 1.
     */
    private void retryAfterEmpty() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    private void retryAfterError() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    /**
     * Null unless ads are enabled when the list is built. When it is set, it is the recycler's
     * adapter and its positions include the ad rows.
     */
    private MaxRecyclerAdapter mMoPubAdapter;


    private void initAds() {
        // Runs after initRv, because the wrapper needs mLocationAdapter, and replacing the
        // recycler's adapter keeps the grid manager and span lookup set there.
        if (AdManagerProvider.isAdsBlocked()) return;

        if (needLoadAds()) {
            mMoPubAdapter = new MaxRecyclerAdapter(mActivity, mLocationAdapter, AdUnitIds.locationNative);

            // The stored rate is cast to int, so any fractional part is dropped.
            mMoPubAdapter.setShowRate((int) AppPrefs.getInstance().getNearbyNativeBannerRate());

            mMoPubAdapter.setAdItemId(R.layout.native_ad_location_item);

            mBinding.recycler.setAdapter(mMoPubAdapter);
        }
    }

    /**
     * Vertical distance scrolled since the list last came to rest.
     */
    private int moveY;

    private void initRv() {
        mLocationAdapter = new LocationAdapter();
        mLocationAdapter.setEnableLoadMore(true);

        mLocationAdapter.setLoadMoreView(new ItemProvider());

        // Three columns, so every ordinary contact cell takes span 1.
        GridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getApplicationContext(), 3);
        mBinding.recycler.setLayoutManager(gridLayoutManager);
        mBinding.recycler.setAdapter(mLocationAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mMoPubAdapter != null) {
                    // When ads are on, the position refers to the wrapper, and ad rows take all
                    // three spans so they fill a whole row.
                    return mMoPubAdapter.isAd(position) ? 3 : 1;
                } else {
                    return 1;
                }
            }
        });
        // With change animations off, the payload-based notifyItemChanged calls rebind rows
        // without a cross-fade flicker.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mLocationAdapter.setOnLoadMoreListener(() -> loadMorePusherList(), mBinding.recycler);

        mBinding.refresh.setOnRefreshListener(() -> refreshPusherList());

        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                moveY = moveY + dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Resets audio only after a long scroll, more than 20% of the screen height;
                    // on a 2340 px screen that is 468 px. Shorter scrolls keep playback running.
                    if (Math.abs(moveY) > ScreenUtils.getScreenHeight() * 0.2) {

                        resetMedia();

                    }
                    // Cleared at every stop, so each gesture is measured on its own.
                    moveY = 0;
                }
            }
        });

        initAds();

    }

    private boolean needLoadAds() {
        // Ads need an attached activity, a VIP status other than 1, the nearby banner switch at 1,
        // and a daily count that has not passed the limit; because the check is <=, a count equal
        // to the limit still allows them.
        return mActivity != null && AppPrefs.getInstance().getUserInfo().getVipStatus() != 1 && AppPrefs.getInstance().getNearbyNativeBannerShow() == 1
                && AppPrefs.getInstance().getNearbyNativeBannerToday() <= AppPrefs.getInstance().getNearbyNativeBannerLimit();
    }

    private void releaseMedia() {
        AudioPlayerManager.getInstance().release();
    }

    /**
     * The full rebind lets each row redraw its play state after the player stops.
     */
    private void resetMedia() {
        AudioPlayerManager.getInstance().reset();

        if (mLocationAdapter != null) {
            mLocationAdapter.notifyDataSetChanged();
        }

    }

    private void setupMultiStateView() {
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(MultiStateView.STATE_EMPTY);
        // If the layout has no empty view, the error view's retry is not wired either.
        if (emptyView == null) return;

        emptyView.setEmptyType(0);

        emptyView.setOnEmptyListener(() -> retryAfterEmpty());

        ErrorView errorView = (ErrorView) mBinding.multiView.getView(MultiStateView.STATE_ERROR);
        errorView.setOnRetryListener(() -> retryAfterError());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player together with the view. onPause and onInVisible only reset it.
        releaseMedia();

        if (mMoPubAdapter != null) mMoPubAdapter.onDestroy();
    }

    @Subscribe
    public void onEvent(IMUserEvent event) {
        if (event == null) return;
        // The event's type carries the row position. With ads on, this is a wrapper position that
        // must be mapped back to a data index.
        int position = event.getType();
        long currentUserId = event.getUserId();
        UserInfo userInfo = event.getTargetUser();

        if (needLoadAds() && mMoPubAdapter != null && mLocationAdapter != null) {
            // getOriginalPosition turns the wrapper position into an index in the contact data,
            // but the change is notified at the wrapper position, because that is the adapter the
            // recycler shows.
            ContactItem contactItem = mLocationAdapter.getData().get(mMoPubAdapter.getOriginalPosition(position));
            // Setting direct type 1 and notifying with a payload rebinds only the affected row in
            // its said-hi state.
            contactItem.setDirectType(1);
            mMoPubAdapter.notifyItemChanged(position, "payload");
        } else if (mLocationAdapter != null) {
            ContactItem contactItem = mLocationAdapter.getData().get(position);
            contactItem.setDirectType(1);
            mLocationAdapter.notifyItemChanged(position, "payload");
        }

        // Reported to both analytics trackers before the toast. The toast's action opens a chat
        // with the user carried in the event.
        AnalyticsTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().logEvent("sayhi");
        ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_sent_title), ResourceUtils.getContext().getString(R.string.say_hi_sent_action), R.drawable.ic_say_hi_toast, v -> {
            IMChatActivity.start(SocialApplication.getContext(), currentUserId, userInfo);
        });
    }

    @Subscribe
    public void onMediaEvent(VoicePlayingEvent event) {
        if (event == null) return;
        // Rebinds only the row whose voice playback state changed.
        if (mLocationAdapter != null) mLocationAdapter.notifyItemChanged(event.getPosition());
    }

    @Subscribe
    public void onEvent(IMMessageEvent event) {

        if (event == null) return;
        int sayingStatus = event.getStatus();
        int position = event.getType();
        long currentUserId = event.getUserId();
        UserInfo userInfo = event.getTargetUser();

        // Only status 1001 updates the row and shows the toast. Any other status is ignored, and
        // unlike the IMUserEvent handler nothing is sent to analytics.
        if (sayingStatus == 1001) {
            if (needLoadAds() && mMoPubAdapter != null) {
                if (mMoPubAdapter != null && mLocationAdapter != null) {

                    ContactItem contactItem = mLocationAdapter.getData().get(mMoPubAdapter.getOriginalPosition(position));
                    contactItem.setDirectType(1);

                    mMoPubAdapter.notifyItemChanged(position, "payload");
                }
            } else if (mLocationAdapter != null) {
                mLocationAdapter.getData().get(position).setDirectType(1);
                mLocationAdapter.notifyItemChanged(position, "payload");
            }

            ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_sent_title), ResourceUtils.getContext().getString(R.string.say_hi_sent_action),
                    R.drawable.ic_say_hi_toast, v -> {
                        IMChatActivity.start(SocialApplication.getContext(), currentUserId, userInfo);
                    });
        }

    }


    @Override
    protected void onInVisible() {
        super.onInVisible();

        // Stops audio and clears ad rows whenever the nearby page is hidden, including through
        // updateVisible from the home screen.
        resetMedia();

        AdLogger.logDebug("location onInVisible");

        if (mMoPubAdapter != null) {
            mMoPubAdapter.clearAds();
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();

        MobclickAgent.onEvent(SocialApplication.getContext(), "tab_nearby");

        AdLogger.logDebug("location onVisible");

        // Ads are requested only for a non-empty list whose wrapper reports the same item count as
        // the list adapter, which is the state left after onInVisible has cleared the ads.
        if (needLoadAds() && mMoPubAdapter != null && mLocationAdapter != null &&
                mLocationAdapter.getItemCount() > 0 && mMoPubAdapter.getItemCount() == mLocationAdapter.getItemCount()
        ) {
            mMoPubAdapter.loadAds();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        resetMedia();
    }

    /**
     * Entry point for HomeFragment to pass its own visibility on to this page.
     */
    public void updateVisible(boolean visible) {
        if (visible) onVisible();
        else onInVisible();
    }
}
