/*
 * Shows anchor profiles in a two-column grid, loaded page by page from a presenter, with
 * pull-to-refresh, load-more paging and a loading, empty, error or content state around the list.
 * Requests go out through fetchPusherList, and the presenter answers through the AnchorListView
 * callbacks, which update the adapter, the page counter and the visible state. Tapping an item
 * opens the details screen with request code 1003. A say-hi result coming back over the event bus
 * marks that item as greeted and shows a toast that opens chat. The Hi button can first show a
 * rules dialog whose confirm button opens chat with the chosen anchor.
 */
package com.zalsaria.live.ui.anchor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.recyclerview.view.EmptyView;
import com.zalsaria.live.base.recyclerview.view.ErrorView;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.HotAnchorPlazaLayoutBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.anchor.adapter.AnchorSquareAdapter;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.anchor.contract.AnchorPlazaPresenter;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;
import com.zalsaria.live.ui.anchor.presenter.AnchorPlazaPresenterImpl;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.dialog.PublicCheckDialog;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter reports back through the AnchorListView methods below. Those callbacks use
 * mSquareAdapter directly, so initRv must run before any request is made.
 */
public class BonusAnchorPlazaFragment extends BaseMvpFragment<HotAnchorPlazaLayoutBinding, AnchorPlazaPresenter, AnchorListView> implements AnchorListView {


    /**
     * Holds the displayed anchors; the grid positions used by clicks, the Hi button and bus events
     * all index into its data list.
     */
    AnchorSquareAdapter mSquareAdapter;
    /**
     * Last page received, not last page asked for: showRefresh resets it to 1 and only a non-empty
     * load-more result raises it.
     */
    private int currentPage = 1;


    @Override
    protected int getContentViewID() {
        return R.layout.hot_anchor_plaza_layout;
    }

    @Override
    protected AnchorPlazaPresenter initPresenter() {
        return new AnchorPlazaPresenterImpl();
    }

    /**
     * Called by the adapter when the list nears its end; refresh below is called by the
     * pull-to-refresh gesture.
     */
    private void loadMore() {
        fetchPusherList(false);
    }

    private void refresh() {
        fetchPusherList(true);
    }

    /**
     * An empty list or a null item ends the handler before analytics or navigation.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ArrayList<AnchorItem> data = (ArrayList<AnchorItem>) mSquareAdapter.getData();
        if (data.size() == 0) {
            return;
        }
        AnchorItem item = data.get(position);
        if (item == null) {
            return;
        }
        //友盟统计-bonus tasks 打开主播资料页次数
        MobclickAgent.onEvent(mActivity, "bonus_tasks_detail");
        if (ScreenUtils.isPhotoPreviewEnabled()) {
            // The grid position and request code 1003 go to the details screen so that
            // IMMessageEvent can later find this item again. With preview on, the avatar travels
            // as a one-element array.
            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), position, new String[]{item.getAvatar()}, 1003);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), position, 1003);
        }
    }

    /**
     * Page size is 20. A refresh, or a list with nothing in it, restarts at page 1; otherwise the
     * next page is asked for, and the counter moves only when it arrives. For example, after pages
     * 1 and 2 (40 items), a load-more asks for page 3.
     */
    private void fetchPusherList(boolean isRefresh) {
        int page;
        if (isRefresh || mSquareAdapter.getData().size() == 0) {
            page = 1;
        } else {
            page = currentPage + 1;
        }
        mPresenter.loadPusherList(page, 20, AppPrefs.getInstance().getNationCode(), isRefresh);
    }

    /**
     * A selected check view is stored, which makes onHiClick skip the dialog from then on. Chat
     * then opens for the anchor at the position captured when the dialog was shown, read from the
     * adapter's data at confirm time.
     */
    private void onRulesConfirm(PublicCheckDialog publicCheckDialog, int position, View view) {
        MobclickAgent.onEvent(mActivity, "bonus_tasks_rules_popup_confirm");//bonus task规则弹窗的ok点击次数
        ImageView checkView = publicCheckDialog.getCheckView();
        AppPrefs.getInstance().setBonusTaskDialog(checkView.isSelected());
        List<AnchorItem> data = mSquareAdapter.getData();
        IMChatActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), ImChatConverter.fromAnchor(data.get(position)));
        publicCheckDialog.dismissAllowingStateLoss();
    }

    /**
     * The Hi analytics event counts every tap. The rules dialog appears only when this anchor was
     * not already greeted and the user has not opted out of it.
     */
    private void onHiClick(View view, boolean isSayHi, int pos) {
        MobclickAgent.onEvent(mActivity, "bonus_tasks_hi");//bonus tasks里面Hi按钮点击次数
        if (isSayHi) {
            return;
        }
        boolean isBonusTaskDialog = AppPrefs.getInstance().isBonusTaskDialog();
        if (isBonusTaskDialog) {
            //已选择不再显示规则弹窗
            return;
        }
        MobclickAgent.onEvent(mActivity, "bonus_tasks_rules_popup_show");//bonus task规则弹窗的弹出次数
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Each configured number becomes text through String.valueOf and fills the resource's
        // format string. Locale.ENGLISH keeps the formatting independent of the device locale.
        String rewardRateRule = String.format(Locale.ENGLISH, getString(R.string.bonus_rule_content1), String.valueOf(AppPrefs.getInstance().getBonusTaskRewardRate()));
        String anchorReceiveRule = String.format(Locale.ENGLISH, getString(R.string.bonus_rule_content2), String.valueOf(AppPrefs.getInstance().getBonusTaskAnchorReceive()));
        PublicCheckDialog publicCheckDialog = PublicCheckDialog.create(childFragmentManager,
                rewardRateRule, anchorReceiveRule, getString(R.string.bonus_rule_content3), getString(R.string.ok),
                false);
        publicCheckDialog.show();
        // The listener is attached after show() and captures both the dialog and pos, which
        // onRulesConfirm needs.
        publicCheckDialog.setOkClickListener(v -> onRulesConfirm(publicCheckDialog, pos, v));
    }

    private void initRv() {
        mSquareAdapter = new AnchorSquareAdapter();
        mSquareAdapter.setEnableLoadMore(true);
        mSquareAdapter.setType(true);
        // Two columns per row.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getApplicationContext(), 2);
        mSquareAdapter.setLoadMoreView(new ItemProvider());

        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(mSquareAdapter);
        // With no change duration and change animations off, the payload-based notifyItemChanged
        // calls in the event handlers redraw one cell without a cross-fade.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Load-more is tied to this RecyclerView; both the load-more and refresh callbacks route
        // into fetchPusherList.
        mSquareAdapter.setOnLoadMoreListener(this::loadMore, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(this::refresh);
        mSquareAdapter.setOnItemClickListener(this::onItemClick);
        mSquareAdapter.setHiListener(this::onHiClick);
        // Decides on the back-to-top button only when scrolling stops: hidden while the first
        // visible item is position 0, shown otherwise.
        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                if (null == layoutManager) {
                    return;
                }
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        mBinding.rlListTopBtn.setVisibility(View.GONE);
                    } else {
                        mBinding.rlListTopBtn.setVisibility(View.VISIBLE);
                        // The click listener is set again on each idle stop that shows the button.
                        // scrollToTop jumps straight to the top without smooth scrolling and hides
                        // the button itself.
                        mBinding.rlListTopBtn.setOnClickListener(v -> scrollToTop(recyclerView, v));
                    }
                }
            }

            private void scrollToTop(RecyclerView recyclerView, View v) {
                mBinding.rlListTopBtn.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * Retry from the empty view does nothing while offline, so the empty state stays.
     */
    private void onEmptyRetry() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    /**
     * No arguments are read back; the Bundle is empty.
     */
    public static BonusAnchorPlazaFragment newInstance() {
        Bundle args = new Bundle();
        BonusAnchorPlazaFragment fragment = new BonusAnchorPlazaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    private void onErrorRetry() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    /**
     * If the empty view is absent the method returns early, and the error view's retry listener is
     * then never set either.
     */
    private void setupMultiStateView() {
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(MultiStateView.STATE_EMPTY);
        if (emptyView == null) {
            return;
        }
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(this::onEmptyRetry);
        ErrorView errorView = (ErrorView) mBinding.multiView.getView(MultiStateView.STATE_ERROR);
        errorView.setOnRetryListener(this::onErrorRetry);
    }

    /**
     * initRv runs first because fetchPusherList reads the adapter's data size.
     */
    @Override
    protected void initViewsAndData(View rootView) {
        initRv();
        fetchPusherList(true);
        setupMultiStateView();
    }

    /**
     * Ends both the refresh spinner and the load-more footer, then shows the content or empty
     * state according to the adapter's item count.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
        }
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
    }

    @Override
    public void loadRequestStarted() {
        // An existing list, or the pull-to-refresh spinner, stays on screen instead of switching
        // to the loading state.
        if (mBinding.refresh.isRefreshing() || mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        }
    }

    /**
     * Runs only while this fragment is the visible one. It marks the clicked item as greeted (hi
     * status 1), redraws just that cell through a payload, records the say-hi event and offers a
     * toast whose action opens chat with the target.
     */
    @Subscribe
    public void onEvent(SquareClickEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event != null) {
            int position = event.getPosition();
            long targetId = event.getUserId();
            UserInfo targetInfo = event.getUser();
            if (mSquareAdapter != null) {
                AnchorItem anchorItem = mSquareAdapter.getData().get(position);
                anchorItem.setHiStatus(1);
                mSquareAdapter.notifyItemChanged(position, "payload");
            }
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            ToastPopupUtils.show(true, ResourceUtils.getResources().getString(R.string.to_say_hi_success), ResourceUtils.getResources().getString(R.string.chat_now), R.drawable.ic_toast_like, view -> IMChatActivity.start(SocialApplication.getContext(), targetId, targetInfo));
        }
    }

    /**
     * The nation code is sent with every request, so a change to it reloads from page 1.
     */
    @Override
    public void onMessageEvent(String event) {
        if ("EVENT_NATION_CODE".equals(event)) {
            fetchPusherList(true);
        }
    }

    /**
     * Every time the tab becomes visible, the list reloads from page 1 and the new data replaces
     * the current list.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //友盟统计-bonus tasks 切换为选中状态的次数
        MobclickAgent.onEvent(mActivity, "bonus_tasks_tab_switch");
        fetchPusherList(true);
    }

    /**
     * The toast always appears. The full error view replaces the list only when nothing is shown
     * yet, so existing items stay visible.
     */
    @Override
    public void showErrorNetwork() {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    /**
     * A non-empty page is appended and advances the counter. For example, with currentPage 2, page
     * 3 arriving with 20 items makes it 3, so the next load-more asks for page 4. A null or empty
     * page ends load-more and leaves the counter where it was.
     */
    @Override
    public void showLoadMore(ApiResponse<ArrayList<AnchorItem>> listApiResponse) {
        ArrayList<AnchorItem> anchorItems = listApiResponse.getData();
        if (anchorItems != null && anchorItems.size() > 0) {
            currentPage++;
            mSquareAdapter.addData(anchorItems);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    /**
     * Unlike showErrorNetwork, an empty list here falls back to the empty state, whose retry
     * listener also refreshes.
     */
    @Override
    public void showLoadingError() {
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
    }

    /**
     * The list is replaced entirely with the first page, and paging restarts from 1.
     */
    @Override
    public void showRefresh(ApiResponse<ArrayList<AnchorItem>> listApiResponse) {
        ArrayList<AnchorItem> anchorItems = listApiResponse.getData();
        currentPage = 1;
        mSquareAdapter.setNewData(anchorItems);
    }

    /**
     * Marks the item as greeted and shows the same toast as the SquareClickEvent handler, for
     * results with status 1003. Unlike that handler, it does not check whether the fragment is
     * visible.
     */
    @Subscribe
    public void onEvent(IMMessageEvent event) {
        if (event != null) {
            int status = event.getStatus();
            // 1003 is the request code that onItemClick passes to DetailsActivity. The event's
            // type carries the grid position that was handed over there; a position outside the
            // current list is skipped.
            if (status == 1003) {
                int position = event.getType();
                long targetId = event.getUserId();
                UserInfo targetInfo = event.getTargetUser();
                if (mSquareAdapter != null && position >= 0 && position < mSquareAdapter.getData().size()) {
                    AnchorItem anchorItem = mSquareAdapter.getData().get(position);
                    anchorItem.setHiStatus(1);
                    mSquareAdapter.notifyItemChanged(position, "payload");
                }
                AnalyticsTracker.getInstance().trackEvent("sayhi");
                ToastPopupUtils.show(true, ResourceUtils.getResources().getString(R.string.to_say_hi_success), ResourceUtils.getResources().getString(R.string.chat_now), R.drawable.ic_toast_like,
                        view -> IMChatActivity.start(SocialApplication.getContext(), targetId, targetInfo));
            }
        }
    }
}
