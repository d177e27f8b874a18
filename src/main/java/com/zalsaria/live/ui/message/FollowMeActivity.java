/*
 * Shows a paged list of users who follow the current user, with pull-to-refresh and load-more.
 * fetchPage sets currentPage and asks the presenter for 20 rows. Results arrive through
 * showRefresh, which replaces the rows, or showLoadMore, which appends them. loadRequestCompleted
 * then stops the refresh spinner and the load-more footer. currentPage is the only paging state:
 * it changes before each request is sent, and showErrorNetwork steps it back after a failed
 * load-more.
 */
package com.zalsaria.live.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.databinding.ActivityFollowMeBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.ui.message.adapter.FollowMeAdapter;
import com.zalsaria.live.ui.message.contract.FollowMePresenter;
import com.zalsaria.live.ui.message.contract.FollowMeView;
import com.zalsaria.live.ui.message.presenter.FollowMePresenterImpl;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import java.util.ArrayList;

/**
 * @description 关注我界面
 */
public class FollowMeActivity extends BaseMvpActivity<ActivityFollowMeBinding, FollowMePresenter, FollowMeView> implements FollowMeView {
    private FollowMeAdapter mFollowMeAdapter;
    /**
     * Page number of the latest request, starting at 1. Because fetchPage changes it before the
     * request goes out, it names the requested page rather than the last loaded one.
     */
    private int currentPage = 1;

    private void loadMore() {
        fetchPage(false);
    }

    private void refresh() {
        fetchPage(true);
    }

    /**
     * @description 拉取关注我的列表，fromUp 为 true 时从第一页重新拉取
     */
    private void fetchPage(boolean fromUp) {
        // A load-more on an empty list also restarts at page 1, so the first page is not skipped.
        // For example, currentPage 2 with rows loaded and fromUp false requests page 3.
        if (!fromUp && mFollowMeAdapter.getData().size() != 0) {
            currentPage++;
        } else {
            currentPage = 1;
        }

        mPresenter.requestFollowMeList(currentPage, 20, fromUp);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initRv() {
        mFollowMeAdapter = new FollowMeAdapter();
        mFollowMeAdapter.setEnableLoadMore(true);
        mFollowMeAdapter.setLoadMoreView(new ItemProvider());
        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(
                this.getApplicationContext()));
        mBinding.recycleView.setAdapter(mFollowMeAdapter);
        mFollowMeAdapter.setOnLoadMoreListener(() -> {
            FollowMeActivity.this.loadMore();
        }, mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> {
            FollowMeActivity.this.refresh();
        });
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FollowMeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(view -> onBackClick(view));
        // fetchPage runs before initRv creates the adapter. Passing true short-circuits the
        // adapter check in fetchPage, so the still-null adapter is not read there.
        fetchPage(true);
        initRv();
    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mFollowMeAdapter != null) {
            mFollowMeAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadMore(ApiResponse<FollowMeBean> data) {
        ArrayList<FollowMeBean.FollowMeItem> items = data.getData()
                .getList();
        // A null or empty page ends load-more so the footer stops asking for more pages, and
        // currentPage keeps its advanced value.
        if (items != null && items.size() > 0) {
            mFollowMeAdapter.addData(items);
        } else {
            mFollowMeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showRefresh(ApiResponse<FollowMeBean> data) {
        ArrayList<FollowMeBean.FollowMeItem> items = data.getData()
                .getList();
        // A refresh replaces all rows with the page-1 list.
        mFollowMeAdapter.setNewData(items);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_me;
    }

    @Override
    protected FollowMePresenter initPresenter() {
        return new FollowMePresenterImpl();
    }

    @Override
    public void showErrorNetwork() {
        // Undoes the increment from a failed load-more so the next attempt asks for the same page.
        // Page 1 is never decremented.
        if (currentPage > 1) currentPage--;
    }

    @Override
    public void showLoadingError() {

    }
}
