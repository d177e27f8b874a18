/*
 * Shows a paged list of records for one gift ID that involve the user in the passed DetailsData,
 * and lets the viewer open a gift dialog either for a row's user or for that user. start packs the
 * extras, and initView reads them back. initView then picks the RECEIVE or SEND query type and
 * decides whether the header button shows, builds the list and asks the presenter for page 1.
 * Results come back through the GiftRankView methods, which switch the MultiStateView and feed the
 * adapter. currentPage is the only paging state; fetchPusherList and showErrorNetwork both change
 * it.
 */
package com.zalsaria.live.ui.giftfeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.msg.type.MessageScene;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.GiftUserRecordsActivityBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.CallRecordItem;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.giftfeed.adpter.GiftsRecordsUserListAdapter;
import com.zalsaria.live.ui.giftfeed.contract.GiftRankPresenter;
import com.zalsaria.live.ui.giftfeed.contract.GiftRankView;
import com.zalsaria.live.ui.giftfeed.presenter.GiftRankPresenterImpl;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.zalsaria.live.zego.ui.dialog.GiftUnRechargeDialog;

import java.util.ArrayList;
import java.util.UUID;

public class GiftUserRecordsActivity
        extends BaseMvpActivity<GiftUserRecordsActivityBinding, GiftRankPresenter, GiftRankView>
        implements GiftRankView{
    private GiftsRecordsUserListAdapter mUserRecordsAdapter;
    /**
     * 1-based page number of the latest request: reset to 1 on refresh, advanced on load more,
     * stepped back by showErrorNetwork.
     */
    private int currentPage = 1;
    private DetailsData detailsResponse;
    private String giftid;
    private String giftUrl;
    /**
     * Query type sent to the presenter: "RECEIVE" when startType is 0, "SEND" for any other value.
     */
    private String type;
    private double giftMoney;
    private int startType; // 0: received records, 1: sent records
    /**
     * 0 when the shown user has type 1 and the signed-in user has type 5, which shows the header
     * button; 1 otherwise. The adapter hides each row's button unless this is 1.
     */
    private int userType;

    private void loadMore() {
        fetchPusherList(false);
    }

    private void refreshList() {
        fetchPusherList(true);
    }

    /**
     * An empty adapter also restarts at page 1, so a load-more on an empty list never asks for
     * page 2. Example: with one page of 20 rows loaded and currentPage 1, load more asks for page
     * 2.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh || mUserRecordsAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        LogUtils.i("recordsRank ", String.valueOf(detailsResponse.getUserId()) + "=======" + type + "=======" + giftid);
        // Page size is fixed at 20, and each request carries a fresh random UUID and the current
        // time in milliseconds.
        mPresenter.requestGiftRank(String.valueOf(detailsResponse.getUserId()), type, giftid, currentPage, 20, UUID.randomUUID().toString(), System.currentTimeMillis(), isRefresh);

    }

    /**
     * Opens the gift dialog for the tapped row's user, converted from its CallRecordItem. Sent
     * records use the NORMAL scene; received records (any other startType) use ANCHOR_GIVE_BACK.
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CallRecordItem item = (CallRecordItem) adapter.getData().get(position);
        if (startType == 1) {
            GiftUnRechargeDialog.create(getSupportFragmentManager(), ImChatConverter.fromCallRecord(item), false, MessageScene.NORMAL.getCode()).show();
        } else {
            GiftUnRechargeDialog.create(getSupportFragmentManager(), ImChatConverter.fromCallRecord(item), false, MessageScene.ANCHOR_GIVE_BACK.getCode()).show();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sets up the list, its pull-to-refresh and the row button clicks; it must run before any
     * fetch, because fetchPusherList and the view callbacks read mUserRecordsAdapter.
     */
    private void initRv() {
        mUserRecordsAdapter = new GiftsRecordsUserListAdapter();
        mUserRecordsAdapter.setEnableLoadMore(false);
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(this);
        mUserRecordsAdapter.setLoadMoreView(new ItemProvider());
        mUserRecordsAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(mLayoutManager);
        mBinding.recycler.setAdapter(mUserRecordsAdapter);
        // Gives the adapter the gift icon URL, startType and userType before any row binds, so
        // every row shows the same icon and button rule.
        mUserRecordsAdapter.setData(giftUrl,startType,userType);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.recycler.getItemAnimator().setChangeDuration(0L);
        mUserRecordsAdapter.setOnLoadMoreListener(this::loadMore, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(this::refreshList);
        mUserRecordsAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    /**
     * Header button, visible only when userType is 0; opens the gift dialog for the shown user,
     * converted from detailsResponse. Sent records pass true with the REQUEST scene; received
     * records pass false with ANCHOR_SEND_GIFT.
     */
    private void onSendGiftClick(View view) {
        if (startType == 1) {
            GiftUnRechargeDialog.create(getSupportFragmentManager(), ImChatConverter.fromVisitor(detailsResponse), true, MessageScene.REQUEST.getCode()).show();
        } else {
            GiftUnRechargeDialog.create(getSupportFragmentManager(), ImChatConverter.fromVisitor(detailsResponse), false, MessageScene.ANCHOR_SEND_GIFT.getCode()).show();
        }
    }
    /**
     * The extra keys here must match those read in initView. userType is not passed; initView
     * derives it. detailsData must not be null, because initView calls methods on it.
     */
    public static void start(Context context, DetailsData detailsData, String giftId, int startType, String giftUrl, double giftMoney
    ) {
        context.startActivity(new Intent(context, GiftUserRecordsActivity.class)
                .putExtra("detailsResponse", detailsData)
                .putExtra("giftUrl", giftUrl)
                .putExtra("giftMoney", giftMoney)
                .putExtra("giftid", giftId)
                .putExtra("startType", startType));
    }

    @Override
    protected GiftRankPresenter initPresenter() {
        return new GiftRankPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.gift_user_records_activity;
    }

    @Override
    protected void initView() {
        // When an extra is missing, startType falls back to 0 (received records) and giftMoney to
        // 0.
        if (getIntent() != null) {
            detailsResponse = (DetailsData) getIntent().getSerializableExtra("detailsResponse");
            giftid = getIntent().getStringExtra("giftid");
            giftUrl = getIntent().getStringExtra("giftUrl");
            giftMoney = getIntent().getDoubleExtra("giftMoney", 0);
            startType = getIntent().getIntExtra("startType", 0);
        }
        if (startType == 0) {
            type = "RECEIVE";
        } else {
            type = "SEND";
        }
        // The header button appears only for this pairing of shown user and signed-in user, and
        // its text depends on startType.
        if (detailsResponse.getUserType() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            userType = 0;
            if (startType == 1) {
                mBinding.tvClick.setText(getString(R.string.gift_records_send_back));
            } else {
                mBinding.tvClick.setText(getString(R.string.string_main_gift_send_to_back));
            }
            mBinding.tvClick.setVisibility(View.VISIBLE);
        } else {
            userType = 1;
            mBinding.tvClick.setVisibility(View.GONE);
        }
        systemBar();
        initRv();
        // The first load must come after initRv, because fetchPusherList reads mUserRecordsAdapter.
        fetchPusherList(true);
        mBinding.imgFill.setOnClickListener(this::onBackClick);
        mBinding.tvClick.setOnClickListener(this::onSendGiftClick);

    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void loadRequestCompleted() {
        // Stops the pull-to-refresh spinner and the load-more footer, then chooses the content or
        // empty state from the adapter's item count.
        mBinding.refresh.setRefreshing(false);
        if (null != mUserRecordsAdapter) {
            mUserRecordsAdapter.loadMoreComplete();
            if (mUserRecordsAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void loadRequestStarted() {
        // The loading state appears only on a first load that has no rows and no pull-to-refresh
        // spinner. Otherwise the content state stays, so existing rows stay visible while loading.
        if (!(mBinding.refresh.isRefreshing() || mUserRecordsAdapter.getItemCount() > 0)) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
    }

    @Override
    public void showErrorNetwork() {
        // Undoes the page advance made by fetchPusherList so the next load-more retries the same
        // page. Example: a failed request for page 3 leaves currentPage at 2, so the next
        // load-more asks for 3 again. Page 1 is never stepped below 1.
        if (currentPage > 1) currentPage--;
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        // Rows already loaded stay visible (the content state); the error state is used only when
        // the list is empty.
        if (mUserRecordsAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showLoadMore(ApiResponse<ArrayList<CallRecordItem>> data) {
        // A non-empty page is appended; a null or empty page marks the end of the list so the
        // footer stops asking for more.
        ArrayList<CallRecordItem> list = data.getData();
        if (null != list && list.size() > 0) {
            mUserRecordsAdapter.addData(list);
        } else {
            mUserRecordsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadingError() {
        // Same state choice as showErrorNetwork, but it leaves currentPage as it is and shows no
        // toast.
        if (mUserRecordsAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showRefresh(ApiResponse<ArrayList<CallRecordItem>> data) {
        ArrayList<CallRecordItem> list = data.getData();
        // Replaces every row with the first page and scrolls back to the top, so a pull-to-refresh
        // never leaves the list scrolled into old rows.
        mUserRecordsAdapter.setNewData(list);
        mBinding.recycler.scrollToPosition(0);
    }
}
