/*
 * Shows a paged main list of ConcernItem entries beneath a header holding a five-column grid of
 * people who liked the user and a horizontal row of visitors, all loaded through a
 * MessagePresenter. initRv builds the list and header and makes the first fetchPage(true) call;
 * pull-to-refresh, onVisible and a "REFRESH_LIKE" bus event refresh again, and scrolling to the
 * end calls fetchPage(false). The presenter answers through the MessageView callbacks: showRefresh
 * and showLoadMore fill the main list, followMe and seeMe fill the two header sections, and
 * loadRequestCompleted ends the spinner and load-more state. currentPage and requestedPage are
 * shared by fetchPage and showLoadMore to track paging.
 */
package com.zalsaria.live.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.databinding.HeaderLikeBinding;
import com.zalsaria.live.databinding.ImLikeListFragmentBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.message.adapter.IMLikeHeaderAdapter;
import com.zalsaria.live.ui.message.adapter.IMLikeListAdapter;
import com.zalsaria.live.ui.message.adapter.IMSeeHeaderAdapter;
import com.zalsaria.live.ui.message.contract.MessagePresenter;
import com.zalsaria.live.ui.message.contract.MessageView;
import com.zalsaria.live.ui.message.presenter.MessagePresenterImpl;
import com.zalsaria.live.ui.pay.SubscriptionPrefs;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class IMLikeListFragment extends BaseMvpFragment<ImLikeListFragmentBinding, MessagePresenter, MessageView> implements MessageView {

  /**
   * 1-based page of the main list. Every refresh sets it back to 1, and it advances when a
   * load-more page arrives with entries.
   */
  private int currentPage = 1;
  /** Page of the main-list request in flight; it becomes currentPage once that page arrives. */
  private int requestedPage = 1;
  private IMLikeListAdapter mImLikeListAdapter;
  private IMLikeHeaderAdapter mImLikeHeaderAdapter;
  private IMSeeHeaderAdapter mIMImSeeHeaderAdapter;

  /**
   * Inflated once in initRv and added as header 0 of the main list; initHeader and initSeeMe write
   * into it, so both need initRv to have run first.
   */
  private HeaderLikeBinding mHeaderLikeBinding;

  /**
   * The Bundle is empty; the fragment reads no arguments.
   */
  public static IMLikeListFragment newInstance() {
    Bundle args = new Bundle();
    IMLikeListFragment fragment = new IMLikeListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void loadNextPage() {
    fetchPage(false);
  }

  private void refreshList() {
    fetchPage(true);
  }


  /**
   * Returns without changes on a null response or null list, and an empty list also leaves the
   * header exactly as the previous response left it.
   */
  private void initHeader(ApiResponse<FollowMeBean> response) {
    if (response == null) {
      return;
    }
    FollowMeBean data = response.getData();
    ArrayList<FollowMeBean.FollowMeItem> items = data.getList();
    if (items == null) {
      return;
    }
    if (items.size() > 0) {
      mHeaderLikeBinding.tvNumber.setVisibility(View.INVISIBLE);
      ArrayList<FollowMeBean.FollowMeItem> withMoreItem = FollowListUtils.prependSummaryItem(items, data.getTotalCount());
      // The adapter and its grid layout are created on the first non-empty response only; later
      // responses just swap the data.
      if (mImLikeHeaderAdapter == null) {
        mImLikeHeaderAdapter = new IMLikeHeaderAdapter();
        mHeaderLikeBinding.headerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        mImLikeHeaderAdapter.bindToRecyclerView(mHeaderLikeBinding.headerRecycler);
        mImLikeHeaderAdapter.setNewData(withMoreItem);
      } else {
        mImLikeHeaderAdapter.setNewData(withMoreItem);
      }
      if (data.getNewCount() > 0) {
        mHeaderLikeBinding.tvNumber.setVisibility(View.VISIBLE);
        // Caps the badge text: a count of 5 shows "5", while 99 or 120 shows "99+".
        String target = data.getNewCount() >= 99 ? "99+" : String.valueOf(data.getNewCount());
        mHeaderLikeBinding.tvNumber.setText(ResourceUtils.getString(R.string.likes_you, target));
      } else {
        mHeaderLikeBinding.tvNumber.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * The adapter must exist before fetchPage runs, because fetchPage reads its data size.
   */
  private void initRv() {
    mImLikeListAdapter = new IMLikeListAdapter();
    mImLikeListAdapter.setEnableLoadMore(true);
    mImLikeListAdapter.setLoadMoreView(new ItemProvider());
    mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
    mBinding.recycleView.setAdapter(mImLikeListAdapter);
    mImLikeListAdapter.setOnLoadMoreListener(this::loadNextPage, mBinding.recycleView);
    mBinding.refresh.setOnRefreshListener(this::refreshList);
    mHeaderLikeBinding = HeaderLikeBinding.inflate(getLayoutInflater(), null, false);
    mImLikeListAdapter.addHeaderView(mHeaderLikeBinding.getRoot(), 0);
    fetchPage(true);
  }

  /** Loads the next page, or on refresh resets to the first page and also reloads the like and visitor headers. */
  public void fetchPage(boolean refresh) {
    // With currentPage 2 and rows on screen, load-more asks for page 3. With an empty list,
    // load-more drops to the else branch: it resets to page 1 and reloads both headers, yet
    // requestFollow still gets refresh=false.
    if (!refresh && mImLikeListAdapter.getData().size() != 0) {
      requestedPage = currentPage + 1;
    } else {
      currentPage = 1;
      requestedPage = 1;
      mPresenter.requestFollowMe(1, 20);
      mPresenter.requestSeeYou(currentPage, 20);
    }
    // The main list is requested on every call, and the refresh flag is passed through unchanged.
    mPresenter.requestFollow(requestedPage, 20, refresh);
  }

  @Override
  public Context getViewContext() {
    return mActivity;
  }

  @Override
  protected MessagePresenter initPresenter() {
    return new MessagePresenterImpl();
  }

  @Override
  protected int getContentViewID() {
    return R.layout.im_like_list_fragment;
  }

  @Override
  protected void initViewsAndData(View parentView) {
    initRv();
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  public void showErrorNetwork() {
  }

  public void loadRequestStarted() {
  }

  /**
   * Stops the pull-to-refresh spinner and releases the adapter's load-more state; the null check
   * lets this run before initRv has made the adapter.
   */
  @Override
  public void loadRequestCompleted() {
    mBinding.refresh.setRefreshing(false);
    if (mImLikeListAdapter != null) {
      mImLikeListAdapter.loadMoreComplete();
    }
  }

  @Override
  public void showRefresh(ApiResponse<ArrayList<ConcernItem>> response) {
    // Replaces all rows, so stale pages vanish; the header view added in initRv stays.
    mImLikeListAdapter.setNewData(response.getData());
    mBinding.recycleView.scrollToPosition(0);
  }

  /**
   * Example: if page 3 returns rows, currentPage becomes 3. If it returns none, currentPage stays
   * 2, load-more is ended, and a later attempt asks for page 3 again.
   */
  @Override
  public void showLoadMore(ApiResponse<ArrayList<ConcernItem>> response) {
    ArrayList<ConcernItem> concernItem = response.getData();
    if (concernItem != null && concernItem.size() > 0) {
      currentPage = requestedPage;
      mImLikeListAdapter.addData(concernItem);
    } else {
      mImLikeListAdapter.loadMoreEnd();
    }
  }

  @Override
  public void showLoadingError() {
  }

  /**
   * Each time this runs, page 1 and both headers are reloaded, on top of the load made in initRv.
   */
  @Override
  protected void onVisible() {
    super.onVisible();
    fetchPage(true);
  }

  @Override
  public void followMe(ApiResponse<FollowMeBean> response) {
    initHeader(response);
    // Scrolling to position 0 brings the freshly filled header into view.
    mBinding.recycleView.scrollToPosition(0);
  }

  @Override
  public void seeMe(ApiResponse<FollowListResponse> response) {
    initSeeMe(response);
    mBinding.recycleView.scrollToPosition(0);
  }

  private void initSeeMe(ApiResponse<FollowListResponse> response) {
    if (response == null) {
      return;
    }
    FollowListResponse data = response.getData();
    ArrayList<FollowListResponse.FollowUser> items = data.getList();
    if (items == null) {
      return;
    }
    if (items.size() > 0) {
      // The visitor block is made visible here but never hidden again, so it stays shown once any
      // visitor has arrived.
      mHeaderLikeBinding.clVisitor.setVisibility(View.VISIBLE);
      mHeaderLikeBinding.visitorTvNumber.setVisibility(View.INVISIBLE);
      ArrayList<FollowListResponse.FollowUser> withMoreItem = FollowListUtils.takeLatestFour(items);
      if (mIMImSeeHeaderAdapter == null) {
        mIMImSeeHeaderAdapter = new IMSeeHeaderAdapter();
        mHeaderLikeBinding.visitorHeaderRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        mIMImSeeHeaderAdapter.bindToRecyclerView(mHeaderLikeBinding.visitorHeaderRecycler);
        mIMImSeeHeaderAdapter.setNewData(withMoreItem);
      } else {
        mIMImSeeHeaderAdapter.setNewData(withMoreItem);
      }
      if (data.getNewCount() > 0) {
        mHeaderLikeBinding.visitorTvNumber.setVisibility(View.VISIBLE);
        String target = data.getNewCount() >= 99 ? "99+" : String.valueOf(data.getNewCount());
        mHeaderLikeBinding.visitorTvNumber.setText(ResourceUtils.getString(R.string.likes_you, target));
      } else {
        mHeaderLikeBinding.visitorTvNumber.setVisibility(View.INVISIBLE);
      }
      // Shows the server total, not the number of avatars in the row.
      mHeaderLikeBinding.visitorTvTotalCount.setText(String.valueOf(data.getTotalCount()));

      // Non-subscribers get a bus event that onMessageEvent in this class turns into an analytics
      // log and the subscription screen.
      mHeaderLikeBinding.visitorVBg.setOnClickListener(v -> {
        if (SubscriptionPrefs.isSubscribed()) {
          SeeMeActivity.start(SocialApplication.getContext());
        } else {
          EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION_VISITOR");
        }

      });
    }
  }

  @Override
  @Subscribe
  public void onMessageEvent(String event) {
    // Each of the checks runs independently, so an event string matches at most one of them.
    if (TextUtils.equals("REFRESH_LIKE", event)) {
      fetchPage(true);
    }
    if (TextUtils.equals("EVENT_SHOW_SUBSCRIPTION_VISITOR", event)) {
      AnalyticsManager.getInstance().logEvent("vip_im_friend_visitor");
      SubscriptionActivity.start(getApplicationContext(), 3);
    }
    // Handled like the visitor event but logged under a separate analytics name.
    if (TextUtils.equals("EVENT_SHOW_SUBSCRIPTION_LIKE_ME", event)) {
      AnalyticsManager.getInstance().logEvent("vip_im_friend_like_me");
      SubscriptionActivity.start(getApplicationContext(), 3);
    }
  }
}
