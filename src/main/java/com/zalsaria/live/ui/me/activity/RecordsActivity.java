/*
 * Paged list of wallet bill records for one day, passed in as the "day" extra and kept in mDay for
 * every request. initView builds the list and shows the loading state, then asks for page 1.
 * Pull-to-refresh restarts at page 1 and scrolling to the end asks for the next page. Each request
 * goes through requestCoinList with a page size of 20. A refresh replaces the adapter data and a
 * load-more appends to it. currentPage and disposable are shared between these paths, and only one
 * request is kept alive at a time.
 */
package com.zalsaria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.ActivityRecordsBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.me.adapter.CoinDateAdapter;
import com.zalsaria.live.ui.me.bean.WalletRecord;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class RecordsActivity extends BaseActivity<ActivityRecordsBinding> {
  /**
   * Holds the single in-flight bill request; a new request, a finished request and onDestroy each
   * dispose it.
   */
  private Disposable disposable;
  private CoinDateAdapter coinDateAdapter;
  /**
   * 1-based page counter; it is advanced before a request and stepped back by one when a load-more
   * request fails or cannot start.
   */
  private int currentPage = 1;
  private String mDay;

  private void loadNextPage() {
    fetchPage( false,mDay);
  }

  private void refreshList() {
    fetchPage(true,mDay);
  }

  /**
   * Worked example: with rows already shown and currentPage 2, a load-more asks for page 3; a
   * refresh, or any call while the adapter is empty, asks for page 1.
   */
  private void fetchPage(boolean refresh,String date) {
    if (refresh || coinDateAdapter.getData().size() == 0) {
      // Initialize page in refresh
      currentPage = 1;
    } else {
      currentPage += 1;
    }
    requestCoinList(currentPage, 20, refresh,date);
  }

  private  void onBackClick(View view){
    finish();
  }

  /**
   * Clears both the refresh spinner and the load-more footer before switching to the error state,
   * so neither indicator is left running.
   */
  private void onRequestError(Throwable throwable) throws Exception {
    loadRequestCompleted();
    mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
    RxUtils.dispose(disposable);
  }

  private void initRV() {
    coinDateAdapter = new CoinDateAdapter();
    coinDateAdapter.setEnableLoadMore(true);
    coinDateAdapter.setLoadMoreView(new ItemProvider());
    mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
    mBinding.recycleView.setAdapter(coinDateAdapter);
    // The load-more callback is bound to this RecyclerView, so it fires when the list scrolls near
    // its end.
    coinDateAdapter.setOnLoadMoreListener(this::loadNextPage, mBinding.recycleView);

    mBinding.refresh.setOnRefreshListener(this::refreshList);
  }

  public static void start(Context context,String date) {
    // The "day" key must match the one read in initData.
    Intent intent = new Intent(context, RecordsActivity.class).putExtra("day",date);
    context.startActivity(intent);
  }

  @Override protected void initData() {
    systemBar(false);
    mDay = getIntent().getStringExtra("day");
  }

  @Override
  protected void initView() {
    initRV();
    mBinding.imgBack.setOnClickListener(this::onBackClick);
    // init multi view
    mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
    // Passing refresh=true means an empty first page shows the empty state instead of an empty
    // list.
    fetchPage(true,mDay);

  }



  @Override protected int getContentView() {
    return R.layout.activity_records;
  }

  public void loadRequestCompleted() {
    mBinding.refresh.setRefreshing(false);
    if (coinDateAdapter != null) {
      coinDateAdapter.loadMoreComplete();
    }
  }



  @Override protected void onDestroy() {
    super.onDestroy();
    RxUtils.dispose(disposable);
  }

  public void requestCoinList(int page, int pagesize, boolean isRefresh,String day) {
    if (ObjectUtils.isNotNull(disposable)) RxUtils.dispose(disposable);
    if (!NetworkUtils.isNetworkAvailable(RecordsActivity.this)) {
      // Without a network the request is never sent, so a load-more rolls the counter back (page 3
      // gives currentPage 2) and the next scroll retries the same page. A refresh is already at 1
      // and is left alone.
      if (!isRefresh && page > 1) currentPage = page - 1;
      loadRequestCompleted();
      return;
    }

    // Each call sends a fresh random UUID and the current millisecond time along with the paging
    // arguments. Work runs on the IO scheduler and results arrive on the main thread, where the
    // views are touched.
    disposable = ApiClient.getInstance()
        .getWalletBill(page, pagesize, UUID.randomUUID().toString(),
            System.currentTimeMillis(),day)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
          if (ObjectUtils.isNotNull(result)) {
            if (isRefresh) {
              // An empty refresh only changes the view state; the adapter keeps whatever rows it
              // held before.
              if (ObjectUtils.isEmpty(result.getData())) {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
              } else {
                showRefresh(result);
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
              }
            } else {

              // A load-more always shows content, even when the page is empty, because the rows
              // from earlier pages are still there.
              showLoadMore(result);
              mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            }
            loadRequestCompleted();
          }
          RxUtils.dispose(disposable);
        }, throwable -> {
          if (!isRefresh && page > 1) currentPage = page - 1;
          onRequestError(throwable);
        });
  }



  /**
   * An empty or null page calls loadMoreEnd, which ends paging for this list; a non-empty page is
   * appended.
   */
  public void showLoadMore(ApiResponse<ArrayList<WalletRecord>> result) {
    ArrayList<WalletRecord> lst = result.getData();
    if (lst != null && lst.size() > 0) {
      coinDateAdapter.addData(lst);
    } else {
      coinDateAdapter.loadMoreEnd();
    }
  }

  /**
   * Replaces all rows and jumps back to the top so the refreshed first page is visible.
   */
  public void showRefresh(ApiResponse<ArrayList<WalletRecord>> result) {
    coinDateAdapter.setNewData(result.getData());
    mBinding.recycleView.scrollToPosition(0);
  }
}
