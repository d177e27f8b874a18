/*
 * Shows the gift records for one other user and one gift: a header built from the launch extras,
 * and a list fetched through the presenter 20 records per page. Pull-to-refresh restarts at page
 * one, and the adapter's load-more callback asks for the next page. The view callbacks below move
 * the MultiStateView between the loading, content, empty and error states. currentPage is shared
 * by fetchPusherList and showErrorNetwork, which rolls it back when a page fails. The bottom
 * button opens a recharge dialog for the other user.
 */
package com.zalsaria.live.ui.giftfeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.msg.type.MessageScene;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.CallRecordItem;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.GiftRecordsActivityBinding;
import com.zalsaria.live.ui.giftfeed.adpter.GiftsRecordsListAdapter;
import com.zalsaria.live.ui.giftfeed.contract.GiftRankPresenter;
import com.zalsaria.live.ui.giftfeed.contract.GiftRankView;
import com.zalsaria.live.ui.giftfeed.presenter.GiftRankPresenterImpl;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.zalsaria.live.zego.ui.dialog.GiftUnRechargeDialog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class GiftRecordsActivity
        extends BaseMvpActivity<GiftRecordsActivityBinding, GiftRankPresenter, GiftRankView>
        implements GiftRankView {

  /**
   * One-based page of the last request: reset to 1 on refresh or an empty list, raised by one for
   * each load-more, and lowered again when that page fails.
   */
  private int currentPage = 1;

  private GiftsRecordsListAdapter mRecordsAdapter;

  private DetailsData detailsResponse;
  private String giftUrl;
  /**
   * Record direction sent with each request, set by resolveUserPairType from startType.
   */
  private String type;
  private String giftid;
  private int userPairType;
  private double giftMoney;
  private int startType;
  private int giftCont;

  /**
   * The extra keys here must match the reads in initView; type is not passed but derived from
   * startType, where 0 means RECEIVE and any other value means SEND.
   */
  static public void start(Context context, DetailsData detailsResponse, String giftId,
      int startType, String giftUrl, double giftMoney, int giftCont) {
    context.startActivity(new Intent(context, GiftRecordsActivity.class)
        .putExtra("detailsResponse", detailsResponse)
        .putExtra("giftUrl", giftUrl)
        .putExtra("giftMoney", giftMoney)
        .putExtra("giftid", giftId)
        .putExtra("giftCont", giftCont)
        .putExtra("startType", startType));
  }

  @Override
  protected void initView() {
    // A DetailsData extra is required, because detailsResponse is dereferenced below without a
    // null check.
    if (getIntent() != null) {
      detailsResponse = (DetailsData) getIntent().getSerializableExtra("detailsResponse");
      giftid = getIntent().getStringExtra("giftid");
      giftUrl = getIntent().getStringExtra("giftUrl");
      giftMoney = getIntent().getDoubleExtra("giftMoney", 0);
      startType = getIntent().getIntExtra("startType", 0);
      giftCont = getIntent().getIntExtra("giftCont", 0);
    }
    // The extras are read first because resolveUserPairType needs startType and detailsResponse;
    // initRv must then build the adapter before fetchPusherList reads its data size and sends
    // type.
    systemBar();
    resolveUserPairType();
    initClick();
    initRv();
    fetchPusherList(true);
    mBinding.imgFill.setOnClickListener(this::onBackClick);

    Glide.with(mBinding.head).load(detailsResponse.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.head);
    Glide.with(mBinding.imgGiftCont).load(giftUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgGiftCont);
    mBinding.tvLevelText.setText(
        String.format(getString(R.string.text_me_level), detailsResponse.getLevel()));
    ResourceUtils.setStartDrawable(mBinding.tvCoin, R.drawable.svg_coin_gift);
    // The coin value is truncated, so a giftMoney of 12.9 shows as 12.
    mBinding.tvCoin.setText(String.valueOf(Double.valueOf(giftMoney).intValue()));
    mBinding.tvCont.setText(String.format(Locale.ENGLISH, getString(R.string.Total_Gifts_Sent),
        String.valueOf(giftCont)));
    mBinding.tvName.setText(detailsResponse.getUserName());
    // Right-to-left layouts get a different level background drawable.
    if (ScreenUtils.isRtl()) {
      mBinding.tvLevelText.setBackgroundResource(R.drawable.shape_corners_8_blue);
    } else {
      mBinding.tvLevelText.setBackgroundResource(R.drawable.shape_conrners_levelbg);
    }
  }

  private void onBackClick(View view) {
    finish();
  }

  private void initClick() {
    mBinding.tvClick.setOnClickListener(this::onRechargeClick);
  }

  private void onRechargeClick(View view) {
    // The dialog is built from the same DetailsData as the header, converted for the chat layer,
    // in the normal message scene.
    GiftUnRechargeDialog.create(getSupportFragmentManager(),
        ImChatConverter.fromVisitor(detailsResponse), false,
        MessageScene.NORMAL.getCode()).show();
  }

  private void initRv() {
    mRecordsAdapter = new GiftsRecordsListAdapter();
    mRecordsAdapter.setEnableLoadMore(false);
    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
    mRecordsAdapter.setLoadMoreView(new ItemProvider());
    mRecordsAdapter.bindToRecyclerView(mBinding.recycler);
    mBinding.recycler.setLayoutManager(linearLayoutManager);
    mBinding.recycler.setAdapter(mRecordsAdapter);
    mRecordsAdapter.setGiftUrl(giftUrl);
    ((DefaultItemAnimator) mBinding.recycler.getItemAnimator())
        .setSupportsChangeAnimations(false);
    // Change animations are disabled and their duration set to zero, so rows updated in place
    // redraw without a fade.
    mBinding.recycler.getItemAnimator().setChangeDuration(0);
    mRecordsAdapter.setOnLoadMoreListener(this::onLoadMore, mBinding.recycler);
    mBinding.refresh.setOnRefreshListener(this::onRefresh);
    mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  // 上拉加载更多
  private void onLoadMore() {
    fetchPusherList(false);
  }

  // 刷新
  private void onRefresh() {
    fetchPusherList(true);
  }

  private void fetchPusherList(boolean isRefresh) {
    // A load-more with an empty list also restarts at page 1; otherwise, after page 1 with 20
    // rows, the next load-more asks for page 2.
    if (isRefresh || mRecordsAdapter.getData().size() == 0) {
      currentPage = 1;
    } else {
      currentPage++;
    }
    // Each request carries the other user's id, the direction, the gift id, the page, a page size
    // of 20, a fresh random UUID, the current time and whether it is a refresh.
    mPresenter.requestGiftRank(String.valueOf(detailsResponse.getUserId()),
        type, giftid, currentPage, 20,
        UUID.randomUUID().toString(),
        System.currentTimeMillis(),
        isRefresh);
  }

  @Override
  public void loadRequestCompleted() {
    mBinding.refresh.setRefreshing(false);
    // The refresh indicator is cleared first. The view state is then the content state with items
    // and the empty state without.
    if (mRecordsAdapter != null) {
      mRecordsAdapter.loadMoreComplete();
      if (mRecordsAdapter.getItemCount() > 0) {
        mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
      } else {
        mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
      }
    }
  }

  @Override
  public void loadRequestStarted() {
    // The loading state is used only for an empty list that is not being pull-refreshed; otherwise
    // the content state keeps the list showing.
    if (!mBinding.refresh.isRefreshing() && mRecordsAdapter.getItemCount() <= 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    }
  }

  @Override
  public void showLoadingError() {
    // A failed load keeps any rows already shown and uses the error state only for an empty list.
    if (mRecordsAdapter.getItemCount() > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
    }
  }

  @Override
  public void showErrorNetwork() {
    // Rolling back the page means the next load-more asks again for the page that failed: a failed
    // request for page 3 leaves currentPage at 2, and the guard keeps it at least 1.
    if (currentPage > 1) currentPage--;
    // The toast always shows. The error state replaces only an empty list; existing rows stay on
    // the content state.
    ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
    if (mRecordsAdapter.getItemCount() > 0) {
      mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
    }
  }

  @Override
  public void showRefresh(ApiResponse<ArrayList<CallRecordItem>> response) {
    // A refresh replaces all rows and scrolls back to the top.
    ArrayList<CallRecordItem> list = response.getData();
    mRecordsAdapter.setNewData(list);
    mBinding.recycler.scrollToPosition(0);
  }

  @Override
  public void showLoadMore(ApiResponse<ArrayList<CallRecordItem>> response) {
    ArrayList<CallRecordItem> list = response.getData();
    // A null or empty page marks the end of loading more; a non-empty one is appended.
    if (list != null && list.size() > 0) {
      mRecordsAdapter.addData(list);
    } else {
      mRecordsAdapter.loadMoreEnd();
    }
  }

  /**
   * Picks the record type and the button state from both users' types. If no branch matches,
   * userPairType and tvClick stay unchanged.
   */
  private void resolveUserPairType() {
    // A startType of 0 lists received records; any other value lists sent ones.
    if (startType == 0) {
      type = "RECEIVE";
    } else {
      type = "SEND";
    }

    // && binds tighter than ||, so this first branch also matches whenever the other user's type
    // is 4, whatever the current user's type; only this branch makes tvClick visible, with the
    // chat label.
    if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && detailsResponse.getUserType() == 5 ||
        detailsResponse.getUserType() == 4) {
      userPairType = 1;
      mBinding.tvClick.setVisibility(View.VISIBLE);
      mBinding.tvClick.setText(getString(R.string.Start_Chatting));
    } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && detailsResponse.getUserType() == 1) {
      userPairType = 0;
    } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && detailsResponse.getUserType() == 5) {
      userPairType = 2;
      mBinding.tvClick.setVisibility(View.GONE);
    } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && detailsResponse.getUserType() == 1) {
      userPairType = 3;
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.gift_records_activity;
  }

  @Override
  protected GiftRankPresenter initPresenter() {
    return new GiftRankPresenterImpl();
  }

  @Override
  public Context getViewContext() {
    return this;
  }
}
