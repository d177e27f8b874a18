/*
 * Shows a paged, vertical list of online users, loaded 20 at a time through the presenter with 2
 * as the third argument and drawn by SquareAdapter. initViewsAndData builds the list and sends the
 * first refresh. Pull-to-refresh and the adapter's load-more callback both go through fetchPage,
 * which sets currentPage before calling the presenter. The presenter reports back through
 * showRefresh or showLoadMore, then loadRequestCompleted, or through showErrorNetwork on failure.
 * EventBus say-hi events mark one row as greeted and show a toast that can open a chat; IM events
 * are handled only when their status is 1004, the request code this fragment passes to
 * DetailsActivity.
 */
package com.zalsaria.live.ui.square.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.databinding.FragmentSquareVipBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.zalsaria.live.ui.square.adapter.SquareAdapter;
import com.zalsaria.live.ui.square.contract.SquarePresenter;
import com.zalsaria.live.ui.square.contract.SquareView;
import com.zalsaria.live.ui.square.presenter.SquarePresenterImpl;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class OnlineSquareFragment extends BaseMvpFragment<FragmentSquareVipBinding, SquarePresenter, SquareView> implements SquareView {
    /**
     * Page number of the latest request. fetchPage sets it, and showErrorNetwork steps it back
     * after a failed page.
     */
    private int currentPage = 1;
    private SquareAdapter mSquareAdapter;


    private void loadMore() {
        fetchPage(false);
    }

    private void refresh() {
        fetchPage(true);
    }

    /**
     * Opens the details screen for the tapped row, passing the row position and request code 1004
     * so a later IMMessageEvent can be matched to this list. Returns early on empty data, on a row
     * view without the live_stream_view child, or on a null item.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        View faceImage = view.findViewById(R.id.live_stream_view);
        ArrayList<OnlineUserItem> items = (ArrayList<OnlineUserItem>) mSquareAdapter.getData();
        if (items.size() == 0)
            return;
        if (null == faceImage) {
            return;
        }
        OnlineUserItem item = items.get(position);
        if (item == null) {
            return;
        }
        // With photo preview on, the avatar is sent as a one-element array; otherwise the overload
        // without images is used.
        if (ScreenUtils.isPhotoPreviewEnabled()) {
            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), position, new String[]{item.getAvatar()}, 1004);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), position, 1004);
        }
    }

    /**
     * A refresh, or any request while the adapter holds no rows, restarts at page 1; otherwise the
     * page advances by one. Example: with pages 1 and 2 shown, load-more asks for page 3, and a
     * pull-to-refresh then asks for page 1 again.
     */
    private void fetchPage(boolean isRefresh) {
        if (isRefresh || mSquareAdapter.getData().size() == 0)
            currentPage = 1;
        else currentPage++;

        mPresenter.loadSquareList(currentPage, 20, 2, isRefresh);
    }

    /**
     * Builds the adapter and layout manager, wires load-more and pull-to-refresh to fetchPage, and
     * requests page 1 at once so the list fills without user action.
     */
    private void initRv() {
        mSquareAdapter = new SquareAdapter();
        final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        mSquareAdapter.setLoadMoreView(new ItemProvider());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(layoutManager);
        // disable change animations for partial item updates
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mSquareAdapter.setOnLoadMoreListener(this::loadMore, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(this::refresh);
        fetchPage(true);
        mSquareAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {
        initRv();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_square_vip;
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the pull-to-refresh spinner and the adapter's load-more footer, whichever
        // kind of request just finished.
        mBinding.refresh.setRefreshing(false);
        if (null != mSquareAdapter)
            mSquareAdapter.loadMoreComplete();
    }

    @Override
    public void showErrorNetwork() {
        // Undoes the step taken in fetchPage so the next load-more retries the same page. Example:
        // page 3 fails, currentPage drops back to 2, and the next load-more asks for 3 again. Page
        // 1 is never lowered.
        if (currentPage > 1) currentPage--;
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
    }

    @Override
    public void showLoadingError() {
    }

    @Subscribe
    public void onEvent(SquareClickEvent event) {
        // 如果界面不可见, 则忽略该消息事件
        if (!getUserVisibleHint()) {
            return;
        }

        if (event != null) {
            int position = event.getPosition();
            long userId = event.getUserId();
            UserInfo user = event.getUser();
            if (mSquareAdapter != null) {
                // The event position is used directly as an index into the adapter data, so it
                // must refer to a row in this list.
                mSquareAdapter.getData().get(position).setSayHiStatus(1);//单次点击成功，更新局部view
                mSquareAdapter.notifyItemChanged(position, "payload");
            }
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().logEvent("sayhi");

            String toastTitle = ResourceUtils.getResources().getString(R.string.chat_message_success_title);
            String toastAction = ResourceUtils.getResources().getString(R.string.chat_message_to2);
            // The toast's action opens a chat with the user carried by the event.
            ToastPopupUtils.show(true, toastTitle, toastAction, R.drawable.icon_message_success, v -> {
                IMChatActivity.start(SocialApplication.getContext(), userId, user);
            });
        }
    }

    @Override
    public void showLoadMore(ApiResponse<ArrayList<OnlineUserItem>> data) {
        ArrayList<OnlineUserItem> userItems = data.getData();
        // A null or empty page ends load-more; a non-empty page is appended to the rows already
        // shown.
        if (userItems != null && userItems.size() > 0) {
            mSquareAdapter.addData(userItems);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showRefresh(ApiResponse<ArrayList<OnlineUserItem>> data) {
        ArrayList<OnlineUserItem> userItems = data.getData();
        // Rows are replaced only when the refresh returns data; an empty result leaves the current
        // rows in place.
        if (userItems != null && userItems.size() > 0) {
            mSquareAdapter.setNewData(userItems);
        }
    }

    @Override
    protected SquarePresenter initPresenter() {
        return new SquarePresenterImpl();
    }

    @Subscribe
    public void onEvent(IMMessageEvent event) {
        // Handles only status 1004, the code sent from onItemClick; the event's type value is used
        // as the row index.
        if (event != null && event.getStatus() == 1004) {
            int type = event.getType();
            long userId = event.getUserId();
            UserInfo targetUser = event.getTargetUser();
            if (mSquareAdapter != null) {
                mSquareAdapter.getData().get(type).setSayHiStatus(1);//单次点击成功，更新局部view
                mSquareAdapter.notifyItemChanged(type, "payload");
            }
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().logEvent("sayhi");

            String string = ResourceUtils.getResources().getString(R.string.chat_message_success_title);
            String string1 = ResourceUtils.getResources().getString(R.string.chat_message_to2);
            ToastPopupUtils.show(true, string, string1, R.drawable.icon_message_success, v -> {
                IMChatActivity.start(SocialApplication.getContext(), userId, targetUser);
            });
        }
    }

}
