/*
 * Lists anchors in a grid, loaded through PushersPresenter in pages of 20, with pull-to-refresh,
 * load-more and a back-to-top button. fetchPusherList stores the page it asks for in
 * requestedPage. When a result arrives, showRefresh or showLoadMore copies that page into
 * currentPage and replaces or appends the adapter data. The other AnchorListView callbacks switch
 * MultiStateView between loading, content, empty and error from the adapter's item count. Card
 * taps open DetailsActivity, the quick-call button leads to FactMatchActivity, and say-hi events
 * mark a card as greeted and offer a chat shortcut.
 */
package com.zalsaria.live.ui.anchor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.recyclerview.view.EmptyView;
import com.zalsaria.live.base.recyclerview.view.ErrorView;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.HotAnchorPlazaLayoutBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.anchor.adapter.AnchorSquareAdapter;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.anchor.contract.PushersPresenter;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;
import com.zalsaria.live.ui.anchor.presenter.PushersPresenterImpl;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.factmatch.FactMatchActivity;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.zalsaria.live.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class OnlinePlazaFragment extends BaseMvpFragment<HotAnchorPlazaLayoutBinding, PushersPresenter, AnchorListView>
        implements AnchorListView {

    /**
     * Gives mActivity, the host activity from BaseMvpFragment, as this view's context.
     */
    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * Holds the anchor list. It is created in initRv, and its data decides both the next page and
     * which state view is shown.
     */
    AnchorSquareAdapter mSquareAdapter;

    /**
     * Page most recently applied to the adapter. It is copied from requestedPage when a result
     * arrives.
     */
    private int currentPage = 1;

    /**
     * Page of the latest request. It is set before each loadPushers call so the result callbacks
     * know which page came back.
     */
    private int requestedPage = 1;

    @Override
    protected int getContentViewID() {
        return R.layout.hot_anchor_plaza_layout;
    }

    /**
     * The bundle set as arguments holds no values.
     */
    public static OnlinePlazaFragment newInstance() {
        Bundle args = new Bundle();
        OnlinePlazaFragment fragment = new OnlinePlazaFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A nation code change reloads from page 1. The code is read from AppPrefs on each fetch, so
     * the new value is used.
     */
    @Override
    public void onMessageEvent(String tag) {
        if ("EVENT_NATION_CODE".equals(tag)) {
           fetchPusherList(true);
        }
    }

    @Override
    protected PushersPresenter initPresenter() {
        return new PushersPresenterImpl();
    }

    /**
     * initRv runs before the first fetch because fetchPusherList reads mSquareAdapter. The retry
     * listeners are wired after that fetch is sent.
     */
    @Override
    protected void initViewsAndData(View view) {
        initRv();
        fetchPusherList(true);

        setupMultiStateView();

        mBinding.rlQuickCall.setOnClickListener(v -> onQuickCallClick(v));
    }


    private void initRv() {

        mSquareAdapter = new AnchorSquareAdapter();
        mSquareAdapter.setEnableLoadMore(true);
        mSquareAdapter.setType(false);
        CustomGridLayoutManager lm = new CustomGridLayoutManager(getApplicationContext(), 2);
        mSquareAdapter.setLoadMoreView(new ItemProvider());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(lm);
        mBinding.recycler.setAdapter(mSquareAdapter);
        // With change animations off and a zero duration, the say-hi payload updates redraw a
        // single row in place.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Load-more at the list end asks for currentPage + 1, and a pull asks for page 1.
        mSquareAdapter.setOnLoadMoreListener(() -> loadMore(), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> {
            refresh();
        });


        mSquareAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        //增加回到顶部控件
        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // When scrolling stops, the top button hides if position 0 is the first
                    // visible item and shows otherwise. Its click listener is set again on each
                    // show.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastVisibleItemPosition == 0) {
                            mBinding.rlListTopBtn.setVisibility(View.GONE);
                        } else {
                            mBinding.rlListTopBtn.setVisibility(View.VISIBLE);
                            mBinding.rlListTopBtn.setOnClickListener(v -> scrollToTop(recyclerView, v));

                        }
                    }
                }

            }
        });
    }

    private void scrollToTop(RecyclerView recyclerView, View v) {
        // The button is hidden here because the list is about to sit at position 0.
        mBinding.rlListTopBtn.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
    }

    private void refresh() {
        fetchPusherList(true);
    }


    private void loadMore() {
        fetchPusherList(false);
    }


    private void fetchPusherList(boolean refresh) {
        // Page rule: a refresh, or any load while the list is empty, restarts at page 1; otherwise
        // the page goes up by one. After pages 1 and 2 (40 items), load-more asks for page 3, and
        // a pull-to-refresh asks for page 1 again. The counter moves only when the request
        // succeeds.
        if (refresh || mSquareAdapter.getData().size() == 0) {
            requestedPage = 1;
        } else {
            requestedPage = currentPage + 1;
        }

        // Requests 20 items for requestedPage with the nation code read from AppPrefs, and passes
        // the refresh flag along with them.
        mPresenter.loadPushers(requestedPage, 20,
                3,
                AppPrefs.getInstance().getNationCode(), refresh);
    }

    /**
     * Opens the details screen for the tapped anchor with its adapter position and 1003, the
     * status value the IM handler below checks for.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {


        // With no data, or a null item at the position, the tap does nothing.
        if (mSquareAdapter.getData().size() == 0) {
            return;
        }

        AnchorItem anchorItem = mSquareAdapter.getData().get(position);
        if (anchorItem == null) {
            return;
        }

        // With photo preview enabled, the avatar string is also passed, wrapped in a one-item
        // array.
        if (ScreenUtils.isPhotoPreviewEnabled()) {
            DetailsActivity.start(SocialApplication.getContext(), anchorItem.getUserId(),
                    position, new String[]{anchorItem.getAvatar()}, 1003);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), anchorItem.getUserId(),
                    position, 1003);
        }


    }

    /**
     * The first tap, while the AppPrefs quick-call flag is false, shows an explanation dialog. Any
     * later tap opens FactMatchActivity directly.
     */
    private void onQuickCallClick(View v){

        if (!AppPrefs.getInstance().isShowQuickCall()) {

            PublicDialog dialog = PublicDialog.create(getChildFragmentManager(), true, true,
                    getString(R.string.quick_call_title),
                    getString(R.string.quick_call_content),
                    getString(R.string.dialog_ok),
                    getString(R.string.cancel));

            dialog.show();
            MobclickAgent.onEvent(mActivity, "match_popup_show");
            // Cancel logs its event and closes the dialog without opening anything.
            dialog.setCancelOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mActivity, "match_popup_cancel");
                    dialog.dismiss();
                }
            });

            dialog.setOKOnclickListener(view -> {
                onMatchPopupConfirm(dialog, view);
            });

            // The flag is set right after the dialog is shown, so it counts as seen even if
            // cancelled. It will not appear again unless the flag is cleared.
            AppPrefs.getInstance().setShowQuickCall(true);
        } else {
            FactMatchActivity.start(mActivity,false);
        }
    }

    /**
     * Confirm starts the match screen, logs the continue event and dismisses the dialog.
     */
    private void onMatchPopupConfirm(PublicDialog dialog, View v) {
        FactMatchActivity.start(mActivity, false);
        MobclickAgent.onEvent(mActivity, "match_popup_continue");
        dialog.dismiss();
    }

    //错误状态点击事件回掉
    private void onErrorRetry() {
        // With no network, retry does nothing and the error view stays up.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    //无数据状态点击事件回掉
    private void onEmptyRetry() {
        // The empty view's retry reloads page 1 only when the network is available.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchPusherList(true);
        }
    }

    /**
     * Connects retry actions to the empty and error views. A missing empty view returns early, so
     * the error view's retry is not connected either.
     */
    private void setupMultiStateView() {
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(MultiStateView.STATE_EMPTY);
        if (emptyView == null) {
            return;
        }

        emptyView.setEmptyType(0);

        emptyView.setOnEmptyListener(() -> onEmptyRetry());

        ErrorView errorView = (ErrorView) mBinding.multiView.getView(MultiStateView.STATE_ERROR);
        errorView.setOnRetryListener(() -> onErrorRetry());
    }

    @Override
    public void loadRequestStarted() {
        // During pull-to-refresh, or while items are shown, the list stays visible (the content
        // state). The loading state is used only for a load into an empty list.
        if (mBinding.refresh.isRefreshing() || mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);

        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        }
    }

    @Override
    public void loadRequestCompleted() {

        // Clears the refresh spinner after every finished request.
        mBinding.refresh.setRefreshing(false);

        if (mSquareAdapter != null) {
            // Lets the adapter fire load-more again at the list end.
            mSquareAdapter.loadMoreComplete();

        }

        // After any load, items mean the content view and none mean the empty view.
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
    }

    @Override
    public void showErrorNetwork() {
        // The network toast always shows. With items present the list stays up, and with none the
        // error view appears, whose retry reloads page 1.
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);

        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);

        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showLoadingError() {
        // Loaded items stay visible on a loading error, so a failed load-more does not hide
        // earlier pages.
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);

        } else {
            // With no items, a loading error shows the empty state, not the error state
            // that showErrorNetwork uses.
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);

        }
    }

    @Override
    public void showRefresh(ApiResponse<ArrayList<AnchorItem>> response) {
        ArrayList<AnchorItem> list = response.getData();

        // Takes the page of the latest request as current, which is 1 after a refresh request. The
        // data is replaced, and the scroll position is not reset here.
        currentPage = requestedPage;
        mSquareAdapter.setNewData(list);
    }

    @Override
    public void showLoadMore(ApiResponse<ArrayList<AnchorItem>> response) {
        ArrayList<AnchorItem> list = response.getData();
        // currentPage takes the requested page even when that page is empty. With pages 1 and 2
        // loaded, an empty page 3 sets it to 3, and loadMoreEnd stops further load-more calls.
        currentPage = requestedPage;
        if (list != null && list.size() > 0) {
            mSquareAdapter.addData(list);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    /**
     * 收到IM消息
     */
    @Subscribe
    public void onEvent(IMMessageEvent message) {
        // A null event, or any status other than 1003, is ignored.
        if (message == null) {
            return;
        } else if (message.getStatus() == 1003) {
            // The event's type value serves as the position of the greeted anchor in the list.
            int pos = message.getType();
            long userId = message.getUserId();
            UserInfo userInfo = message.getTargetUser();

            if( mSquareAdapter!=null && pos >= 0 && pos < mSquareAdapter.getData().size() ) {
                // pos comes from getType() and must still index the current adapter data. A
                // position outside the list, e.g. after a refresh shortened it, is skipped.
                mSquareAdapter.getData().get(pos).setHiStatus(1);
                // The "payload" argument limits the rebind to this one row.
                mSquareAdapter.notifyItemChanged(pos, "payload");
            }

            // Shows a toast whose tap opens a chat with the user id and user info captured from
            // the event.
            ToastPopupUtils.show(true, ResourceUtils.getResources().getString(R.string.say_hi_sent_title),
                    ResourceUtils.getResources().getString(R.string.say_hi_sent_action),
                    R.drawable.ic_say_hi_toast,
                    (v) -> {
                        IMChatActivity.start(SocialApplication.getContext(), userId, userInfo);
                    });
        }
    }

    @Subscribe
    public void onEvent(SquareClickEvent event) {

        // Skipped while this fragment is not visible to the user.
        if (!getUserVisibleHint()) {
            return;
        }

        if (event != null) {

            // The event's position is used directly as an index into the adapter data. That row's
            // hi status is set to 1 and it is rebound through its payload.
            int type = event.getPosition();
            long userId = event.getUserId();
            UserInfo info = event.getUser();
            if( mSquareAdapter!=null ) {
                mSquareAdapter.getData().get(type).setHiStatus(1);
                mSquareAdapter.notifyItemChanged(type, "payload");
            }

            // The greeting is logged to both trackers, then the same chat-shortcut toast is shown
            // for the clicked user.
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().logEvent("sayhi");

            ToastPopupUtils.show(true, ResourceUtils.getResources().getString(R.string.say_hi_sent_title),
                    ResourceUtils.getResources().getString(R.string.say_hi_sent_action),
                    R.drawable.ic_say_hi_toast,
                    (v) -> {
                        IMChatActivity.start(SocialApplication.getContext(), userId, info);
                    });

        }
    }
}
