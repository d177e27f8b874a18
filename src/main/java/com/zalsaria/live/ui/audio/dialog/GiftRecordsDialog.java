/*
 * Shows a room's records in a bottom dialog as a paged list with pull-to-refresh and load-more.
 * create puts the room id into the fragment arguments; onViewCreated reads it back, wires the
 * adapter, swipe layout and row clicks in initRv, then requests page 1. Refresh and load-more both
 * go through fetchPusherList, which moves the shared currentPage before loadRecords sends the
 * request, and the error path moves it back after a failed load-more. Only one request is live at
 * a time, because mDisposable is disposed before each new call, after every result and on dismiss.
 * Row taps report the room id and the row's user id to the registered listener.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.DialogRecordsDialogBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.RecordsResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.adapter.RecordsDialogAdapter;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

public class GiftRecordsDialog extends BaseBottomDialogFragment<DialogRecordsDialogBinding> {
    /**
     * Argument key for the room id; create writes it and onViewCreated reads it.
     */
    private static final String INTENT_ROOM_ID = "intent_room_id";
    private RecordsDialogAdapter mRecordsAdapter;
    /**
     * One-based number of the page most recently requested. Only fetchPusherList and the rollback
     * after a failed load-more change it.
     */
    private int currentPage = 1;
    /**
     * Handle of the single pending records request. loadRecords, onRecordsError and onDismiss all
     * use it.
     */
    private io.reactivex.disposables.Disposable mDisposable;
    /**
     * Room whose records are listed; stays 0 when no arguments are set.
     */
    private long roomId;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnRecordClickListener onRecordClickListener;

    /**
     * The list stays visible with the content state if anything is already loaded. Only an empty
     * list falls back to the error state.
     */
    private void onRecordsError(Throwable throwable) throws Exception {
        if (mRecordsAdapter.getItemCount() > 0){
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
        mBinding.refresh.setRefreshing(false);
        RxUtils.dispose(mDisposable);
    }

    /**
     * Called by the adapter's load-more hook to fetch the next page and append it.
     */
    private void loadMore() {
        fetchPusherList(false);
    }

    /**
     * The room id goes into the arguments bundle rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static GiftRecordsDialog create(FragmentManager fragmentManager, long roomId) {
        GiftRecordsDialog girlDialog = new GiftRecordsDialog();
        girlDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        girlDialog.setArguments(bundle);
        return girlDialog;
    }

    /**
     * Pull-to-refresh handler: reloads from page 1 and replaces the whole list.
     */
    private void refresh() {
        fetchPusherList(true);
    }

    /**
     * clear chooses between restarting and advancing the page. Example: with pages 1 and 2 shown,
     * currentPage is 2; a load-more sends page 3, while a refresh sends page 1 and its reply
     * replaces every row.
     */
    private void fetchPusherList(boolean clear) {
        if (clear) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        loadRecords(roomId,clear);

    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is raw, so its data is cast to the record type this dialog puts into it.
        @SuppressWarnings("unchecked") List<RecordsResponse.RecordItem> list = adapter.getData();
        // An empty list or a null row at the tapped position reports nothing.
        if (list.size() == 0) {
            return;
        }
        RecordsResponse.RecordItem recordItem = list.get(position);
        if (recordItem == null) {
            return;
        }
        if (onRecordClickListener != null){
            onRecordClickListener.onRecordClick(roomId,recordItem.getUserId());
        }

    }


    /**
     * clear tells the response handler whether to replace the rows or append to them.
     */
    private void loadRecords(long roomId,boolean clear) {
        // The loading state is shown only for a load with nothing on screen and no pull-refresh
        // running. Otherwise the current rows stay up under the content state.
        if (!mBinding.refresh.isRefreshing() && mRecordsAdapter.getItemCount() <= 0 ){
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
        // Every request carries a fresh UUID and the current time, along with roomId, currentPage
        // and a page size of 20. A request still pending is disposed first.
        RxUtils.dispose(mDisposable);
        mDisposable = ApiClient.getApi()
                .records(UUID.randomUUID().toString(),System.currentTimeMillis(), roomId, currentPage, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<RecordsResponse>>() {
                    @Override
                    public void accept(ApiResponse<RecordsResponse> listApiResponse) throws Exception {
                        // Any response touches the adapter, the refresh spinner and the load-more
                        // footer. An empty later page ends load-more.
                        if (ObjectUtils.isNotEmpty(listApiResponse)) {
                            // A refresh replaces the rows even when the page is empty, which
                            // leaves zero items and shows the empty state.
                            if (clear) {
                                mRecordsAdapter.setNewData(listApiResponse.getData().getList());
                            }else {
                                // Example: a page 3 with rows is appended; a page 3 with no rows
                                // adds nothing and tells the adapter there is no more to load.
                                if (ObjectUtils.isNotEmpty(listApiResponse.getData().getList())) {
                                    mRecordsAdapter.addData(listApiResponse.getData().getList());
                                } else {
                                    mRecordsAdapter.loadMoreEnd();
                                }
                            }
                            mBinding.refresh.setRefreshing(false);
                            if (mRecordsAdapter != null) {
                                mRecordsAdapter.loadMoreComplete();
                                // The view state follows the item count after the merge, not the
                                // size of this page.
                                if (mRecordsAdapter.getItemCount() > 0) {
                                    mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
                                } else {
                                    mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
                                }
                            }
                        }
                        RxUtils.dispose(mDisposable);
                    }

                }, throwable -> {
                    // Only a load-more rolls back. If page 3 fails, currentPage returns to 2, so
                    // the next load-more asks for page 3 again, and the footer is marked failed. A
                    // failed refresh keeps currentPage at 1.
                    if (!clear) {
                        currentPage--;
                        mRecordsAdapter.loadMoreFail();
                    }
                    onRecordsError(throwable);
                });
    }


    /**
     * Must run before any fetch, since loadRecords and the response handler read mRecordsAdapter.
     * The adapter is bound to the RecyclerView before the load-more hook is attached to that same
     * view.
     */
    private void initRv() {
        mRecordsAdapter = new RecordsDialogAdapter();
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mRecordsAdapter.bindToRecyclerView(mBinding.recycler);
        mRecordsAdapter.setEnableLoadMore(true);
        mRecordsAdapter.setLoadMoreView(new ItemProvider());
        mRecordsAdapter.setOnLoadMoreListener(() -> loadMore(),mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> refresh());
        mRecordsAdapter.setOnItemClickListener((adapter, view, int1) -> onItemClick(adapter,view,int1));
    }



    @Override
    public int setRootView() {
        return R.layout.dialog_records_dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops a request still pending, so its reply cannot update the views of a dismissed
        // dialog.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // roomId is read before the first fetch, which sends it with the request. initRv must also
        // come first, because loading reads the adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getLong(INTENT_ROOM_ID);
        }
        initRv();
        fetchPusherList(true);
    }


    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public GiftRecordsDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Receives the room id passed to create and the user id of the tapped record.
     */
    public interface OnRecordClickListener {
        void onRecordClick(long roomId, long id);

    }


}
