/*
 * Shows the Close Chat list with pull-to-refresh, paged loading and a multi-state container with
 * loading, content, empty and error states. fetchPage writes the wanted page into pendingPage and
 * asks the presenter for 20 rows. currentPage moves to pendingPage only when showLoadMore adds a
 * non-empty page, and showRefresh resets it to 1, so failed or empty requests leave it as it was.
 * loadRequestStarted, loadRequestCompleted and both error callbacks pick the container state from
 * whether the adapter already holds rows. Each onVisible call also logs an analytics event.
 */
package com.zalsaria.live.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.CloseChatFragmentBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.CloseChatResponse;
import com.zalsaria.live.ui.message.adapter.CloseChatAdapter;
import com.zalsaria.live.ui.message.contract.CloseChatPresenter;
import com.zalsaria.live.ui.message.contract.CloseChatView;
import com.zalsaria.live.ui.message.presenter.CloseChatPresenterImpl;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

/**
 * Close Chat 列表页
 */
public class IMCloseChatFragment extends BaseMvpFragment<CloseChatFragmentBinding, CloseChatPresenter, CloseChatView> implements CloseChatView {

    private CloseChatAdapter mCloseChatAdapter;
    /**
     * Last page whose rows were added. Only showRefresh and a non-empty showLoadMore change it.
     */
    private int currentPage = 1;
    /**
     * Page of the request in flight. For example, with currentPage 2 a load-more asks for 3, and
     * an empty or failed reply leaves currentPage at 2, so the next load-more asks for 3 again.
     */
    private int pendingPage = 1;

    private void loadMore() {
        fetchPage(false);
    }

    private void refresh() {
        fetchPage(true);
    }

    /**
     * @description 拉取 Close Chat 列表，fromUp 为 true 时从第一页重新拉取
     */
    private void fetchPage(boolean fromUp) {
        // Same paging rule as the request below: next page only for load-more with rows present,
        // otherwise page 1. currentPage moves once the rows arrive.
        if (!fromUp && mCloseChatAdapter.getData().size() != 0) {
            pendingPage = currentPage + 1;
        } else {
            pendingPage = 1;
        }

        mPresenter.requestCloseChat(pendingPage, 20, fromUp);
    }

    private void initRv() {
        mCloseChatAdapter = new CloseChatAdapter();
        mCloseChatAdapter.setEnableLoadMore(false);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity);
        mCloseChatAdapter.setLoadMoreView(new ItemProvider());
        mCloseChatAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(mCloseChatAdapter);
        // Zero change duration and disabled change animations make rows updated in place redraw at
        // once without a cross-fade. The cast relies on the recycler still using a
        // DefaultItemAnimator.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mCloseChatAdapter.setOnLoadMoreListener(() -> {
            IMCloseChatFragment.this.loadMore();
        }, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> {
            IMCloseChatFragment.this.refresh();
        });
        // The click listener body is empty, so tapping a row does nothing here.
        mCloseChatAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        // The first page is requested only after the adapter, layout manager and listeners are in
        // place.
        fetchPage(true);
    }

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static IMCloseChatFragment newInstance() {
        Bundle args = new Bundle();
        IMCloseChatFragment fragment = new IMCloseChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.close_chat_fragment;
    }

    @Override
    protected void initViewsAndData(View view) {
        initRv();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Sends an analytics event through Umeng each time onVisible runs.
        MobclickAgent.onEvent(mActivity, "bonus_tasks_close_chat_tab_switch");
    }

    @Override
    protected CloseChatPresenter initPresenter() {
        return new CloseChatPresenterImpl();
    }

    public void loadRequestStarted() {
        // Keep the content state while a pull-to-refresh runs or rows already show. Only an empty
        // list outside refresh switches to the loading state.
        if (mBinding.refresh.isRefreshing() || mCloseChatAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        }
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mCloseChatAdapter != null) {
            mCloseChatAdapter.loadMoreComplete();
            // After any request, rows mean the content state and an empty list means the empty
            // state.
            if (mCloseChatAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void showErrorNetwork() {
        // A network error leaves existing rows in view. Only an empty list switches to the error
        // state.
        if (mCloseChatAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showLoadingError() {
        // Same rule as a network error: the error state only when nothing is listed.
        if (mCloseChatAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showRefresh(ApiResponse<CloseChatResponse> data) {
        // A refresh result resets paging to page 1, whatever pendingPage held, and replaces all
        // rows.
        currentPage = 1;
        mCloseChatAdapter.setNewData(data.getData().getList());
    }

    @Override
    public void showLoadMore(ApiResponse<CloseChatResponse> data) {
        if (mCloseChatAdapter != null) {
            // Each level is null-checked, so a missing body or list counts as an empty page and
            // ends load-more instead of throwing.
            if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                currentPage = pendingPage;
                mCloseChatAdapter.addData(data.getData().getList());
            } else {
                // Tells the adapter no further pages exist. currentPage stays unchanged.
                mCloseChatAdapter.loadMoreEnd();
            }
        }
    }
}
