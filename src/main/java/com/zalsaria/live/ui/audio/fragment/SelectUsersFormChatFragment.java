/*
 * Lists the chat conversations held in SessionMessageCache so the user can tick up to nine of them
 * as share targets. refreshChatUsers sets the view state and the page, then runs loadChatUsers on
 * BackgroundExecutor. loadChatUsers reads the cache on that thread and posts onChatUsersLoaded to
 * the main handler, which fills the adapter. The selection is kept through static methods of
 * ShareSelectUsersDialog, so each tap also refreshes that dialog's button and its entries 1 and 2
 * through the dialog reference set from outside.
 */
package com.zalsaria.live.ui.audio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.IMSApplication;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.ui.executor.BackgroundExecutor;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.adapter.SelectUsersFromChatAdapter;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectUsersFormChatFragment extends Fragment {
    private MultiStateView multiView;
    private RecyclerView recycler;
    private SwipeRefreshLayout refresh;
    /**
     * Set to 1 on refresh and raised by one for each load-more; loadChatUsers looks only at the
     * refresh flag.
     */
    private int currentPage = 1;
    private SelectUsersFromChatAdapter adapter;
    private Disposable mDisposable;
    private ShareSelectUsersDialog selectUsersDialog;

    /**
     * Runs on the main thread after the cache read. A list with items replaces the rows on refresh
     * or is appended on load-more. A null or empty list ends paging on load-more, and it shows the
     * error state only when no rows exist. Since only a refresh reads the cache, the first
     * load-more after it always gets an empty list and ends paging.
     */
    private void onChatUsersLoaded(List<IMConversation> result, boolean refresh) {
        this.refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        if (ObjectUtils.isNotEmpty(result)) {
            if (refresh) {
                adapter.setNewData(result);
            } else {
                if (result.size() > 0) {
                    adapter.addData(result);
                } else {
                    adapter.loadMoreEnd();
                }
            }
            if (adapter != null) {
                adapter.loadMoreComplete();
                if (adapter.getItemCount() > 0) {
                    multiView.setViewState(MultiStateView.STATE_CONTENT);
                } else {
                    multiView.setViewState(MultiStateView.STATE_EMPTY);
                }
            }
        } else {
            // An empty refresh keeps paging open and leaves the existing rows in place.
            if (!refresh) {
                adapter.loadMoreEnd();
            }
            if (adapter.getItemCount() > 0) {
                multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                multiView.setViewState(MultiStateView.STATE_ERROR);
            }
        }
        RxUtils.dispose(mDisposable);
    }

    /**
     * Runs on a BackgroundExecutor thread, so the cache is read off the main thread.
     */
    private void loadChatUsers(boolean refresh) {
        // Conversations are only loaded for the first page; further pages stay empty
        List<IMConversation> userBeans = new ArrayList<>();
        if (refresh) {
            userBeans = SessionMessageCache.getInstance().getConversations(0L);
        }
        // Needs a final copy because userBeans is reassigned, and a lambda can capture only
        // effectively final locals.
        List<IMConversation> finalUserBeans = userBeans;
        // Moves back to the main thread, since views and the adapter may only be changed there.
        IMSApplication.getInstance().mainHandler().post(() -> onChatUsersLoaded(finalUserBeans, refresh));
    }

    private void loadNextPage() {
        refreshChatUsers(false);
    }

    private void reloadFirstPage() {
        refreshChatUsers(true);
    }

    /**
     * Shared by the first load, pull-to-refresh and load-more. The view state and page are set on
     * the calling thread before the background read begins.
     */
    private void refreshChatUsers(boolean refresh) {
        // The loading state is used only for a first load into an empty list without
        // pull-to-refresh. Otherwise the content state keeps current rows shown.
        if (!this.refresh.isRefreshing() && adapter.getItemCount() <= 0) {
            multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
        if (ObjectUtils.isNotEmpty(mDisposable)) {
            RxUtils.dispose(mDisposable);
        }
        if (refresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        // The refresh flag, not currentPage, decides whether the cache is read.
        BackgroundExecutor.getInstance().execute(() -> loadChatUsers(refresh));
    }

    /**
     * Takes no parameters and stores an empty Bundle as arguments.
     */
    public static SelectUsersFormChatFragment getInstance() {

        SelectUsersFormChatFragment fragment = new SelectUsersFormChatFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Toggles the conversation's convId in the shared selection. Removing always works. Adding is
     * skipped once nine ids are held, but the row is still redrawn. Example: with 9 selected,
     * tapping an unticked row changes nothing in the set.
     */
    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        IMConversation userBean = this.adapter.getData().get(position);
        final long userId = userBean.convId;
        if (ShareSelectUsersDialog.hasSelected(userId)) {
            ShareSelectUsersDialog.removeSelected(userId);
        } else {
            // at most 9 users can be selected
            if (ShareSelectUsersDialog.getSelectedUsers().size() < 9) {
                ShareSelectUsersDialog.addSelected(userId);
            }
        }
        // Redraws the tapped row so its tick follows the shared selection.
        this.adapter.notifyItemChanged(position);
        // Nothing else is updated when no dialog was set.
        if (selectUsersDialog != null) {
            selectUsersDialog.updateBtnState();
            selectUsersDialog.refreshItem(1, userId);
            selectUsersDialog.refreshItem(2, userId);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout and view ids as the weekly contribution list.
        View root = inflater.inflate(R.layout.fragment_weekly, null);
        refresh = root.findViewById(R.id.refresh);
        multiView = root.findViewById(R.id.multiView);
        recycler = root.findViewById(R.id.recycler);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No callback posted before this point is cancelled by this call; it only disposes
        // mDisposable.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRv();
    }

    private void initRv() {
        adapter = new SelectUsersFromChatAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        adapter.bindToRecyclerView(recycler);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new ItemProvider());
        adapter.setOnLoadMoreListener(this::loadNextPage, recycler);
        refresh.setOnRefreshListener(this::reloadFirstPage);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.onUserItemClick(adapter, view, position);
        });
        // The first load is a refresh, so it reads the cache.
        refreshChatUsers(true);
    }

    /**
     * Returns this for chaining after getInstance.
     */
    public SelectUsersFormChatFragment setSelectUsersDialog(ShareSelectUsersDialog selectUsersDialog) {
        this.selectUsersDialog = selectUsersDialog;
        return this;
    }

    /**
     * Lets the owning dialog redraw a user after the selection changes elsewhere. Before
     * onViewCreated the adapter is null and the call does nothing.
     */
    public void refreshItem(long userId) {
        if (adapter != null) {
            adapter.refreshItem(userId);
        }
    }
}
