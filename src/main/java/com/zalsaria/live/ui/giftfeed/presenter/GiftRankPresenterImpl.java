/*
 * Fetches one page of gift ranking records for the attached view, either as a refresh or as a
 * further page. requestGiftRank drops any earlier call, checks the network, then runs the API
 * request on the io scheduler. The start callback puts the view into loading. The success or error
 * callback runs on the Android main thread, fills or fails the view, ends loading and releases the
 * stored subscription.
 */
package com.zalsaria.live.ui.giftfeed.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.giftfeed.contract.GiftRankPresenter;
import com.zalsaria.live.ui.giftfeed.contract.GiftRankView;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class GiftRankPresenterImpl extends BasePresenterImpl<GiftRankView> implements GiftRankPresenter {

    //下拉刷新，加载更多的订阅
    private Disposable subscription;

    /**
     * 请求开始，view 进入加载状态
     */
    private void onGiftRankStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * 请求成功，view 展示请求到的数据并结束加载状态
     */
    private void onGiftRankSuccess(final boolean isRefresh, ApiResponse giftRanksOkRx) throws Exception {
        // A non-null response goes to showRefresh or showLoadMore according to the isRefresh flag
        // captured when the request was made, and a null response is shown as a logic error.
        // loadRequestCompleted follows in both cases, so the view leaves loading only after its
        // data is set.
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(giftRanksOkRx)) {
                if (isRefresh) {
                    view.showRefresh(giftRanksOkRx);
                } else {
                    view.showLoadMore(giftRanksOkRx);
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
    private void onGiftRankError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(subscription);
    }

    @Override
    public void requestGiftRank(String mToken, String detailMid, String spmLink, int page, int pageSize, String traceId, long sendTime, final boolean isRefresh) {
        // Only one ranking request is pending at a time: a new call disposes the previous one, so
        // a late reply for an older page is not delivered to the view.
        if (ObjectUtils.isNotNull(subscription)) {
            RxUtils.dispose(subscription);
        }
        // When offline, no request is made and the view gets the same completion and network-error
        // calls as a failed request.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        //榜单请求
        subscription = ApiClient.getApiService().giftRankDex(mToken, detailMid, spmLink, page, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onGiftRankStart(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listRx -> onGiftRankSuccess(isRefresh, listRx), throwable -> onGiftRankError(throwable));
    }
}
