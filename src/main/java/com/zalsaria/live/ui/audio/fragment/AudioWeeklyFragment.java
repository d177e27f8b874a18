/*
 * Shows a paged list of the users who contributed to one room, loaded from the API into a
 * pull-to-refresh list inside a MultiStateView that switches between loading, content, empty and
 * error views. getInstance puts the room id in the arguments, and onViewCreated reads it back
 * before initRv builds the adapter. The load-more listener, the refresh listener and the first
 * load all go through fetchPusherList, which sets currentPage and then calls
 * loadWeeklyContributions. The one Disposable field holds the pending request. Tapping a row opens
 * a user details dialog, and its at-user and send-gift callbacks are passed on to a listener set
 * from outside.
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
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ContributionUser;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.adapter.RoomContributionAdapter;
import com.zalsaria.live.ui.audio.dialog.RoomContributionDialog;
import com.zalsaria.live.ui.audio.dialog.UserDetailsDialog;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AudioWeeklyFragment extends Fragment {

    /**
     * Bundle key that getInstance writes the room id under and onViewCreated reads it from.
     */
    private static final String ROOM_ID = "ROOM_ID";

    SwipeRefreshLayout refresh;
    MultiStateView multiView;
    RecyclerView recycler;
    RoomContributionAdapter mContributionAdapter;

    /**
     * Room whose contributions are requested; it stays 0 when the fragment has no arguments
     * bundle.
     */
    long room_id;

    /**
     * One-based page sent with each request: reset to 1 on refresh, raised by one for each
     * load-more, and lowered again when that load-more fails.
     */
    private int currentPage = 1;

    /**
     * Subscription of the request in flight. It is disposed before each new request, after each
     * result or error, and in onDestroyView.
     */
    private Disposable mDisposable;

    /**
     * Runs on the main thread with the response for the page that loadWeeklyContributions asked
     * for. A refresh replaces every row with the page, and a load-more appends it. Example: 20
     * rows are shown and page 2 comes back empty, so loadMoreEnd is called and the adapter stops
     * asking for further pages.
     */
    private void handleWeeklyResult(boolean refresh, ApiResponse<ArrayList<ContributionUser>> result) throws Exception {
        if(ObjectUtils.isNotEmpty(result)){
            if (ObjectUtils.isNotEmpty(result)){
                if (refresh) {
                    mContributionAdapter.setNewData(result.getData());
                } else {
                    // Only a load-more can end paging; an empty refresh just clears the rows.
                    if (result.getData().size() > 0) {
                        mContributionAdapter.addData(result.getData());
                    } else {
                        mContributionAdapter.loadMoreEnd();
                    }
                }
                // This ends the pull-to-refresh spinner, as the error path also does.
                this.refresh.setRefreshing(false);
                if(mContributionAdapter != null){
                    // Clears the footer's loading state so the next scroll to the end can call
                    // loadNextPage again.
                    mContributionAdapter.loadMoreComplete();
                    // The content state is used whenever rows are listed, and the empty state only
                    // when the list is still empty after a successful response.
                    if (mContributionAdapter.getItemCount() > 0) {
                        multiView.setViewState(MultiStateView.STATE_CONTENT);
                    } else {
                        multiView.setViewState(MultiStateView.STATE_EMPTY);
                    }
                }
            }
        }
        // Drops the finished request so mDisposable no longer refers to it.
        RxUtils.dispose(mDisposable);

    }

    /**
     * A failure keeps rows already shown. The error state is used only when nothing is listed.
     */
    private void handleWeeklyError(Throwable throwable) throws Exception {
        // The error path also stops the spinner, so neither kind of outcome leaves it turning.
        this.refresh.setRefreshing(false);
        // Puts the load-more footer into its failed state instead of its loading state.
        mContributionAdapter.loadMoreFail();
        if (mContributionAdapter.getItemCount() > 0) {
            multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            multiView.setViewState(MultiStateView.STATE_ERROR);
        }
        RxUtils.dispose(mDisposable);
    }

    /**
     * Load-more callback of the adapter, fired when the list reaches its end.
     */
    private void loadNextPage() {
        fetchPusherList(false);
    }

    /**
     * Every load comes through here, so the page number always matches the kind of request.
     * Example: the first load sends page 1, two load-mores send 2 and 3, and a pull-to-refresh
     * sends 1 again.
     */
    private void fetchPusherList(boolean refresh) {
        if (refresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        loadWeeklyContributions(room_id, refresh);
    }

    /**
     * Pull-to-refresh callback; it restarts from page 1 and replaces the rows.
     */
    private void reloadFirstPage() {
        fetchPusherList(true);
    }

    /**
     * The room id travels in the arguments Bundle, which the system keeps when it re-creates the
     * fragment.
     */
    public static AudioWeeklyFragment getInstance(long roomId) {

        AudioWeeklyFragment fragment = new AudioWeeklyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ROOM_ID, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The refresh flag is carried into the callbacks so the result handler knows whether to
     * replace or append and the error handler knows whether to roll the page back.
     */
    private void loadWeeklyContributions(long roomId, boolean refresh) {

        // The loading state is used only for a first load into an empty list that was not started
        // by pull-to-refresh. Otherwise the content state keeps any existing rows visible.
        if (!this.refresh.isRefreshing() && mContributionAdapter.getItemCount() <= 0) {
            multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
        // Each call sends a new random UUID and the current time, together with the room id, page
        // and a page size of 20. A still pending earlier request is disposed first.
        RxUtils.dispose(mDisposable);
        mDisposable = ApiClient.getService()
                .weekly(UUID.randomUUID().toString(), System.currentTimeMillis(), roomId, currentPage, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> handleWeeklyResult(refresh, apiResponse), throwable -> {
                    // A failed later page is asked for again on the next load-more.
                    if (!refresh) {
                        currentPage -= 1;
                    }
                    handleWeeklyError(throwable);
                });
    }

    /**
     * The analytics event is sent before the checks, so a tap is counted even if no row is
     * resolved. The position indexes the adapter's data list directly.
     */
    private void onContributorClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_contributes_view_profile");
        List data = adapter.getData();

        if(data.size() == 0)
            return;

        // The cast is needed because the adapter's data comes back as a raw List.
        ContributionUser contributor = (ContributionUser)(data.get(position));
        if (contributor == null) return;
        showDetailsDialog(room_id, contributor.getUserId());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment manager attaches the returned root itself.
        View root = inflater.inflate(R.layout.fragment_weekly, null);
        refresh = root.findViewById(R.id.refresh);
        multiView = root.findViewById(R.id.multiView);
        recycler = root.findViewById(R.id.recycler);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending request so none of its callbacks reach views that no longer exist.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong gives 0 if the key is absent.
            room_id = bundle.getLong(ROOM_ID);
        }
        // Counted on every view creation, including a view that is re-created.
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_contributes_weekly");
        initRv();
    }

    /**
     * The adapter must exist before the listeners and the first fetch, since
     * loadWeeklyContributions reads its item count.
     */
    private void initRv() {
        mContributionAdapter = new RoomContributionAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mContributionAdapter.bindToRecyclerView(recycler);
        mContributionAdapter.setEnableLoadMore(true);
        mContributionAdapter.setLoadMoreView(new ItemProvider());
        // Passing the RecyclerView lets the adapter watch its scrolling to trigger loadNextPage.
        mContributionAdapter.setOnLoadMoreListener(this::loadNextPage, recycler);
        refresh.setOnRefreshListener(this::reloadFirstPage);
        mContributionAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.onContributorClick(adapter, view, position);
        });
        // The first load runs as a refresh: page 1, rows replaced.
        fetchPusherList(true);
    }

    /**
     * The dialog is hosted by the child fragment manager, so it is tied to this fragment. At-user
     * and send-gift go to onContributorListener only when one is set. Grab-seat and add-time only
     * close the dialog, and report and stand-up do nothing.
     */
    private void showDetailsDialog(long roomId, long userId) {
        final UserDetailsDialog dialog = UserDetailsDialog.create(getChildFragmentManager(), roomId, userId);
        dialog.setOnUserDetailsListener(new UserDetailsDialog.OnUserDetailsListener() {
            @Override
            public void onAtUser(long userId, String userName) {
                if (onContributorListener != null) {
                    onContributorListener.onAtUser(userId, userName);
                }
            }

            @Override
            public void onReport(long userId) {

            }

            @Override
            public void onSendGift(long userId, String userName, String mobImage) {
                if (onContributorListener != null) {
                    onContributorListener.onSendGift(userId, userName, mobImage);
                }
            }

            @Override
            public void onGrabSeat(long userId, int seatIdx) {
                dialog.dismiss();
            }

            @Override
            public void onStandUp(long userId, int seatIdx) {
            }

            @Override
            public void onAddTime(long userId, int seatIdx) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stays null until setOnContributorListener is called; both forwarding callbacks check for
     * that.
     */
    private RoomContributionDialog.OnContributorListener onContributorListener;

    /**
     * Returns this so it can be chained after getInstance.
     */
    public AudioWeeklyFragment setOnContributorListener(RoomContributionDialog.OnContributorListener onContributorListener) {
        this.onContributorListener = onContributorListener;
        return this;
    }
}
