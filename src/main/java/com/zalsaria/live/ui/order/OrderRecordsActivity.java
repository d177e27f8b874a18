/*
 * Shows the user's order records as a paged list and lets the user resume or retry payment for an
 * order. initView wires the adapter, pull-to-refresh and load-more to fetchPage. fetchPage keeps
 * currentPage and mLoadingMore and asks the presenter for 20 orders at a time. The OrderView
 * callbacks below put the results on screen and set the loading, content, empty or error state.
 * Because the callbacks share currentPage and mLoadingMore, a failed load-more can step back a
 * page. Tapping an order's button either opens a purchase screen or requests a repayment link,
 * which repay opens in a browser or an in-app web view.
 */
package com.zalsaria.live.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.ActivityOrderRecordsBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OrderItem;
import com.zalsaria.live.network.model.PayUrlInfo;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.order.adapter.OrderAdapter;
import com.zalsaria.live.ui.order.presenter.OrderPresenterImpl;
import com.zalsaria.live.ui.order.view.OrderPresenter;
import com.zalsaria.live.ui.order.view.OrderView;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordsActivity extends BaseMvpActivity<ActivityOrderRecordsBinding, OrderPresenter, OrderView> implements OrderView {

    private OrderAdapter mOrderAdapter;
    /**
     * 1-based index of the last requested page. A refresh resets it to 1, a load-more advances it,
     * and a network failure during load-more steps it back.
     */
    private int currentPage = 1;
    /**
     * True only while a load-more request is pending, so showErrorNetwork knows whether the page
     * increment must be undone.
     */
    private boolean mLoadingMore = false;
    /**
     * Shown while a repayment link is requested and dismissed in loadRequestCompleted.
     */
    private CommonLoadingDialog mCommonLoadingDialog;

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener((v) -> {
            onBackClicked(v);
        });
        // Created once so that each repay request can show the same dialog.
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        // 列表初始化
        mOrderAdapter = new OrderAdapter();
        mOrderAdapter.setEnableLoadMore(true);
        mOrderAdapter.setLoadMoreView(new ItemProvider());

        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));

        mOrderAdapter.bindToRecyclerView(mBinding.recycleView);
        mOrderAdapter.setOnLoadMoreListener(() -> {
            onLoadMore();
        }, mBinding.recycleView);

        mBinding.refresh.setOnRefreshListener(() -> {
            onRefresh();
        });

        // The first page is requested as a refresh, so currentPage starts at 1.
        fetchPage(true);

        // OrderDefHolder registers only its continue button for child clicks, so this listener
        // handles that button.
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClicked(adapter, view, position);
        });
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onLoadMore() {
        fetchPage(false);
    }

    /**
     * A load-more advances the page only when items are already shown. For example, with 20 items
     * on page 1, a load-more requests page 2. A load-more on an empty list falls back to page 1
     * with mLoadingMore false. Even then, isRefresh is still passed to the presenter as false.
     */
    private void fetchPage(boolean isRefresh) {
        if(!isRefresh && mOrderAdapter.getData().size() != 0) {
            currentPage += 1;
            mLoadingMore = true;
        } else {
            currentPage = 1;
            mLoadingMore = false;
        }
        mPresenter.loadOrders(currentPage, 20, isRefresh);
    }

    private void onRefresh() {
        fetchPage(true);
    }



    /**
     * Returns without action when the list is empty or the position is outside the current data.
     */
    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        List<OrderItem> data = adapter.getData();
        if(data.size() == 0) {
            return;
        }
        if(position >= data.size()) {
            return;
        }

        Object o = data.get(position);
        if(o instanceof OrderItem) {
            OrderItem order = (OrderItem) o;
            int state = order.getStatus();
            String event = null;
            // Status 1 logs a continue event and statuses 3 and 4 log a pay-again event. Any other
            // status logs nothing.
            switch (state) {
                case 1:
                    event = "order_continue_click";
                    break;
                case 3:
                case 4:
                    event = "order_payagain_click";
                    break;
            }
            if(!TextUtils.isEmpty(event)) {
                MobclickAgent.onEvent(SocialApplication.getContext(), event);
            }

            // Pay type 1 reopens an in-app purchase screen, which is PayActivity for order type 1
            // and SubscriptionActivity otherwise. Every other pay type requests a fresh payment
            // link by order id, and the loading dialog stays up until loadRequestCompleted
            // dismisses it.
            if(order.getPayType() == 1) {
                if(order.getOrderType() == 1) {
                    PayActivity.startForChannel(SocialApplication.getContext(), order.getPayType());
                } else {
                    SubscriptionActivity.startForChannel(SocialApplication.getContext(), order.getPayType());
                }
            } else { // 请求重新支付的链接
                int orderId = order.getOrderId();
                mCommonLoadingDialog.show();
                mPresenter.requestRepay(orderId);
            }
        }
    }



    /**
     * Stops the refresh spinner and finishes the load-more footer. It then shows the content or
     * empty state from the item count, and closes the repay dialog if it is showing.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if(mOrderAdapter != null) {
            mOrderAdapter.loadMoreComplete();
            if (mOrderAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }
        }

        if(mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void loadRequestStarted() {
        // The full-page loading state is used only for a first load that is not a pull-to-refresh.
        // Otherwise the existing list stays visible.
        if(!mBinding.refresh.isRefreshing() && mOrderAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
    }

    /**
     * Rolls the page back if the failure came from a load-more. For example, if loading page 3
     * fails, currentPage returns to 2 and the next load-more asks for page 3 again.
     */
    @Override
    public void showErrorNetwork() {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        // A failed load-more returns to the previous page so the same page is requested again.
        if (mLoadingMore) {
            currentPage -= 1;
            mLoadingMore = false;
        }
        // Items that are already loaded stay on screen after a failure. The error state replaces
        // the list only when it is empty.
        if (mOrderAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    /**
     * mLoadingMore is cleared first so that a later network error does not roll the page back. A
     * non-empty page is appended. A null or empty page calls loadMoreEnd, which ends further
     * paging.
     */
    @Override
    public void showLoadMore(ApiResponse<ArrayList<OrderItem>> list) {
        mLoadingMore = false;
        if(mOrderAdapter != null) {
            if (list != null && list.getData() != null && list.getData().size() > 0) {
                mOrderAdapter.addData(list.getData());
            } else {
                mOrderAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Like showErrorNetwork, but with no toast and no page rollback.
     */
    @Override
    public void showLoadingError() {
        if (mOrderAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    /**
     * The list is replaced only when the response has items. An empty or null refresh leaves the
     * previous items on screen.
     */
    @Override
    public void showRefresh(ApiResponse<ArrayList<OrderItem>> list) {
        if(mOrderAdapter != null) {
            if (list != null && list.getData() != null && list.getData().size() > 0) {
                mOrderAdapter.setNewData(list.getData());
            }
        }
    }

    @Override
    public void repay(ApiResponse<PayUrlInfo> result) {
        // A null response or null data does nothing. An empty URL shows a payment-failure toast.
        if(result != null && result.getData() != null) {
            String url = result.getData().getUrl();
            if (TextUtils.isEmpty(url)) {
                ToastPopupUtils.show(false, getString(R.string.failed_to_pay), R.drawable.ic_toast_fault);
                return;
            }

            // Open type 2 sends the URL to an external app through a chooser. Checking
            // resolveActivity first avoids starting an intent that no app can handle, and the
            // catch shows the same toast if parsing or launching throws. Any other open type loads
            // the URL in WebViewActivity with the returned title.
            if(result.getData().getOpenType() == 2) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(intent, "Please select a browser"));
                    } else {
                        ToastUtils.makeText(OrderRecordsActivity.this, "Browser not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ToastUtils.makeText(OrderRecordsActivity.this, "Browser not found", Toast.LENGTH_SHORT).show();
                }
            } else {
                WebViewActivity.start(SocialApplication.getContext(), url, result.getData().getTitle());
            }
        }
    }

    @Override
    protected OrderPresenter initPresenter() {
        return new OrderPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_records;
    }

    public static void start(Context context) {
        Intent it=new Intent(context, OrderRecordsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }
}
