/*
 * Shows one room's daily contribution ranking as a paged list with pull-to-refresh and load-more.
 * The room id travels through the fragment arguments set by getInstance and is read in
 * onViewCreated, after which initRv builds the adapter and starts the first fetch. Refresh and
 * load-more both go through fetchPusherList, which moves currentPage and calls
 * loadDailyContributions; the response handlers then fill the adapter and pick the MultiStateView
 * state. Tapping a row opens a user details dialog whose at-user and send-gift actions go to the
 * listener given through setOnContributorListener.
 */
package com.zalsaria.live.ui.audio.fragment;

import android.annotation.SuppressLint;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AudioDailyFragment extends Fragment {

    SwipeRefreshLayout refresh;
    MultiStateView multiView;
    RecyclerView recycler;
    /**
     * Room whose ranking is requested; it stays 0 when the fragment was created without arguments.
     */
    long room_id;
    RoomContributionAdapter mContributionAdapter;
    /**
     * One-based page index sent with each request; reset to 1 on refresh and moved by one for
     * load-more.
     */
    private int currentPage = 1;


    private static final String ROOM_ID = "ROOM_ID";


    /**
     * Holds the subscription of the latest request; loadDailyContributions, both result handlers
     * and onDestroyView pass it to RxUtils.dispose.
     */
    private Disposable mDisposable;
    /**
     * Receiver for actions picked in the details dialog; while it is null, those actions are
     * dropped.
     */
    private RoomContributionDialog.OnContributorListener onContributorListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root is not attached here; the returned view is
        // attached by the fragment manager.
        @SuppressLint("InflateParams")
        View rootLayout = inflater.inflate(R.layout.audio_room_top_fragment, null);

        refresh = (SwipeRefreshLayout) rootLayout.findViewById(R.id.refresh);
        multiView = (MultiStateView) rootLayout.findViewById(R.id.multi_view);
        recycler = (RecyclerView) rootLayout.findViewById(R.id.recycler);
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands off the pending request when the view goes away, because its handlers touch
        // refresh, multiView and the adapter that belong to this view.
        RxUtils.dispose(mDisposable);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            room_id = arguments.getLong(ROOM_ID);
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_contributes_daily");

        // initRv needs the views from onCreateView and room_id from the arguments, so it runs
        // after both are in place.
        initRv();
    }


    /**
     * Packs room_id into the arguments under ROOM_ID, so the value survives recreation of the
     * fragment by the system and is read back in onViewCreated.
     */
    public  static AudioDailyFragment getInstance(long room_id) {
        AudioDailyFragment fragment = new AudioDailyFragment();
        Bundle args = new Bundle();
        args.putLong(ROOM_ID, room_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The loading state is shown only on a first load: no swipe spinner and an empty list.
     * Otherwise the content state keeps existing rows visible while the request runs.
     */
    private void loadDailyContributions(long roomId, boolean isRefresh) {

        if (!refresh.isRefreshing() && mContributionAdapter.getItemCount() <= 0) {
            multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
        // The field is reassigned just below, so the previous subscription is handed off first.
        RxUtils.dispose(mDisposable);
        // Requests page currentPage with a page size of 20; each call sends a fresh random UUID
        // and the current time along with the room id.
        mDisposable = ApiClient.getInstance().daily(UUID.randomUUID().toString(), System.currentTimeMillis(), roomId, currentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onDailyLoaded(isRefresh, response);
                }, error -> {
                    // Undoes the load-more increment so the failed page is asked for again: after
                    // page 2 fails, currentPage goes back to 1 and the next load-more requests
                    // page 2 once more. A refresh already sits on page 1 and is left alone.
                    if (!isRefresh) {
                        currentPage -= 1;
                    }
                    onDailyError(error);
                });
    }

    private void onDailyLoaded(boolean isRefresh, ApiResponse<ArrayList<ContributionUser>> response) throws Exception {
        if (ObjectUtils.isValid(response)) {
            if (ObjectUtils.isValid(response)) {
                // A refresh replaces all rows with page 1, while load-more appends; an empty
                // load-more page tells the adapter that no more pages follow.
                if (isRefresh) {
                    mContributionAdapter.setNewData(response.getData());
                } else {
                    if (response.getData().size() > 0) {
                        mContributionAdapter.addData(response.getData());
                    } else {
                        mContributionAdapter.loadMoreEnd();
                    }
                }
                // Stops the swipe spinner whether the load came from a pull or from the first
                // fetch.
                refresh.setRefreshing(false);
                if (mContributionAdapter != null) {
                    mContributionAdapter.loadMoreComplete();
                    // After a valid response, the content state means there are rows and the empty
                    // state means there are none.
                    if (mContributionAdapter.getItemCount() > 0) {
                        multiView.setViewState(MultiStateView.STATE_CONTENT);
                    } else {
                        multiView.setViewState(MultiStateView.STATE_EMPTY);
                    }
                }
            }
        }
        // The request has finished, so its subscription is handed off here as well.
        RxUtils.dispose(mDisposable);
    }

    /**
     * On failure, rows already shown stay visible. The error state appears only when the list is
     * empty.
     */
    private void onDailyError(Throwable throwable) throws Exception {
        refresh.setRefreshing(false);
        // Ends both kinds of loading indicator: the swipe spinner above and the adapter's
        // load-more state, which is marked as failed.
        mContributionAdapter.loadMoreFail();
        if (mContributionAdapter.getItemCount() > 0) {
            multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            multiView.setViewState(MultiStateView.STATE_ERROR);
        }
        RxUtils.dispose(mDisposable);
    }

    private void fetchPusherList(boolean isRefresh) {
        // Example: the first load and every pull use page 1; the first scroll to the end asks for
        // page 2, the next one for page 3.
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        loadDailyContributions(room_id, isRefresh);
    }

    private void onRefresh() {
        fetchPusherList(true);
    }

    private void onLoadMore() {
        fetchPusherList(false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_contributes_view_profile");
        // Reads from the adapter passed in, which is mContributionAdapter; an empty list or a null
        // row ends the call without opening the dialog.
        List<ContributionUser> data = adapter.getData();
        if (data.size() == 0) {
            return;
        }
        ContributionUser contributionUser = data.get(position);
        if (contributionUser == null) {
            return;
        }
        // The room id comes from the arguments and the user id from the tapped row.
        showDetailsDialog(room_id, contributionUser.getUserId());
    }

    /**
     * The adapter must exist before fetchPusherList runs, because loadDailyContributions reads its
     * item count.
     */
    private void initRv() {
        mContributionAdapter = new RoomContributionAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mContributionAdapter.bindToRecyclerView(recycler);
        mContributionAdapter.setEnableLoadMore(true);
        mContributionAdapter.setLoadMoreView(new ItemProvider());
        // Load-more is tied to the recycler, so reaching its end calls onLoadMore, which asks for
        // the next page.
        mContributionAdapter.setOnLoadMoreListener(this::onLoadMore, recycler);
        refresh.setOnRefreshListener(this::onRefresh);
        mContributionAdapter.setOnItemClickListener(this::onItemClick);
        // The first fetch is a refresh, so currentPage starts at 1 and the result replaces the
        // adapter data.
        fetchPusherList(true);
    }

    private void showDetailsDialog(long room_id, long contributor) {
        // The child fragment manager ties the dialog to this fragment.
        final UserDetailsDialog dialog = UserDetailsDialog.create(getChildFragmentManager(), room_id, contributor);
        dialog.setOnUserDetailsListener(new UserDetailsDialog.OnUserDetailsListener() {
            @Override
            public void onAtUser(long userid, String userName) {
                // At-user and send-gift are passed on only when an outside listener was set.
                if (onContributorListener != null) {
                    onContributorListener.onAtUser(userid, userName);
                }
            }

            @Override
            public void onSendGift(long userId, String name, String avatar) {
                if (onContributorListener != null) {
                    onContributorListener.onSendGift(userId, name, avatar);
                }
            }

            @Override
            public void onStandUp(long roomId, int slot) {

            }

            @Override
            public void onReport(long userId) {

            }

            @Override
            public void onGrabSeat(long roomId, int slot) {
                // Grab-seat and add-time only close the dialog.
                dialog.dismiss();
            }

            @Override
            public void onAddTime(long roomId, int amountTime) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public AudioDailyFragment setOnContributorListener(RoomContributionDialog.OnContributorListener onContributorListener) {
        this.onContributorListener = onContributorListener;
        return this;
    }

}
