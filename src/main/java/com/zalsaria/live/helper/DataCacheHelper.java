/*
 * Fetches payment configuration for two config types, then for each listed gem package fetches its
 * subscription and in-buy products, storing all of it through CacheManager. loadPaymentConfigs
 * starts both config requests at once; each success hands its response to cacheProductList, which
 * saves the package list and starts two product requests per item. Product responses that pass
 * ObjectUtils.isSuccess are wrapped in a cache model keyed by the requested product id and saved,
 * while failed product requests are dropped. Network work runs on the io scheduler and results
 * arrive on the main thread.
 */
package com.zalsaria.live.helper;

import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.cache.model.InBuyProductCache;
import com.zalsaria.live.cache.model.SubscriptionProductCache;
import com.zalsaria.live.data.CacheManager;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;

public class DataCacheHelper {
    private static final DataCacheHelper instance = new DataCacheHelper();

    public static DataCacheHelper getInstance() {
        return instance;
    }

    private Disposable disposable;

    /**
     * The two requests run independently and neither waits for the other, so their results can
     * reach cacheProductList in either order.
     */
    public void loadPaymentConfigs() {
        fetchPaymentConfigType1();
        fetchPaymentConfigType2();
    }

    private void fetchPaymentConfigType2() {
        // Sends config type 2 and the app version from ScreenUtils, along with a fresh UUID and
        // the current time.
        ApiClient.getInstance().paymentConfig(UUID.randomUUID().toString(), System.currentTimeMillis(), 2, ScreenUtils.getAppVersion())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPaymentConfigType2Success(response),
                        error -> onPaymentConfigType2Error(error));
    }

    private void onPaymentConfigType2Success(ApiResponse<GemPackageResponse> response) throws Exception {
        RxUtils.dispose(disposable);
        cacheProductList(response);
    }

    /**
     * A null response, null data, or a null or empty item list leaves the cache untouched and
     * starts no product requests.
     */
    private void cacheProductList(ApiResponse<GemPackageResponse> response) {
        if (response != null) {
            GemPackageResponse data = response.getData();
            if (data != null) {
                ArrayList<GemPackageResponse.GemPackageItem> list = data.getItems();
                if (list != null && list.size() > 0) {
                    CacheManager.getInstance().setGemPackageCache(list);
                    CacheManager.getInstance().setGemPackageCache(list);
                    // Each item starts two more requests, so a list of 3 packages starts 6 product
                    // requests.
                    for (int i = 0; i < list.size(); i++) {
                        GemPackageResponse.GemPackageItem item = list.get(i);
                        // The product id is narrowed to int, and that same value keys both
                        // resulting caches.
                        fetchSubscriptionProduct((int) item.getProductId());
                        fetchInBuyProduct((int) item.getProductId());
                        LogUtils.debug("DataCacheHelper", item.toString());
                    }
                }
            }
        }
    }

    private void onPaymentConfigType2Error(Throwable error) throws Exception {
        RxUtils.dispose(disposable);
    }

    /**
     * Same flow as the type 2 request with config type 1; both successes go through
     * cacheProductList.
     */
    private void fetchPaymentConfigType1() {
        ApiClient.getInstance().paymentConfig(UUID.randomUUID().toString(), System.currentTimeMillis(), 1, ScreenUtils.getAppVersion())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onPaymentConfigType1Success(response),
                        error -> onPaymentConfigType1Error(error));
    }

    private void onPaymentConfigType1Success(ApiResponse<GemPackageResponse> response) throws Exception {
        RxUtils.dispose(disposable);
        cacheProductList(response);
    }

    private void onPaymentConfigType1Error(Throwable error) throws Exception {
        RxUtils.dispose(disposable);
    }

    private void fetchSubscriptionProduct(int id) {
        ApiClient.getInstance().getSubscriptionProduct(UUID.randomUUID().toString(), System.currentTimeMillis(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Wraps the returned list with the id that was requested, not any id from the
                    // response, so each entry matches the package that asked for it; errors are
                    // ignored by the empty handler.
                    if (ObjectUtils.isSuccess(response)) {
                        SubscriptionProductCache cache = new SubscriptionProductCache();
                        cache.setList(response.getData());
                        cache.setId(id);
                        CacheManager.getInstance().saveSubscriptionProductCache(cache);
                        LogUtils.debug("DataCacheHelper", cache.toString());
                    }
                }, error -> {
                });
    }

    private void fetchInBuyProduct(int id) {
        ApiClient.getInstance().getInBuyProduct(UUID.randomUUID().toString(), System.currentTimeMillis(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Same handling as the subscription product lookup, saved through
                    // saveInBuyProductCache instead.
                    if (ObjectUtils.isSuccess(response)) {
                        InBuyProductCache cache = new InBuyProductCache();
                        cache.setList(response.getData());
                        cache.setId(id);
                        CacheManager.getInstance().saveInBuyProductCache(cache);
                        LogUtils.debug("DataCacheHelper", cache.toString());
                    }
                }, error -> {
                });
    }

    private DataCacheHelper() {

    }
}
