/*
 * Loads the list of gift ranking tabs for the attached view. requestGiftTabs disposes any earlier
 * call, checks the network, then runs the API request on the io scheduler. The start callback puts
 * the view into loading. The success or error callback runs on the Android main thread, updates
 * the view and releases the stored subscription.
 */
package com.zalsaria.live.ui.giftfeed.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.giftfeed.contract.GiftTabPresenter;
import com.zalsaria.live.ui.giftfeed.contract.GiftTabView;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class GiftTabPresenterImpl extends BasePresenterImpl<GiftTabView> implements GiftTabPresenter {

    //下拉刷新的订阅
    private Disposable subscription;

    /**
     * 请求开始，view 进入加载状态
     */
    private void onGiftTabStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * 请求成功，刷新时 view 展示请求到的数据，并结束加载状态
     */
    private void onGiftTabSuccess(final boolean isRefresh, ApiResponse giftTabOkRx) throws Exception {
        // This view has no load-more method, so data is handed over only when isRefresh is true.
        // With isRefresh false, a non-null reply is not shown, but loadRequestCompleted still ends
        // the loading state.
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(giftTabOkRx)) {
                if (isRefresh) {
                    view.showRefresh(giftTabOkRx);
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(subscription);
    }

    /**
     * 请求失败，view 结束加载状态并显示网络错误
     */
    private void onGiftTabError(Throwable throwable) throws Exception {
        // Loading is ended before the network error is shown, the same order the offline path
        // below uses.
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(subscription);
    }

    @Override
    public void requestGiftTabs(String mToken, String detailMid, int versionNumber, final boolean isRefresh) {
        // Calling again while a request is pending disposes it, so only the latest tab list reply
        // is handled.
        if (ObjectUtils.isNotNull(subscription)) {
            RxUtils.dispose(subscription);
        }
        // When offline, the method returns before any request is built, and the view gets the same
        // calls as on a failed request.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        //榜单列表请求
        subscription = ApiClient.getApiService().giftTabList(mToken, detailMid, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onGiftTabStart(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listRx -> onGiftTabSuccess(isRefresh, listRx), throwable -> onGiftTabError(throwable));
    }
}
