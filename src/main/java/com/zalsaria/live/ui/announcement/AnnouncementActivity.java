/*
 * Shows a paged list of announcements for the current user, with pull-to-refresh and load-more,
 * and opens an item's link when it is tapped. The activity keeps the page counter and asks the
 * presenter for 20 items per page. The presenter answers with loadRequestStarted, then the result
 * or error method, and loadRequestCompleted; these switch the multi-state view between loading,
 * content, empty and error. A failed load steps the page counter back, so the next load-more asks
 * for the same page again.
 */
package com.zalsaria.live.ui.announcement;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.AnnouncementActivityBinding;
import com.zalsaria.live.network.model.AnnouncementInfo;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.announcement.adapter.AnnouncementAdapter;
import com.zalsaria.live.ui.announcement.contract.AnnouncementPresenter;
import com.zalsaria.live.ui.announcement.contract.AnnouncementView;
import com.zalsaria.live.ui.announcement.presenter.AnnouncementPresenterImpl;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.widget.ItemProvider;

import java.util.ArrayList;

public class AnnouncementActivity extends BaseMvpActivity<AnnouncementActivityBinding, AnnouncementPresenter, AnnouncementView> implements
    AnnouncementView {

  /**
   * Last page requested. It starts at 1, goes up on each load-more and goes back down when a
   * request fails, but the failure handlers never take it below 1.
   */
  private int currentPage = 1;
  AnnouncementAdapter mAnnounCementAdapter;

  private void loadMore() {
    fetchPusherList(false);
  }

  private void refresh() {
    fetchPusherList(true);
  }

  /**
   * Works out the page, then asks the presenter for it. Example: with items shown and currentPage
   * 2, a load-more asks for page 3. A refresh, or a load-more on an empty list, resets to page 1.
   * The user id is cast to int before the call.
   */
  private void fetchPusherList(boolean isRefresh) {
    // A refresh or an empty list starts again from the first page.
    if (isRefresh || mAnnounCementAdapter.getData().size() == 0) {
      currentPage = 1;
    } else {
      currentPage++;
    }
    mPresenter.fetchMessages((int) AppPrefs.getInstance().getUserInfo().getUserId(), currentPage, 20, isRefresh);
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position indexes the adapter's data list, which holds the AnnouncementInfo items set by
    // showRefresh and showLoadMore.
    String url = ((AnnouncementInfo) adapter.getData().get(position)).getUrl();
    DeepLinkUtils.openUrl(this, url);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void initRv() {
    mAnnounCementAdapter = new AnnouncementAdapter();
    mAnnounCementAdapter.setEnableLoadMore(false);
    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
    mAnnounCementAdapter.setLoadMoreView(new ItemProvider());
    mAnnounCementAdapter.bindToRecyclerView(mBinding.recycler);
    mBinding.recycler.setLayoutManager(linearLayoutManager);
    mBinding.recycler.setAdapter(mAnnounCementAdapter);
    // Change animations are switched off, so updated rows are redrawn in place without the
    // cross-fade.
    mBinding.recycler.getItemAnimator().setChangeDuration(0);
    ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
    mAnnounCementAdapter.setOnLoadMoreListener(() -> loadMore(), mBinding.recycler);
    mBinding.refresh.setOnRefreshListener(() -> refresh());
    mAnnounCementAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, AnnouncementActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void initView() {
    systemBar();
    mBinding.imgBack.setOnClickListener(view -> onBackClick(view));
    initRv();
    // The first load is a refresh, so it requests page 1 and its result replaces the list.
    fetchPusherList(true);
  }

  @Override
  protected AnnouncementPresenter initPresenter() {
    return new AnnouncementPresenterImpl();
  }

  @Override
  protected int getContentView() {
    return R.layout.announcement_activity;
  }

  @Override
  public Context getViewContext() {
    return this;
  }

  /**
   * The presenter calls this when a request ends, on success or failure. It stops the refresh
   * spinner, ends the load-more footer, and picks the content or empty state by item count.
   */
  @Override
  public void loadRequestCompleted() {
    mBinding.refresh.setRefreshing(false);
    if (mAnnounCementAdapter != null) {
      mAnnounCementAdapter.loadMoreComplete();
      if (mAnnounCementAdapter.getItemCount() > 0) {
        mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
      } else {
        mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
      }
    }
  }

  @Override
  public void loadRequestStarted() {
    // The full-screen loading state appears only on a first load with nothing shown. During
    // pull-to-refresh, or with items already on screen, the content stays visible.
    if (mBinding.refresh.isRefreshing() || mAnnounCementAdapter.getItemCount() > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
    }
  }

  @Override
  public void showErrorNetwork() {
    // Undoes the increment from fetchPusherList so the next load-more retries the failed page;
    // page 1 is kept as is.
    if (currentPage > 1) {
      currentPage--;
    }
    // Existing items stay visible after a failure; only an empty list shows the error state.
    if (mAnnounCementAdapter.getItemCount() > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
    }
  }

  @Override
  public void showLoadMore(ApiResponse<ArrayList<AnnouncementInfo>> data) {
    if (mAnnounCementAdapter != null) {
      // A non-empty page is appended. An empty or missing page tells the adapter there is nothing
      // more to load.
      if (data != null && data.getData() != null && data.getData().size() > 0) {
        mAnnounCementAdapter.addData(data.getData());
      } else {
        mAnnounCementAdapter.loadMoreEnd();
      }
    }
  }

  @Override
  public void showLoadingError() {
    // Same rollback as showErrorNetwork, used when the request succeeded but returned no response
    // object.
    if (currentPage > 1) {
      currentPage--;
    }
    if (mAnnounCementAdapter.getItemCount() > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
    }
  }

  @Override
  public void showRefresh(ApiResponse<ArrayList<AnnouncementInfo>> data) {
    if (data != null && data.getData() != null && data.getData().size() > 0) {
      // On every non-empty refresh, the id of the first item in the response is saved to
      // preferences.
      AnnouncementInfo info = data.getData().get(0);
      AppPrefs.getInstance().setAnnouncementId(info.getId());
    }
    // Replaces the whole list with the refreshed page.
    mAnnounCementAdapter.setNewData(data.getData());
  }
}
