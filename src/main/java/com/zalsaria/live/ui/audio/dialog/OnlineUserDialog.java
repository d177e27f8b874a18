/*
 * Pages through a room's online users in a bottom sheet, twenty per request, with pull-to-refresh
 * and load-more. Both gestures go through fetchPusherList, which sets currentPage before
 * loadOnlineUsers cancels any pending request and starts a new one. Results land in onUsersLoaded
 * or onUsersError, which set the refresh spinner, the load-more footer and the MultiStateView
 * state. The room id comes from the arguments written by create. Row taps go to an optional
 * OnUserItemClickListener along with that id, and dismissing the dialog disposes the pending
 * request.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.DialogOnlineUserBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OnlineUser;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.adapter.OnlineUserDialogAdapter;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;

public class OnlineUserDialog extends BaseBottomDialogFragment<DialogOnlineUserBinding> {


    private static final String INTENT_ROOM_ID = "intent_room_id";
    /**
     * One-based number of the last page requested; a failed load-more moves it back by one.
     */
    private int currentPage = 1;
    private OnlineUserDialogAdapter mOnlineUserDialogAdapter;
    private long roomId;
    private Disposable mDisposable;
    private OnUserItemClickListener onOnlineUserItemClickListener;

    /**
     * The room id travels in the arguments and is read back in onViewCreated; without a bundle,
     * roomId stays 0.
     */
    public static OnlineUserDialog create(FragmentManager fm, long roomId) {
        OnlineUserDialog onlineUserDialog = new OnlineUserDialog();
        onlineUserDialog.setFragmentManger(fm);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        onlineUserDialog.setArguments(bundle);
        return onlineUserDialog;
    }

    public OnlineUserDialog show() {
        show(mFragmentManager);
        return this;
    }


    @Override
    public int setRootView() {
        return R.layout.dialog_online_user;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing ends the subscription, so a response that arrives after closing runs neither
        // handler.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            roomId = bundle.getLong(INTENT_ROOM_ID);
        }
        // The adapter must exist before the first fetch because loadOnlineUsers reads its item
        // count.
        initRv();
        fetchPusherList(true);
    }

    private void onRefreshUsers() {
        fetchPusherList(true);
    }

    private void loadMoreUsers() {
        fetchPusherList(false);
    }

    /**
     * For example, after pages 1 and 2 have loaded, load-more requests 3, while a refresh goes
     * back to 1 and replaces the rows.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        loadOnlineUsers(roomId, isRefresh);
    }


    private void loadOnlineUsers(long roomId, boolean isRefresh) {
        // The loading state appears only on a first load: no refresh spinner and no rows yet.
        // Otherwise the content state keeps the current rows visible.
        if (!mBinding.refresh.isRefreshing() && mOnlineUserDialogAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
        // Only the newest request can deliver, so a refresh that overlaps a load-more cannot mix
        // pages.
        RxUtils.dispose(mDisposable);
        // Each request carries a fresh random id and the current time, plus the room, the page and
        // a page size of 20.
        mDisposable = ApiClient.getService().onlineUsers(UUID.randomUUID().toString(), System.currentTimeMillis(),
                roomId, currentPage, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onUsersLoaded(isRefresh, response), e -> {
                    // A failed load-more steps the page back so the next attempt asks for the same
                    // page. For example, if page 3 fails, currentPage returns to 2 and the retry
                    // requests 3 again.
                    if (!isRefresh) {
                        currentPage -= 1;
                        mOnlineUserDialogAdapter.loadMoreFail();
                    }
                    onUsersError(e);
                });
    }

    /**
     * A null response or an empty page stops the refresh spinner; on load-more it ends
     * load-more, on refresh it clears the rows. Refresh replaces the rows and
     * load-more appends to them.
     */
    private void onUsersLoaded(boolean isRefresh, ApiResponse<OnlineUser> response) throws Exception {
        if (ObjectUtils.isNotEmpty(response) && ObjectUtils.isNotEmpty(response.getData().getList())) {
            if (isRefresh) {
                mOnlineUserDialogAdapter.setNewData(response.getData().getList());
            } else {
                if (response.getData().getList().size() > 0) {
                    mOnlineUserDialogAdapter.addData(response.getData().getList());
                } else {
                    mOnlineUserDialogAdapter.loadMoreEnd();
                }
            }
            mBinding.refresh.setRefreshing(false);
            if (null != mOnlineUserDialogAdapter) {
                mOnlineUserDialogAdapter.loadMoreComplete();
                // The content state when rows exist, the empty state when there are none.
                if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                    mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
                } else {
                    mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
                }
            }
        } else {
            mBinding.refresh.setRefreshing(false);
            if (isRefresh) {
                mOnlineUserDialogAdapter.setNewData(null);
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            } else {
                mOnlineUserDialogAdapter.loadMoreEnd();
            }
        }
        // The request has finished, so its handle is dropped.
        RxUtils.dispose(mDisposable);
    }

    /**
     * A failure keeps existing rows visible; the error state appears only when nothing has loaded.
     */
    private void onUsersError(Throwable throwable) throws Exception {
        mBinding.refresh.setRefreshing(false);
        if (mOnlineUserDialogAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
        RxUtils.dispose(mDisposable);
    }

    private void initRv() {
        mOnlineUserDialogAdapter = new OnlineUserDialogAdapter();
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(SocialApplication.getContext());
        mBinding.recycler.setLayoutManager(layoutManager);

        mOnlineUserDialogAdapter.bindToRecyclerView(mBinding.recycler);
        // loadMoreUsers runs when the footer comes into view at the list's end, and the pull
        // gesture runs onRefreshUsers.
        mOnlineUserDialogAdapter.setEnableLoadMore(true);
        mOnlineUserDialogAdapter.setLoadMoreView(new ItemProvider());
        mOnlineUserDialogAdapter.setOnLoadMoreListener(this::loadMoreUsers, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(this::onRefreshUsers);
        mOnlineUserDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            onUserItemClick(adapter, view, position);
        });
    }


    /**
     * Ignores an empty list or a null row. The listener gets the room id, the user's id and the
     * item, and the analytics event is logged whether or not a listener is set.
     */
    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<OnlineUser.OnlineUserItem> priceInfos = adapter.getData();
        if (priceInfos.size() == 0) return;
        OnlineUser.OnlineUserItem priceInfo = priceInfos.get(position);
        if (null == priceInfo) return;
        if (null != onOnlineUserItemClickListener) {
            onOnlineUserItemClickListener.onUserClick(roomId, priceInfo.getUserId(), priceInfo);
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_online_chart_view_profile");
    }


    /**
     * The listener is read at tap time, so it can be set at any point before a row is tapped.
     */
    public void setOnOnlineUserItemClickListener(OnUserItemClickListener onOnlineUserItemClickListener) {
        this.onOnlineUserItemClickListener = onOnlineUserItemClickListener;
    }


    public interface OnUserItemClickListener {
        void onUserClick(long roomId, long toUid, OnlineUser.OnlineUserItem item);
    }

}
