/*
 * Loads pages of the user's orders and requests repayment data for one order. Each API call runs
 * on an IO thread, and its result is delivered to the attached OrderView on the main thread. Both
 * operations share the single request field, so starting either one cancels whichever call is
 * still running. Every path ends with loadRequestCompleted on the view plus a result or error
 * callback, and each finished call disposes request.
 */
package com.zalsaria.live.ui.order.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OrderItem;
import com.zalsaria.live.network.model.PayUrlInfo;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.order.view.OrderPresenter;
import com.zalsaria.live.ui.order.view.OrderView;

import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenterImpl extends BasePresenterImpl<OrderView> implements OrderPresenter {
    /**
     * Holds the in-flight call for both loadOrders and requestRepay; it is disposed when a new
     * call starts and again when the current one finishes or fails.
     */
    private Disposable request;

    @Override
    public void loadOrders(int page, int size, final boolean refresh) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        // The offline check only runs while a view is attached; with no view the request is still
        // sent.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // The first two arguments are a fresh random UUID string and the current time in
        // milliseconds on every call; doOnSubscribe sits below subscribeOn, so the started
        // callback runs on the thread that called loadOrders.
        request = ApiClient.getInstance().getOrder(UUID.randomUUID().toString(), System.currentTimeMillis(), page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onOrdersRequestStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOrdersLoaded(refresh, response),
                        e -> onOrdersLoadFailed(e));
    }

    private void onOrdersRequestStarted(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * refresh chooses between replacing the list (showRefresh) and appending to it (showLoadMore);
     * e.g. loadOrders(1, 20, true) ends in showRefresh. A null response shows a loading error
     * instead, and loadRequestCompleted follows either way while a view is attached.
     */
    private void onOrdersLoaded(boolean refresh, ApiResponse<ArrayList<OrderItem>> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                if (refresh) {
                    view.showRefresh(response);
                } else {
                    view.showLoadMore(response);
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    /**
     * Every error the stream emits is reported to the view as a network error.
     */
    private void onOrdersLoadFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }


    @Override
    public void requestRepay(int orderId) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        request = ApiClient.getInstance().repay(UUID.randomUUID().toString(), System.currentTimeMillis(), orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRepayStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRepaySucceeded(response),
                        e -> onRepayFailed(e));
    }


    private void onRepayStarted(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * The repayment data goes to view.repay; a null response becomes a loading error instead.
     */
    private void onRepaySucceeded(ApiResponse<PayUrlInfo> response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.repay(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    private void onRepayFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }

}
