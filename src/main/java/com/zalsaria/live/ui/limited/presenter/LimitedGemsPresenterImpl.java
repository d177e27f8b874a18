/*
 * Runs two requests for the limited gems screen: fetching the time-limit packages and creating an
 * order. Both use one shared disposable, so starting either request first disposes any request
 * still in flight. Each request checks connectivity, subscribes on the io scheduler, tells the
 * view once subscribed and delivers results on the main thread. The handlers skip the view when it
 * is absent, otherwise end with loadRequestCompleted, and then dispose the request.
 */
package com.zalsaria.live.ui.limited.presenter;

import com.zalsaria.live.ui.limited.contract.LimitedGemsPresenter;
import com.zalsaria.live.ui.limited.contract.LimitedGemsView;
import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;

import java.util.UUID;

public class LimitedGemsPresenterImpl extends BasePresenterImpl<LimitedGemsView> implements LimitedGemsPresenter {

    /**
     * Shared by both request types, so only one request is tracked at a time.
     */
    private io.reactivex.disposables.Disposable requestDisposable;

    private void onLoadStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (ObjectUtils.isNotEmpty(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * Takes a raw ApiResponse and passes it to the view unchanged; a missing response is reported
     * as a loading error.
     */
    private void onTimeLimitSuccess(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotEmpty(view)) {
            if (ObjectUtils.isNotEmpty(response)) {
                view.setTimeLimit(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(requestDisposable);
    }

    private void onTimeLimitError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotEmpty(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(requestDisposable);
    }

    private void onOrderStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        if (ObjectUtils.isNotEmpty(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * product_type comes from the createOrder2 call, because the order request itself does not
     * take it.
     */
    private void onOrderSuccess(int product_type,ApiResponse response) throws Exception {
        if (ObjectUtils.isNotEmpty(view)) {
            if (ObjectUtils.isNotEmpty(response)) {
                // The server response does not carry the browser type, so it is attached here for
                // the view.
                if(response.getData()!=null){
                    ((CreateOrderResponse)response.getData()).setBrowserType(product_type);
                }

                view.createOrder(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        // The request has finished here, and disposing clears the shared handle for the next call.
        RxUtils.dispose(requestDisposable);
    }

    private void onOrderError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotEmpty(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(requestDisposable);
    }

    @Override
    public void loadTimeLimit(int type) {
        if (ObjectUtils.isNotEmpty(requestDisposable)) {
            RxUtils.dispose(requestDisposable);
        }
        if (ObjectUtils.isNotEmpty(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        } else {
            // Each call sends a new random UUID and the current time, together with the type and
            // the app version.
            requestDisposable = ApiClient.getApi()
                    .geTimeLimitList(UUID.randomUUID().toString(), System.currentTimeMillis(), type, ScreenUtils.getAppVersion()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnSubscribe(this::onLoadStart)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onTimeLimitSuccess, this::onTimeLimitError);
        }
    }

    @Override
    public void createOrder2(String productId, int money, String currency, int orderSource, int product_type) {
        if (ObjectUtils.isNotEmpty(requestDisposable)) {
            RxUtils.dispose(requestDisposable);
        }
        if (ObjectUtils.isNotEmpty(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        } else {
            requestDisposable = ApiClient.getApi()
                    .pCreateOrder(UUID.randomUUID().toString(), System.currentTimeMillis(), productId, money, currency, orderSource).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnSubscribe(this::onOrderStart)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(o->onOrderSuccess(product_type,o), this::onOrderError);
        }
    }

}
