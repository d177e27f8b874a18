/*
 * Loads a page of close-chat data for the attached view. requestCloseChat disposes the earlier
 * subscription and checks connectivity. It then runs the API call on an IO scheduler and delivers
 * the outcome to the main thread, where the handlers update the view. Both handlers dispose the
 * stored subscription when they are done.
 */
package com.zalsaria.live.ui.message.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.message.contract.CloseChatPresenter;
import com.zalsaria.live.ui.message.contract.CloseChatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class CloseChatPresenterImpl extends BasePresenterImpl<CloseChatView> implements CloseChatPresenter {
    /**
     * Latest subscription, kept so the next call can dispose it and the handlers can release it.
     */
    private Disposable closeChatRequest;

    @Override
    public void requestCloseChat(int pageIndex, int pageSize, boolean isRefresh) {
        if (ObjectUtils.isNotNull(closeChatRequest))
            RxUtils.dispose(closeChatRequest);
        // With no view attached this check is skipped and the request still goes out; when a view
        // is attached and the device is offline, the load ends at once with the network error.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        closeChatRequest = ApiClient.getApi().getCloseChat(pageIndex, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleCloseChatResult(isRefresh, data), error -> handleCloseChatError(error));
    }

    /**
     * The refresh flag was captured when the request was made, so false with a non-null response
     * calls showLoadMore; null data shows the loading error instead.
     */
    private void handleCloseChatResult(boolean isRefresh, ApiResponse data) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(data)) {
                if (isRefresh)
                    view.showRefresh(data);
                else
                    view.showLoadMore(data);
            } else
                view.showLoadingError();
            view.loadRequestCompleted();
        }
        RxUtils.dispose(closeChatRequest);
    }

    private void handleCloseChatError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(closeChatRequest);
    }

}
