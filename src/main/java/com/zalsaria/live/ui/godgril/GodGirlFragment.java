/*
 * Shows a two-column grid of anchor profiles with a header, loaded page by page through the
 * presenter. Pull-to-refresh, retry buttons and a nation-code event restart at page 1, while
 * scrolling to the end asks for the next page. The presenter's callbacks switch the multi-state
 * view between loading, content, empty and error, depending on whether the adapter already holds
 * items. The currentPage counter and the adapter's data list are the shared state that every load
 * and state decision reads. EventBus greeting events mark one grid item as greeted and show a
 * toast that opens a chat with that user. initRv must run before the first fetch because
 * fetchPusherList reads the adapter.
 */
package com.zalsaria.live.ui.godgril;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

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
import com.zalsaria.live.databinding.GodGrilHeadBinding;
import com.zalsaria.live.databinding.GodGrilListFragmentBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.godgril.adapter.GodGirlAdapter;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;
import com.zalsaria.live.ui.godgril.contract.GodGirlPresenter;
import com.zalsaria.live.ui.godgril.presenter.GodGirlPresenterImpl;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class GodGirlFragment extends BaseMvpFragment<GodGrilListFragmentBinding, GodGirlPresenter, AnchorListView> implements AnchorListView {

    /**
     * The adapter's data list decides the page number to request and which state the multi-state
     * view shows after each callback.
     */
    GodGirlAdapter mGodGirlAdapter;
    //head
    GodGrilHeadBinding mHead;

    /**
     * Holds the page most recently requested. It starts at 1, is reset to 1 on refresh, goes up by
     * one on load-more, and goes back down by one on a network error so the same page is asked for
     * again.
     */
    private int currentPage = 1;

    private void loadMorePushers() {
        fetchPusherList(false);
    }

    private void refreshPushers() {
        fetchPusherList(true);
    }

    private void onPusherItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        // pos is used directly as an index into the adapter data. An empty list or a null item
        // ends the click without opening anything.
        ArrayList<AnchorItem> listRx = (ArrayList<AnchorItem>) mGodGirlAdapter.getData();
        if (listRx.size() == 0) {
            return;
        }
        AnchorItem square = listRx.get(pos);
        if (square == null) {
            return;
        }
        // Both branches open the details screen for the clicked user with the value 1003, the same
        // status the IMMessageEvent handler below accepts. With photo preview on, the avatar is
        // also passed as a one-element array.
        if (ScreenUtils.isPhotoPreviewEnabled()) {
            DetailsActivity.start(SocialApplication.getContext(), square.getUserId(), pos, new String[]{(square.getAvatar())}, 1003);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), square.getUserId(), pos, 1003);
        }
        MobclickAgent.onEvent(mActivity, "star_view_profile");
    }

    private void fetchPusherList(boolean isRefresh) {
        // A refresh, or any request while the list is empty, starts again at page 1. Example:
        // after pages 1 and 2 are shown, currentPage is 2 and a load-more asks for page 3; if the
        // list were empty it would ask for page 1 instead.
        if (isRefresh || mGodGirlAdapter.getData().size() == 0) {
            //重新刷新
            currentPage = 1;
        } else {
            //加载更多
            currentPage++;
        }
        mPresenter.loadGodGirlList(currentPage, isRefresh);
    }


    /**
     * Used by the empty view. Without a network it does nothing, so the empty state stays on
     * screen.
     */
    private void retryLoadPushers() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    private void initHead() {
        // The header binding is inflated only once and then reused. addHeaderView still runs on
        // every call.
        if (mHead == null) {
            mHead = GodGrilHeadBinding.inflate(getLayoutInflater(), null, false);
        }
        mGodGirlAdapter.addHeaderView(mHead.getRoot());
    }

    private void initRv() {
        mGodGirlAdapter = new GodGirlAdapter();
        // Load-more starts turned off here; the listener is attached further down in this method.
        mGodGirlAdapter.setEnableLoadMore(false);
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(getApplicationContext(), 2);

        mGodGirlAdapter.setLoadMoreView(new ItemProvider());
        mGodGirlAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(customGridLayoutManager);
        mBinding.recycler.setAdapter(mGodGirlAdapter);
        // With a change duration of 0 and change animations off, the notifyItemChanged calls with
        // a payload in the event handlers redraw a single cell without a fade.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mGodGirlAdapter.setOnLoadMoreListener(() -> loadMorePushers(), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> refreshPushers());
        mGodGirlAdapter.setOnItemClickListener((adapter, view, pos) -> onPusherItemClick(adapter, view, pos));
        // The header is added last because it needs the adapter created above.
        initHead();
    }

    /**
     * Used by the error view's retry. It behaves the same as retryLoadPushers: it refreshes from
     * page 1 only when a network is available.
     */
    private void retryRefreshPushers() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    public static GodGirlFragment newInstance() {
        Bundle args = new Bundle();
        GodGirlFragment fragment = new GodGirlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupMultiStateView() {
        // If no empty view is found, the method returns before the error view's retry listener is
        // attached.
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(MultiStateView.STATE_EMPTY);
        if (emptyView == null) {
            return;
        }
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(() -> retryLoadPushers());

        //错误状态下的重试
        ErrorView errorView = (ErrorView) mBinding.multiView.getView(MultiStateView.STATE_ERROR);
        errorView.setOnRetryListener(() -> retryRefreshPushers());
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected void initViewsAndData(View view) {
        // The adapter must exist before the first fetch, since fetchPusherList reads its data
        // size. State listeners are attached after the request has already started.
        initRv();
        //加载列表
        fetchPusherList(true);
        //状态设置
        setupMultiStateView();
    }

    @Override
    public void loadRequestCompleted() {
        // Runs after every finished request. It records the page-show event, stops both the
        // pull-to-refresh and load-more indicators, then shows content if any items exist and the
        // empty state otherwise.
        MobclickAgent.onEvent(mActivity, "star_page_show");
        mBinding.refresh.setRefreshing(false);
        if (mGodGirlAdapter != null) {
            mGodGirlAdapter.loadMoreComplete();
            if (mGodGirlAdapter.getData().size() > 0) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }
        }
    }

    /**
     * A list that already has items stays visible while more data loads, so a load-more or
     * pull-to-refresh never blanks the grid.
     */
    @Override
    public void loadRequestStarted() {
        //不在下拉刷新且列表为空时展示loading
        if (!mBinding.refresh.isRefreshing() && mGodGirlAdapter.getData().size() <= 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            //展示列表
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
    }

    @Subscribe
    public void onEvent(SquareClickEvent squareClickEvent) {
        // Events are ignored while this fragment is not marked visible to the user.
        if (!getUserVisibleHint()) {
            return;
        }
        if (squareClickEvent != null) {
            final int pos = squareClickEvent.getPosition();
            final long userId = squareClickEvent.getUserId();
            final UserInfo userRx = squareClickEvent.getUser();

            if (mGodGirlAdapter != null) {
                // The header takes adapter position 0, so the data index is the event position
                // minus one. Example: position 3 updates data item 2 and redraws adapter row 3.
                mGodGirlAdapter.getData().get(pos - 1).setHiStatus(1);
                mGodGirlAdapter.notifyItemChanged(pos, "payload");
            }

            AnalyticsTracker.getInstance().trackEvent("sayhi");

            FirebaseTracker.getInstance().logEvent("sayhi");

            // The toast's action opens a chat with the user from the event; userId and userRx are
            // final so the click listener can capture them.
            ToastPopupUtils.show(true,
                    ResourceUtils.getResources().getString(R.string.say_hi_sent_title),
                    ResourceUtils.getResources().getString(R.string.say_hi_sent_action),
                    R.drawable.ic_say_hi_toast,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IMChatActivity.start(SocialApplication.getContext(), userId, userRx);
                        }
                    });
        }
    }

    @Override
    public void onMessageEvent(String event) {
        // A nation code change reloads the list from page 1.
        if ("EVENT_NATION_CODE".equals(event)) {
            fetchPusherList(true);
        }
    }

    @Override
    public void showErrorNetwork() {
        // Undoes the increment from the failed load-more, but never goes below page 1.
        if (currentPage > 1) currentPage--;
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        // Items that are already loaded stay on screen after the toast; the full error view
        // appears only when the list is empty.
        if (mGodGirlAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showLoadMore(ApiResponse<ArrayList<AnchorItem>> listRx) {
        // Items from a non-empty page are appended. A null or empty page marks the end of loading
        // more.
        ArrayList<AnchorItem> listMoreRx = listRx.getData();
        if (listMoreRx != null && listMoreRx.size() > 0) {
            mGodGirlAdapter.addData(listMoreRx);
        } else {
            mGodGirlAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoadingError() {
        // A logic error keeps the loaded items, and otherwise shows the empty state rather than
        // the error view.
        if (mGodGirlAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
    }

    @Override
    public void showRefresh(ApiResponse<ArrayList<AnchorItem>> listRx) {
        ArrayList<AnchorItem> anchorItems = listRx.getData();
        // The whole list is replaced with the first page, and the grid scrolls back to the top.
        mGodGirlAdapter.setNewData(anchorItems);
        mBinding.recycler.scrollToPosition(0);
    }

    @Override
    protected GodGirlPresenter initPresenter() {
        return new GodGirlPresenterImpl();
    }

    @Subscribe
    public void onEvent(IMMessageEvent event) {
        // Only status 1003 is handled, the value passed when opening the details screen above.
        // type is used as the adapter row and type - 1 as the data index, which accounts for the
        // header. Unlike the SquareClickEvent handler, this one skips the visibility check and
        // logs only to AnalyticsTracker.
        if (event != null && event.getStatus() == 1003) {
            int type = event.getType();
            final long userId = event.getUserId();
            final UserInfo userRx = event.getTargetUser();

            if (mGodGirlAdapter != null) {
                mGodGirlAdapter.getData().get(type - 1).setHiStatus(1);
                mGodGirlAdapter.notifyItemChanged(type, "payload");
            }

            AnalyticsTracker.getInstance().trackEvent("sayhi");


            ToastPopupUtils.show(true,
                    ResourceUtils.getResources().getString(R.string.say_hi_sent_title),
                    ResourceUtils.getResources().getString(R.string.say_hi_sent_action),
                    R.drawable.ic_say_hi_toast,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IMChatActivity.start(SocialApplication.getContext(), userId, userRx);
                        }
                    });
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.god_gril_list_fragment;
    }

}
