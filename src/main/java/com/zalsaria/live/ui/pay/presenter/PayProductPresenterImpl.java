/*
 * Runs the two requests behind the pay screen: the product list for a type and order creation for
 * a chosen product, each delivered to PayProductView on the main thread. Both keep their
 * subscription in one orderDisposable, so starting either one disposes whichever is still pending;
 * tapping a product while the list is loading cancels the list load. Before each request, an
 * attached view with no network gets loadRequestCompleted and showErrorNetwork, and no call is
 * made. On success the view receives the response, or showLoadingError if it is null, then
 * loadRequestCompleted; on error it gets loadRequestCompleted and showErrorNetwork.
 */
package com.zalsaria.live.ui.pay.presenter;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.ui.pay.contract.PayProductPresenter;
import com.zalsaria.live.ui.pay.contract.PayProductView;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class PayProductPresenterImpl extends BasePresenterImpl<PayProductView> implements PayProductPresenter {


    /**
     * One subscription field shared by the order and product requests.
     */
    private Disposable orderDisposable;


    @Override
    public void requestOrder(String productId,int price,String source, int isKeep,int browserType) {
        if (ObjectUtils.isNotNull(orderDisposable)) {
            RxUtils.dispose(orderDisposable);
        }
        if (ObjectUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // Unlike the product list, order creation is not retried, so a single failure goes
        // straight to onOrderError.
        orderDisposable = ApiClient.getInstance().pCreateOrder(UUID.randomUUID().toString(), System.currentTimeMillis(),
                productId,price,source,isKeep).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(disposable -> {
            onOrderSubscribe(disposable);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(response -> {
            // browserType is not sent to the server; it is carried through the lambda and written
            // onto the response.
            onOrderSuccess( browserType,response);
        }, throwable -> {
            onOrderError(throwable);
        });
    }


    @Override
    public void loadInBuyProducts(int from) {

        if (ObjectUtils.isNotNull(orderDisposable)) {
            RxUtils.dispose(orderDisposable);
        }
        if (ObjectUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // retry(2) allows up to three attempts at fetching the product list before onInBuyError
        // runs.
        orderDisposable = ApiClient.getInstance().getInBuyProduct(UUID.randomUUID().toString(),
                System.currentTimeMillis(),from)
                .retry(2L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    onInBuySubscribe(disposable);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onInBuySuccess(response);
                }, throwable -> {
                    onInBuyError(throwable);
                });

    }

    private void onOrderSubscribe(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onOrderSuccess(int browserType,ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                // Writing the browser type onto the order lets PayFragment.createOrder choose
                // between the external browser and the web view; a response with null data is
                // passed on without it.
                if (response.getData() != null) {
                    ((CreateOrderResponse) response.getData()).setBrowserType(browserType);
                }
                view.createOrder(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        // Disposing after delivery ends the subscription, whether or not a view is attached.
        RxUtils.dispose(orderDisposable);
    }

    private void onOrderError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(orderDisposable);
    }

    private void onInBuySubscribe(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onInBuySuccess(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                // The view caches the list and shows it unless a cached list is already on screen.
                view.setData(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(orderDisposable);
    }

    private void onInBuyError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(orderDisposable);
    }
}
