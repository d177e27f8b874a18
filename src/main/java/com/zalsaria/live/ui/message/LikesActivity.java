/*
 * Full-screen activity with the same likes-and-visitors layout: a paged main list of ConcernItem
 * entries under a header with a five-column like grid and a horizontal visitor row. initView
 * builds the list through initRv, which makes the first fetchPage(true) call; pull-to-refresh and
 * a "REFRESH_LIKE" bus event reload from page 1, and scrolling to the end calls fetchPage(false).
 * The MessagePresenter replies through the MessageView callbacks: showRefresh and showLoadMore
 * fill the main list, followMe and seeMe fill the header, and loadRequestCompleted ends the
 * loading states. fetchPage and showLoadMore share currentPage and requestedPage to follow the
 * paging. start opens the screen with a type passed in the FORM_TYPE extra.
 */
package com.zalsaria.live.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.databinding.ActivityLikesBinding;
import com.zalsaria.live.databinding.HeaderLikeBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.network.bean.FollowMeBean;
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

public class LikesActivity extends BaseMvpActivity<ActivityLikesBinding, MessagePresenter, MessageView> implements MessageView {

  /**
   * Values a caller can pass as the type to start; they are stored under the FORM_TYPE extra.
   */
  public static final int FORM_LIKE = 1000;
  public static final int FORM_VIEW = 1001;
  public static final String FORM_TYPE = "FORM_TYPE";

  /**
   * Read from the FORM_TYPE extra in initData, defaulting to 0 when absent.
   */
  private int fromType;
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
   * Created in initRv and attached as header 0 of the main list; initHeader and initSeeMe both
   * write into it.
   */
  private HeaderLikeBinding mHeaderLikeBinding;

  private void loadNextPage() {
    fetchPage(false);
  }

  private void refreshList() {
    fetchPage(true);
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * A null response or null list returns at once, and an empty list changes nothing, so the header
   * keeps whatever the last non-empty response showed.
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
      // The like block is shown only once a non-empty like list arrives.
      mHeaderLikeBinding.clLike.setVisibility(View.VISIBLE);
      mHeaderLikeBinding.tvNumber.setVisibility(View.INVISIBLE);
      ArrayList<FollowMeBean.FollowMeItem> withMoreItem = FollowListUtils.prependSummaryItem(items, data.getTotalCount());
      // Adapter and grid are built lazily on the first non-empty response; later ones only replace
      // the data.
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
        // Examples: a count of 7 shows "7", while a count of 99 or more shows "99+".
        String target = data.getNewCount() >= 99 ? "99+" : String.valueOf(data.getNewCount());
        mHeaderLikeBinding.tvNumber.setText(ResourceUtils.getString(R.string.likes_you, target));
      } else {
        mHeaderLikeBinding.tvNumber.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * The adapter is built before fetchPage, which reads its size, and the header is inflated before
   * any response can reach initHeader or initSeeMe.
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
    // Load-more on a filled list asks for the page after currentPage, for example 4 after 3.
    // Otherwise, whether refreshing or loading more into an empty list, it goes back to page 1 and
    // also requests both header lists.
    if (!refresh && mImLikeListAdapter.getData().size() != 0) {
      requestedPage = currentPage + 1;
    } else {
      currentPage = 1;
      requestedPage = 1;
      mPresenter.requestFollowMe(1, 20);
      mPresenter.requestSeeYou(currentPage, 20);
    }
    // The main list is always requested, with the caller's refresh flag.
    mPresenter.requestFollow(requestedPage, 20, refresh);
  }

  @Override
  public Context getViewContext() {
    return mContext;
  }

  @Override
  protected MessagePresenter initPresenter() {
    return new MessagePresenterImpl();
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_likes;
  }

  /**
   * Listeners are set after initRv so that the list is in place.
   */
  @Override
  protected void initView() {
    systemBar();
    initRv();
    mBinding.imgBack.setOnClickListener(this::onBackClick);
  }


  @Override
  protected void initData() {
    super.initData();
    Intent intent = getIntent();
    if (intent != null) {
      fromType = intent.getIntExtra(FORM_TYPE, 0);
    }
  }

  @Override
  public void showErrorNetwork() {
  }

  public void loadRequestStarted() {
  }

  /**
   * Clears the spinner and the adapter's load-more state; the adapter check covers calls made
   * before initRv.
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
    // Replaces every row with page 1 and scrolls back to the top.
    mImLikeListAdapter.setNewData(response.getData());
    mBinding.recycleView.scrollToPosition(0);
  }

  @Override
  public void showLoadMore(ApiResponse<ArrayList<ConcernItem>> response) {
    // A non-empty page commits requestedPage, so page 2 arriving sets currentPage to 2. An empty
    // or null page ends load-more and leaves currentPage unchanged.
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

  @Override
  public void followMe(ApiResponse<FollowMeBean> response) {
    // After the header is refilled, the list scrolls to position 0 so the header is in view.
    initHeader(response);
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
      // Once shown, the visitor block is not hidden again by this method.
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
      // Displays the total count from the response, independent of how many avatars are in the
      // row.
      mHeaderLikeBinding.visitorTvTotalCount.setText(String.valueOf(data.getTotalCount()));

      // The listener is replaced on every non-empty response. Subscribers go to SeeMeActivity;
      // everyone else triggers a bus event that this class's onMessageEvent turns into the
      // subscription screen.
      mHeaderLikeBinding.visitorVBg.setOnClickListener(v -> {
        if (SubscriptionPrefs.isSubscribed()) {
          SeeMeActivity.start(SocialApplication.getContext());
        } else {
          EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION");
        }

      });
    }
  }

  @Override
  @Subscribe
  public void onMessageEvent(String event) {
    if (TextUtils.equals("REFRESH_LIKE", event)) {
      fetchPage(true);
    }
    // Unlike the fragment version, this opens the subscription screen without logging an analytics
    // event.
    if (TextUtils.equals("EVENT_SHOW_SUBSCRIPTION", event)) {
      SubscriptionActivity.start(getApplicationContext(), 3);
    }
  }

  /**
   * The type is sent as the FORM_TYPE extra and read back in initData.
   */
  public static void start(Context context, int type) {
    Intent intent = new Intent(context, LikesActivity.class);
    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
    // such as the application context.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra(FORM_TYPE, type);
    context.startActivity(intent);
  }
}
