/*
 * Lists users returned by the API's getFollow request, 20 per page, so the user can tick up to
 * nine of them as share targets. loadFollowingList sets the view state, returns early with no
 * network, then sets currentPage and subscribes. The result is handled on the main thread by
 * onFollowUsersLoaded or onFollowUsersError, and these switch the MultiStateView between loading,
 * content, empty and error. The selection is kept through static methods of
 * ShareSelectUsersDialog. A tap here refreshes the dialog's button and its entries 0 and 1.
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
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.adapter.SelectUsersFromFollowAdapter;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;

public class SelectUsersFormFollowFragment extends Fragment {
    private MultiStateView multiView;
    private RecyclerView recycler;
    private SwipeRefreshLayout refresh;
    /**
     * One-based page sent to getFollow. A load-more that fails is rolled back so the next attempt
     * asks for the same page.
     */
    private int currentPage = 1;
    private SelectUsersFromFollowAdapter adapter;
    private Disposable mDisposable;
    private ShareSelectUsersDialog selectUsersDialog;

    /**
     * Checks response.getData() rather than the response itself. When there is data, a refresh
     * replaces the rows and a load-more appends them. When the data is null or empty, a load-more
     * ends paging. An empty refresh keeps the old rows, and the error state is used only when none
     * exist. Example: 20 rows are shown, page 2 comes back empty, so loadMoreEnd is called and the
     * 20 rows stay.
     */
    private void onFollowUsersLoaded(boolean refresh, ApiResponse<ArrayList<ConcernItem>> response) throws Exception {
        this.refresh.setRefreshing(false);
        // Ends the footer's loading state before the data is looked at, so a later scroll can ask
        // for the next page.
        adapter.loadMoreComplete();
        if (ObjectUtils.isNotEmpty(response.getData())) {
            if (refresh) {
                adapter.setNewData(response.getData());
            } else {
                if (response.getData().size() > 0) {
                    adapter.addData(response.getData());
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
            // An empty refresh does not end paging.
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
     * A failure keeps rows already shown. The error state is used only when the list is empty.
     */
    private void onFollowUsersError(Throwable e) throws Exception {
        // Also stops the spinner, so a failed pull-to-refresh does not keep spinning.
        this.refresh.setRefreshing(false);
        // Shows the footer's failed state instead of its loading state.
        adapter.loadMoreFail();
        if (adapter.getItemCount() > 0) {
            multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            multiView.setViewState(MultiStateView.STATE_ERROR);
        }
        RxUtils.dispose(mDisposable);
    }

    private void loadNextPage() {
        loadFollowingList(false);
    }

    private void reloadFirstPage() {
        loadFollowingList(true);
    }

    /**
     * Shared by the first load, pull-to-refresh and load-more. The refresh flag picks the page and
     * is passed on to the result handler.
     */
    private void loadFollowingList(boolean refresh) {

        if (!this.refresh.isRefreshing() && adapter.getItemCount() <= 0) {
            multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            multiView.setViewState(MultiStateView.STATE_CONTENT);
        }

        if (ObjectUtils.isNotEmpty(mDisposable)) {
            RxUtils.dispose(mDisposable);
        }

        // Without a network the method returns before currentPage changes. Rows already loaded
        // stay visible, and an empty list shows the error state.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            this.refresh.setRefreshing(false);
            adapter.loadMoreComplete();
            if (adapter.getItemCount() > 0) {
                multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                multiView.setViewState(MultiStateView.STATE_ERROR);
            }
            return;
        }
        if (refresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }

        // Each request sends the page, a page size of 20, a fresh random UUID and the current time
        // in milliseconds.
        mDisposable = ApiClient.getService()
                .getFollow(currentPage, 20, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFollowUsersLoaded(refresh, response), throwable -> {
                    if (!refresh) {
                        currentPage -= 1;
                    }
                    onFollowUsersError(throwable);
                });
    }

    /**
     * Takes no parameters and stores an empty Bundle as arguments.
     */
    public static SelectUsersFormFollowFragment getInstance() {

        SelectUsersFormFollowFragment fragment = new SelectUsersFormFollowFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Toggles the followed user's id in the shared selection. Removing always works, and adding is
     * skipped once nine ids are held. The tapped row is redrawn either way.
     */
    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConcernItem userBean = this.adapter.getData().get(position);
        final long userId = userBean.getUserId();
        if (ShareSelectUsersDialog.hasSelected(userId)) {
            ShareSelectUsersDialog.removeSelected(userId);
        } else {
            // at most 9 users can be selected
            if (ShareSelectUsersDialog.getSelectedUsers().size() < 9) {
                ShareSelectUsersDialog.addSelected(userId);
            }
        }
        this.adapter.notifyItemChanged(position);
        if (selectUsersDialog != null) {
            selectUsersDialog.updateBtnState();
            // This list updates the dialog's entries 0 and 1; the chat list updates 1 and 2.
            selectUsersDialog.refreshItem(0, userId);
            selectUsersDialog.refreshItem(1, userId);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout and view ids as the other two lists.
        View root = inflater.inflate(R.layout.fragment_weekly, null);
        refresh = root.findViewById(R.id.refresh);
        multiView = root.findViewById(R.id.multiView);
        recycler = root.findViewById(R.id.recycler);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending follow request so its callbacks do not touch views that have been
        // destroyed.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRv();
    }

    /**
     * The adapter must exist before the first request, since loadFollowingList reads its item
     * count.
     */
    private void initRv() {
        adapter = new SelectUsersFromFollowAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        adapter.bindToRecyclerView(recycler);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new ItemProvider());
        adapter.setOnLoadMoreListener(this::loadNextPage, recycler);
        refresh.setOnRefreshListener(this::reloadFirstPage);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.onUserItemClick(adapter, view, position);
        });
        // The first load is a refresh for page 1.
        loadFollowingList(true);
    }

    /**
     * Returns this for chaining after getInstance.
     */
    public SelectUsersFormFollowFragment setSelectUsersDialog(ShareSelectUsersDialog selectUsersDialog) {
        this.selectUsersDialog = selectUsersDialog;
        return this;
    }

    /**
     * Redraws a user's row after the selection changes elsewhere. Before onViewCreated the adapter
     * is null and nothing happens.
     */
    public void refreshItem(long userId) {
        if (adapter != null) {
            adapter.refreshItem(userId);
        }
    }

}
