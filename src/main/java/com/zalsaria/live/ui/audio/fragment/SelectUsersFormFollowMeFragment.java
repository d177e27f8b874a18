/*
 * Shows a paged list of users loaded through getFollowMe, with pull-to-refresh and load-more, and
 * lets a tap toggle a user's selection in the set held statically by ShareSelectUsersDialog,
 * capped at nine users. onCreateView finds the views, and onViewCreated then builds the adapter
 * and starts the first load, so the views must exist before getFollowMeList runs. Every load goes
 * through getFollowMeList, which keeps one request in mDisposable and a page counter that a failed
 * load-more moves back. After a selection change the row is redrawn and, if a dialog is attached,
 * the dialog updates its button and its entries for that user.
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
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.ApiService;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.adapter.SelectUsersFromFollowMeAdapter;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SelectUsersFormFollowMeFragment extends Fragment {
  /**
   * The 1-based page of the latest request: a load-more raises it before the request is sent, a
   * failed load-more lowers it again, and a refresh resets it to 1.
   */
  private int currentPage = 1;
  private SwipeRefreshLayout refresh;
  private MultiStateView multiView;
  private RecyclerView recycler;
  private SelectUsersFromFollowMeAdapter adapter;
  /**
   * Stays null unless setSelectUsersDialog is called, and then taps change only this list and the
   * static selection.
   */
  private ShareSelectUsersDialog selectUsersDialog;
  /**
   * The single request in flight; it is disposed before a new request starts and when the view is
   * destroyed.
   */
  private Disposable mDisposable;

  @Nullable
  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // No parent is passed, so the root is returned unattached and the fragment manager adds it to
    // the container.
    View view = inflater.inflate(R.layout.fragment_share_select_users_follow_me, null);
    refresh = view.findViewById(R.id.refresh);
    multiView = view.findViewById(R.id.multiView);
    recycler = view.findViewById(R.id.recycler);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Disposing here keeps a late response from touching views that no longer exist.
    RxUtils.dispose(mDisposable);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRv();
  }

  private void initRv() {
    adapter = new SelectUsersFromFollowMeAdapter();
    recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
    // Binding before setOnLoadMoreListener gives the adapter the RecyclerView that the load-more
    // trigger watches.
    adapter.bindToRecyclerView(recycler);
    adapter.setEnableLoadMore(true);
    adapter.setLoadMoreView(new ItemProvider());
    adapter.setOnLoadMoreListener(() -> loadNextPage(), recycler);
    refresh.setOnRefreshListener(() -> reloadFromStart());
    adapter.setOnItemClickListener((adapter, view, i) -> onFollowMeItemClick(adapter, view, i));
    getFollowMeList(true);
  }

  private void onFollowMeItemClick(BaseQuickAdapter adapter, View view, int i) {
    // The position comes from the adapter's data list, so this assumes the adapter has no header
    // shifting rows.
    FollowMeBean.FollowMeItem item = this.adapter.getData().get(i);
    long uid = item.getUserId();
    if (ShareSelectUsersDialog.hasSelected(uid)) {
      ShareSelectUsersDialog.removeSelected(uid);
    } else if (ShareSelectUsersDialog.getSelectedUsers().size() < 9) {
      ShareSelectUsersDialog.addSelected(uid);
    }
    this.adapter.notifyItemChanged(i);
    if (selectUsersDialog != null) {
      selectUsersDialog.updateBtnState();
      selectUsersDialog.refreshItem(0, uid);
      selectUsersDialog.refreshItem(2, uid);
    }
  }

  private void reloadFromStart() {
    getFollowMeList(true);
  }

  private void loadNextPage() {
    getFollowMeList(false);
  }

  private void getFollowMeList(boolean isRefresh) {
    // The content state is kept while rows already exist or the swipe spinner shows, so a reload
    // does not blank the list. The loading state is used only for a first load with no rows.
    if (refresh.isRefreshing() || adapter.getItemCount() > 0) {
      multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      multiView.setViewState(MultiStateView.STATE_LOADING);
    }
    // A previous request is dropped so its late response cannot replace or append rows after this
    // newer one.
    if (ObjectUtils.isNotEmpty(mDisposable)) {
      RxUtils.dispose(mDisposable);
    }

    // When offline the page counter is left unchanged, so the next attempt asks for the same page
    // again.
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      refresh.setRefreshing(false);
      adapter.loadMoreComplete();
      if (adapter.getItemCount() > 0) {
        multiView.setViewState(MultiStateView.STATE_CONTENT);
      } else {
        multiView.setViewState(MultiStateView.STATE_ERROR);
      }
      return;
    }
    // After pages 1 and 2 are loaded the counter is 2; a load-more sends page 3, and a refresh
    // sends page 1.
    if (isRefresh) {
      currentPage = 1;
    } else {
      currentPage++;
    }
    ApiService apiClient = ApiClient.getInstance();
    mDisposable =
        apiClient.getFollowMe(currentPage, 20, UUID.randomUUID().toString(), System.currentTimeMillis())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onFollowMeLoaded(isRefresh, response), throwable -> {
              // Moving the counter back means a failed page 3 is asked for again on the next
              // load-more instead of being skipped.
              if (!isRefresh) {
                currentPage--;
              }
              onFollowMeError(throwable);
            });
  }

  /**
   * A refresh replaces the rows and a load-more appends. A null or empty list leaves the rows as
   * they were, and the error state is shown only if nothing is loaded.
   */
  private void onFollowMeLoaded(boolean isRefresh, ApiResponse<FollowMeBean> response)
      throws Exception {
    refresh.setRefreshing(false);
    adapter.loadMoreComplete();
    if (ObjectUtils.isNotEmpty(response.getData())
        && ObjectUtils.isNotEmpty(response.getData().getList())) {
      if (isRefresh) {
        adapter.setNewData(response.getData().getList());
      } else if (response.getData().getList().size() > 0) {
        adapter.addData(response.getData().getList());
      } else {
        adapter.loadMoreEnd();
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
      // An empty page during load-more ends paging; an empty refresh leaves the old rows in place.
      if (!isRefresh) {
        adapter.loadMoreEnd();
      }
      if (adapter.getItemCount() > 0) {
        multiView.setViewState(MultiStateView.STATE_CONTENT);
      } else {
        multiView.setViewState(MultiStateView.STATE_ERROR);
      }
    }
    // The finished request is released here, as in the error path.
    RxUtils.dispose(mDisposable);
  }

  /**
   * Rows already shown are kept. The error state appears only when the list is empty.
   */
  private void onFollowMeError(Throwable throwable) throws Exception {
    refresh.setRefreshing(false);
    adapter.loadMoreComplete();
    if (adapter.getItemCount() > 0) {
      multiView.setViewState(MultiStateView.STATE_CONTENT);
    } else {
      multiView.setViewState(MultiStateView.STATE_ERROR);
    }
    RxUtils.dispose(mDisposable);
  }

  /**
   * The arguments bundle is empty; the fragment reads nothing from it.
   */
  public static SelectUsersFormFollowMeFragment getInstance() {
    SelectUsersFormFollowMeFragment fragment = new SelectUsersFormFollowMeFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Returns this so the call can be chained after getInstance.
   */
  public SelectUsersFormFollowMeFragment setSelectUsersDialog(ShareSelectUsersDialog selectUsersDialog) {
    this.selectUsersDialog = selectUsersDialog;
    return this;
  }

  /**
   * Does nothing before the view is created, because the adapter is made in initRv.
   */
  public void refreshItem(long uid) {
    if (adapter != null) {
      adapter.refreshItem(uid);
    }
  }
}
