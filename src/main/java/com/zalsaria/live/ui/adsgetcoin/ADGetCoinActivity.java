/*
 * Shows the CoinBillItem rows through a presenter. initView wires refresh and load-more to
 * loadBills, which asks BillListPresenter for a page, and the presenter answers through the
 * AdBillView callbacks. showRefresh replaces the rows, and showLoadMore either appends them or
 * ends paging. loadRequestCompleted stops both spinners and picks the empty or the content state.
 * currentPage is the only paging state, and it moves only when a page arrives.
 */
package com.zalsaria.live.ui.adsgetcoin;

import android.content.Context;
import android.content.Intent;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.GetCoinActivityBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.adsgetcoin.adapter.ADGetCoinAdapte;
import com.zalsaria.live.ui.adsgetcoin.contract.AdBillView;
import com.zalsaria.live.ui.adsgetcoin.contract.BillListView;
import com.zalsaria.live.ui.adsgetcoin.model.CoinBillItem;
import com.zalsaria.live.ui.adsgetcoin.presenter.BillListPresenter;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import java.util.ArrayList;

/**
 * Free-gems log: the diamonds earned by watching ads and spinning the lucky panel, 20 rows a page,
 * with pull-to-refresh and load-more.
 */
public class ADGetCoinActivity extends BaseMvpActivity<GetCoinActivityBinding, BillListView, AdBillView> implements AdBillView {

    private static final int PAGE_SIZE = 20;

    /** 1-based page of the latest page loaded; a refresh sets it back to 1. */
    private int currentPage = 1;
    private ADGetCoinAdapte mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ADGetCoinActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.get_coin_activity;
    }

    @Override
    protected BillListView initPresenter() {
        return new BillListPresenter();
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> finish());
        mAdapter = new ADGetCoinAdapte();
        mAdapter.setLoadMoreView(new ItemProvider());
        mAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(() -> loadBills(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> loadBills(true));
        // Stays in the loading state until the first answer switches it to content, empty or
        // error.
        mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        loadBills(true);
    }

    private void loadBills(boolean isRefresh) {
        // A refresh always asks for page 1, and load-more asks for the page after currentPage.
        // With currentPage at 3, that means page 4 of 20 rows.
        mPresenter.loadBillList(isRefresh ? 1 : currentPage + 1, PAGE_SIZE, isRefresh);
    }

    @Override
    public void showRefresh(ApiResponse<ArrayList<CoinBillItem>> billResponse) {
        // Reset here rather than in loadBills, so a refresh that fails leaves paging where it was.
        currentPage = 1;
        mAdapter.setNewData(billResponse.getData());
    }

    @Override
    public void showLoadMore(ApiResponse<ArrayList<CoinBillItem>> billResponse) {
        // A null or empty page ends load-more. Only a page with rows advances currentPage, so if
        // page 4 returns nothing, currentPage stays at 3.
        if (billResponse.getData() != null && billResponse.getData().size() > 0) {
            currentPage++;
            mAdapter.addData(billResponse.getData());
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadingError() {
        // The error state appears only while no rows are shown; rows already loaded stay visible.
        mBinding.multiView.setViewState(mAdapter.getData().isEmpty() ? MultiStateView.STATE_ERROR : MultiStateView.STATE_CONTENT);
    }

    @Override
    public void showErrorNetwork() {
        mBinding.multiView.setViewState(mAdapter.getData().isEmpty() ? MultiStateView.STATE_ERROR : MultiStateView.STATE_CONTENT);
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        mAdapter.loadMoreComplete();
        // An empty adapter shows the empty state and any rows show the list. Whichever of this and
        // the error callbacks runs last decides what is shown.
        mBinding.multiView.setViewState(mAdapter.getData().isEmpty() ? MultiStateView.STATE_EMPTY : MultiStateView.STATE_CONTENT);
    }
}
