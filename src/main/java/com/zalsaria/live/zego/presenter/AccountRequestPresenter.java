/*
 * Runs one account request at a time against the API client and reports its progress to the
 * attached view. requestAccount cancels any earlier request held in the shared field. When a view
 * exists and the device is offline, it stops with a network error; otherwise it subscribes on the
 * io scheduler and delivers results on the Android main thread. The start, success and error
 * handlers skip their view calls when no view is attached. The success and error handlers dispose
 * the finished request.
 */
package com.zalsaria.live.zego.presenter;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.zego.view.AccountPresenter;
import com.zalsaria.live.zego.view.AccountView;

import java.util.UUID;

public class AccountRequestPresenter extends BasePresenterImpl<AccountView> implements AccountPresenter {

    private io.reactivex.disposables.Disposable request;

    private void onAccountStart(io.reactivex.disposables.Disposable subscription) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onAccountSuccess(ApiResponse baseResponse) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            // A null response is reported as a loading error instead of being passed to setData.
            if (ObjectUtils.isNotNull(baseResponse)) {
                view.setData(baseResponse);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    private void onAccountError(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }

    @Override
    public void requestAccount(long uid, int type, String userName) {
        if (ObjectUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Each call sends a fresh random UUID and the current time along with the account
        // arguments.
        request = ApiClient.getInstance().getAccount(uid, type, UUID.randomUUID().toString(), System.currentTimeMillis(), userName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::onAccountStart)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onAccountSuccess,
                        this::onAccountError);
    }

}
