/*
 * Shows the rooms of one topic type in a two-column grid, with a banner carousel added as the
 * adapter's header. Room pages are requested through the presenter, which reports back through the
 * RoomListView callbacks here: loadRequestStarted, showRefresh or showLoadMore,
 * loadRequestCompleted, and the two error callbacks. Every page-1 fetch also loads the banners
 * directly from ApiClient into mBannerList, which then drives the pager, the dots and a
 * four-second auto-advance timer. The fragment's visibility, worked out from its own state and its
 * topmost parent, is passed to the adapter and refetches page 1 each time the fragment becomes
 * visible.
 */
package com.zalsaria.live.ui.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.VoiceFragmentBinding;
import com.zalsaria.live.databinding.VoiceHeadItemBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.ApiService;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.AudioRoomData;
import com.zalsaria.live.network.model.BannerItem;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.AudioRoomPermission;
import com.zalsaria.live.ui.audio.adapter.AudioAdapter;
import com.zalsaria.live.ui.audio.adapter.VoiceBannerAdapter;
import com.zalsaria.live.ui.audio.call.CallRoomHelper;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.mvp.RoomListPresenter;
import com.zalsaria.live.ui.audio.mvp.RoomListView;
import com.zalsaria.live.ui.audio.presenter.AudioListPresenter;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class VoiceFragment extends BaseMvpFragment<VoiceFragmentBinding, RoomListPresenter, RoomListView>
    implements RoomListView {

  /**
   * The argument key under which getInstance stores the topic type that initViewsAndData reads.
   */
  private static final String TOPIC_TYPE = "topic_type";
  /**
   * The 1-based page sent to the presenter; showErrorNetwork moves it back after a failed later
   * page.
   */
  private int currentPage = 1;
  private int mTopicType;
  private AudioAdapter audioAdapter;
  private VoiceHeadItemBinding mHead;
  /**
   * disposable holds the banner request and subscribe holds the auto-advance timer; onDestroy
   * releases both.
   */
  private Disposable disposable, subscribe;
  private VoiceBannerAdapter bannerPagerAdapter;
  /**
   * Starts empty so the size checks in the page listener and updateIndex work before any banner
   * response; each response replaces the list.
   */
  private List<BannerItem> mBannerList = new ArrayList<>();

  @Override protected RoomListPresenter initPresenter() {
    return new AudioListPresenter();
  }

  @Override protected int getContentViewID() {
    return R.layout.voice_fragment;
  }

  @Override public Context getViewContext() {
    return mActivity;
  }

  @Override protected void initViewsAndData(View view) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // With no arguments the topic type stays 0.
      mTopicType = bundle.getInt(TOPIC_TYPE);
    }
    initRv();
    fetchPusherList(true);
  }

  private void initRv() {
    audioAdapter = new AudioAdapter();
    audioAdapter.setVisible(isVisable());
    audioAdapter.setEnableLoadMore(false);
    CustomGridLayoutManager layoutManager =
        new CustomGridLayoutManager(getApplicationContext(), 2);
    audioAdapter.setLoadMoreView(new ItemProvider());
    audioAdapter.bindToRecyclerView(mBinding.recycler);
    mBinding.recycler.setLayoutManager(layoutManager);
    mBinding.recycler.setAdapter(audioAdapter);
    // Turning off change animations lets the payload notify in setAdapterVisible rebind rows
    // without a cross-fade.
    mBinding.recycler.getItemAnimator().setChangeDuration(0);
    ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
    audioAdapter.setOnLoadMoreListener(() -> loadNextPage(), mBinding.recycler);
    mBinding.refresh.setOnRefreshListener(() -> refreshPusherList());
    audioAdapter.setOnItemClickListener(
        (adapter, view, i) -> onPusherItemClick(adapter, view, i));

    initHead();
  }

  private void initHead() {
    // The header is one adapter item, which is why the state checks below subtract 1 from
    // getItemCount.
    mHead = VoiceHeadItemBinding.inflate(getLayoutInflater(), null, false);
    banner();
    audioAdapter.addHeaderView(mHead.getRoot());
  }

  private void loadNextPage() {
    fetchPusherList(false);
  }

  private void refreshPusherList() {
    fetchPusherList(true);
    MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_refresh");
  }

  private void fetchPusherList(boolean isRefresh) {
    // getData excludes the header, so with no rooms a load-more is treated as a refresh from page
    // 1; each page-1 fetch also reloads the banners.
    if (isRefresh || audioAdapter.getData().size() == 0) {
      currentPage = 1;
      requestBanner();
    } else {
      currentPage++;
    }
    // With no presenter nothing is requested, though the counter has already moved.
    if (null != mPresenter) {
      mPresenter.requestRoomList(mTopicType,
          AppPrefs.getInstance().getCountryId(),
          currentPage, 20, isRefresh);
    }
  }

  /**
   * The analytics events depend only on the network state and the VIP status; the room is opened
   * only if AudioRoomPermission allows it.
   */
  private void onPusherItemClick(BaseQuickAdapter adapter, View view, int i) {
    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
      MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_click_vip");
    }

    if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
      MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_click_vip");
    } else {
      MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_vip_show");
      MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_click_nonvip");
    }

    if (AudioRoomPermission.checkPermission(mActivity)) {
      final List<AudioRoomData.AudioRoomItem> list = adapter.getData();
      if (FloatAudioManager.getInstance().isShowing()) {
        // A showing floating room is left first and floating is turned off before the new room
        // activity starts.
        CallRoomHelper.leaveRoom(FloatAudioManager.getInstance().getCallStreams());
      }
      FloatAudioManager.getInstance().setFloatingEnabled(false);
      MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_enter_succ");
      AudioRoomActivity.start(mActivity, list.get(i).getRoomId(), list.get(i).getType());
    }
  }

  public static VoiceFragment getInstance(int topicType) {
    VoiceFragment fragment = new VoiceFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(TOPIC_TYPE, topicType);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Walks up to the topmost parent fragment and combines that parent's user-visible hint with this
   * fragment's own visibility; with no parent, only its own visibility counts.
   */
  private boolean isUserVisible() {
    Fragment parentFragment = getParentFragment();
    Fragment parent = getParentFragment();
    while (parentFragment != null) {
      parent = parentFragment;
      parentFragment = parentFragment.getParentFragment();
    }

    if (parent != null) {
      return parent.getUserVisibleHint() && isVisable();
    } else {
      return isVisable();
    }
  }

  private void banner() {
    bannerPagerAdapter = new VoiceBannerAdapter();
    mHead.viewpagerBanner.setAdapter(bannerPagerAdapter);
    // Pages map to banners by modulo in onPageSelected; with three banners this start index gives
    // 1073741823 % 3 = 0, the first banner.
    mHead.viewpagerBanner.setCurrentItem(1073741823);
    mHead.viewpagerBanner.setClipChildren(false);
    bannerPagerAdapter.setItemClickListener(
        (view, bannerItem, position) -> onBannerItemClick(view, bannerItem, position));
    mHead.viewpagerBanner.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override public void onPageSelected(int position) {
            // The guard prevents a modulo by zero before any banner has arrived.
            if (mBannerList.size() > 0) {
              updateDots(position % mBannerList.size());
            }
          }

          @Override public void onPageScrollStateChanged(int state) {
          }
        });
  }

  /**
   * When offline only an error toast appears; VIP users open the banner link and everyone else
   * goes to the subscription screen.
   */
  private void onBannerItemClick(View view, BannerItem item, int position) {
    MobclickAgent.onEvent(SocialApplication.getContext(), "live_banner_click");
    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
      ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
    } else if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
      DeepLinkUtils.openUrl(mActivity, item.getLink());
    } else {
      SubscriptionActivity.start(mActivity);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Visibility is recomputed from the parent chain, because resuming alone does not mean the
    // user can see the list.
    setAdapterVisible(isUserVisible());
  }

  @Override public void onResume() {
    super.onResume();
    setAdapterVisible(isUserVisible());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    RxUtils.dispose(disposable);
    stopTimer();
  }

  @Override protected void onVisible() {
    super.onVisible();
    // Every time the fragment becomes visible, page 1 and the banners are fetched again.
    fetchPusherList(true);
    setAdapterVisible(true);
  }

  @Override protected void onInVisible() {
    super.onInVisible();
    setAdapterVisible(false);
  }

  @Override public void showLoadMore(ApiResponse<AudioRoomData> audioRoomDatas) {
    // An empty, null or data-less response ends paging instead of appending rows.
    if (audioAdapter != null) {
      if (audioRoomDatas != null && audioRoomDatas.getData() != null
          && audioRoomDatas.getData().getList().size() > 0) {
        audioAdapter.addData(audioRoomDatas.getData().getList());
      } else {
        audioAdapter.loadMoreEnd();
      }
    }
  }

  @Override public void showRefresh(ApiResponse<AudioRoomData> audioRoomDatas) {
    // Replaces every room row with the first page; the header is kept.
    audioAdapter.setNewData(audioRoomDatas.getData().getList());
  }

  private void setAdapterVisible(boolean visible) {
    if (audioAdapter != null) {
      audioAdapter.setVisible(visible);
      // The range includes the header and passes payload 1, so rows are rebound with the new
      // visibility flag rather than fully redrawn.
      audioAdapter.notifyItemRangeChanged(0, audioAdapter.getItemCount(), 1);
    }
  }

  @Override public void loadRequestCompleted() {
    mBinding.refresh.setRefreshing(false);
    if (audioAdapter != null) {
      audioAdapter.loadMoreComplete();
      // The header is subtracted, so a header with no rooms (count 1) shows the empty state.
      if ((audioAdapter.getItemCount() - 1) > 0) {
        mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
      } else {
        mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
      }
    }
  }

  @Override public void loadRequestStarted() {
    // While rooms exist or the swipe spinner shows, the content state is kept so a reload does not
    // blank the grid.
    if (mBinding.refresh.isRefreshing() || (audioAdapter.getItemCount() - 1) > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
    }
  }

  @Override public void showErrorNetwork() {
    // A failed later page is asked for again on the next load-more.
    if (currentPage > 1) {
      currentPage--;
    }
    if ((audioAdapter.getItemCount() - 1) > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
    }
  }

  @Override public void showLoadingError() {
    // Rooms already shown are kept; the error state appears only when no room rows exist.
    if ((audioAdapter.getItemCount() - 1) > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
    }
  }

  @Override public void onMessageEvent(String message) {
    // Only this exact event string triggers a refresh; other messages are ignored.
    if ("EVENT_UPDATE_AUDIO_FRAGMENT".equals(message)) {
      fetchPusherList(true);
    }
  }

  private void onBannerListLoaded(ApiResponse<? extends List<BannerItem>> response) throws Exception {
    // A null response changes nothing, but the request is still released.
    if (ObjectUtils.isNotEmpty(response)) {
      mBannerList.clear();
      mBannerList = response.getData();
      // Null data becomes an empty list, so initBanner hides the pager.
      if (mBannerList == null) {
        mBannerList = new ArrayList<>();
      }
      initBanner();
    }

    RxUtils.dispose(disposable);
  }

  private void requestBanner() {
    ApiService apiClient = ApiClient.getInstance();
    disposable = apiClient.bannerList(1, UUID.randomUUID().toString(), System.currentTimeMillis())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onBannerListLoaded(response), Throwable::printStackTrace);
  }

  private void initBanner() {
    // No banners hides the pager; one banner shows without dots or swiping; two or more enable
    // both.
    if (mBannerList.size() <= 0) {
      mHead.viewpagerBanner.setVisibility(View.GONE);
      return;
    }
    mHead.viewpagerBanner.setVisibility(View.VISIBLE);
    bannerPagerAdapter.refresh(getLifecycleActivity(), mBannerList);
    initDots();
    if (mBannerList == null || mBannerList.size() < 2) {
      mHead.dotLayout.setVisibility(View.GONE);
      mHead.viewpagerBanner.setScroll(false);
    } else {
      mHead.dotLayout.setVisibility(View.VISIBLE);
      mHead.viewpagerBanner.setScroll(true);
    }
    // The timer also starts for a single banner, but updateIndex advances only when there are at
    // least two.
    startTimer();
  }

  /**
   * Builds one dot per banner; the dot for the current page keeps the drawable's own size and the
   * others are 4 dp, each with a 4 dp right margin.
   */
  private void initDots() {
    mHead.dotLayout.removeAllViews();
    final int count = mBannerList.size();
    int current = mHead.viewpagerBanner.getCurrentItem();
    for (int i = 0; i < count; i++) {
      ImageView dot = new ImageView(getLifecycleActivity());
      int dotSize = ScreenUtils.dp2px(4);
      LinearLayout.LayoutParams lp;
      dot.setBackgroundResource(R.drawable.selector_page_indicator);
      // The current pager index is reduced by modulo to pick the selected dot, the same mapping
      // onPageSelected uses.
      if ((current % count == i)) {
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
      } else {
        lp = new LinearLayout.LayoutParams(dotSize, dotSize);
      }
      lp.rightMargin = dotSize;
      mHead.dotLayout.addView(dot, lp);
      dot.setSelected((current % count) == i);
    }
  }

  private void startTimer() {
    // Stopping first keeps repeated banner loads from stacking several timers.
    stopTimer();
    // Each tick arrives on the main thread every four seconds, so updateIndex can move the pager
    // directly.
    subscribe = Observable.interval(4000, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onBannerTimerTick, throwable -> throwable.printStackTrace());
  }

  protected void stopTimer() {
    if (subscribe != null) {
      subscribe.dispose();
      subscribe = null;
    }
  }

  private void onBannerTimerTick(Long aLong) throws Exception {
    updateIndex();
  }

  /**
   * Moves the pager forward one page and wraps to 0 at the adapter's count; with fewer than two
   * banners it does nothing.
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

  /**
   * Sizes and selects the dots for one banner index, using the same rule as initDots; it returns
   * early if the dots are not built yet.
   */
  private void updateDots(int current) {
    int count = mHead.dotLayout.getChildCount();
    if (count <= 0) {
      return;
    }
    for (int i = 0; i < count; i++) {
      View dot = mHead.dotLayout.getChildAt(i);
      int dotSize = ScreenUtils.dp2px(4);
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
      if (current == i) {
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      } else {
        lp.width = dotSize;
        lp.height = dotSize;
      }
      dot.setLayoutParams(lp);
      dot.setSelected(current == i);
    }
  }
}
