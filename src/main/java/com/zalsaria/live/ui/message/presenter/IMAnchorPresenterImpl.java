/*
 * Loads the IM anchor list once, without paging, for the attached view. Connectivity is checked
 * first, and then the API call runs on an IO scheduler with its outcome observed on the main
 * thread. A doOnSubscribe hook signals the start. The result and error handlers signal completion
 * and dispose the stored subscription.
 */
package com.zalsaria.live.ui.message.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.message.contract.IMAnchorPresenter;
import com.zalsaria.live.ui.message.contract.IMAnchorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class IMAnchorPresenterImpl extends BasePresenterImpl<IMAnchorView> implements IMAnchorPresenter {
    /**
     * Latest anchor-list subscription, disposed by the next request and by whichever handler runs.
     */
    private Disposable imAnchorRequest;

    @Override
    public void requestIMAnchors() {
        if (ObjectUtils.isNotNull(imAnchorRequest))
            RxUtils.dispose(imAnchorRequest);
        // When offline with a view attached, loadRequestCompleted is sent without a matching
        // loadRequestStarted, so the view must accept an end signal on its own.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        imAnchorRequest = ApiClient.getApi().getIMAnchorList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> onIMAnchorStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleIMAnchorResult(data), error -> handleIMAnchorError(error));
    }

    /**
     * Runs when the chain is subscribed, before any result arrives; the Disposable argument is not
     * used.
     */
    private void onIMAnchorStart(Disposable disposable) throws Exception {
        if (ObjectUtils.isNotNull(view))
            view.loadRequestStarted();
    }

    /**
     * The response goes to the view as it is; a null response shows the loading error instead, and
     * completion is signalled in both cases.
     */
    private void handleIMAnchorResult(ApiResponse data) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(data)) {
                view.showIMAnchors(data);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(imAnchorRequest);
    }

    private void handleIMAnchorError(Throwable error) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(imAnchorRequest);
    }
}
