/*
 * Runs the announcement list request for the view. Each fetch first disposes any request it still
 * holds, so only the latest one can deliver. With no network it reports completion and a network
 * error at once. Otherwise it calls the API on an I/O thread with a fresh random id and the
 * current time, and delivers on the main thread. A response goes to showRefresh or showLoadMore
 * according to isRefresh; a null response goes to showLoadingError, and a thrown error goes to
 * showErrorNetwork.
 */
package com.zalsaria.live.ui.announcement.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.announcement.contract.AnnouncementPresenter;
import com.zalsaria.live.ui.announcement.contract.AnnouncementView;
import com.zalsaria.live.utils.RxUtils;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AnnouncementPresenterImpl extends BasePresenterImpl<AnnouncementView> implements AnnouncementPresenter {

  private Disposable disposable;

  @Override
  public void fetchMessages(long uid, int page, int limit, boolean isRefresh) {
    // Disposing the earlier subscription stops a late response for an older page from landing
    // after a newer request.
    if (ObjectUtils.isNotNull(disposable)) {
      RxUtils.dispose(disposable);
    }
    // The offline check runs only when a view is attached; with no view, the request goes ahead
    // anyway.
    if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
      view.loadRequestCompleted();
      view.showErrorNetwork();
      return;
    }
    // doOnSubscribe reports the start before any result. Results are moved to the main thread so
    // the view can touch its widgets.
    disposable = ApiClient.getInstance()
        .messageList(uid, page, 20, UUID.randomUUID().toString(), System.currentTimeMillis())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(disposable -> onRequestStarted(disposable))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> onRequestSucceeded(isRefresh, data), error -> onRequestFailed(error));
  }

  private void onRequestStarted(Disposable disposable) throws Exception {
    if (ObjectUtils.isNotNull(view)) {
      view.loadRequestStarted();
    }
  }

  /**
   * A null response counts as a loading error. Whenever a view is attached, loadRequestCompleted
   * follows the result call.
   */
  private void onRequestSucceeded(boolean isRefresh, ApiResponse data) throws Exception {
    if (ObjectUtils.isNotNull(view)) {
      if (ObjectUtils.isNotNull(data)) {
        if (isRefresh) {
          view.showRefresh(data);
        } else {
          view.showLoadMore(data);
        }
      } else {
        view.showLoadingError();
      }
      view.loadRequestCompleted();
    }
    RxUtils.dispose(disposable);
  }

  /**
   * On failure, completion is reported first and then showErrorNetwork, the same order as the
   * offline path.
   */
  private void onRequestFailed(Throwable error) throws Exception {
    error.printStackTrace();
    if (ObjectUtils.isNotNull(view)) {
      view.loadRequestCompleted();
      view.showErrorNetwork();
    }
    RxUtils.dispose(disposable);
  }
}
