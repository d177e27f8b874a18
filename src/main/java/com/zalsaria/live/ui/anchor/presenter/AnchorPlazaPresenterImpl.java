/*
 * Loads one page of anchors for a nation into an AnchorListView. loadPusherList builds the request
 * and load runs it; subclasses reuse load for other requests. The view gets loadRequestStarted on
 * subscribe, then showRefresh, showLoadMore or showLoadingError, then loadRequestCompleted. A
 * thrown error, or having no network, gives loadRequestCompleted followed by showErrorNetwork.
 * detachView disposes the pending request.
 */
package com.zalsaria.live.ui.anchor.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.anchor.contract.AnchorPlazaPresenter;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class AnchorPlazaPresenterImpl extends BasePresenterImpl<AnchorListView> implements AnchorPlazaPresenter {

    private Disposable disposable;

    @Override
    public void loadPusherList(int page, int size, String nationCode, boolean isRefresh) {
        // Each call sends a fresh random UUID and the current time along with the page, size and
        // nation code.
        load(ApiClient.getApi().getPusherList(page, size, nationCode, UUID.randomUUID().toString(), System.currentTimeMillis()), isRefresh);
    }

    /** One request at a time: a new one disposes the one before. */
    protected void load(Observable<ApiResponse<ArrayList<AnchorItem>>> request, boolean isRefresh) {
        RxUtils.dispose(disposable);
        // With no network, nothing is sent. If the view is null, this check is skipped and the
        // request still goes out, but every callback below checks the view first.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        disposable = request.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    if (ObjectUtils.isNotNull(view)) view.loadRequestStarted();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (ObjectUtils.isNotNull(view)) {
                        // A response that is not a success counts as a loading error, but
                        // completion is still reported, so the view stops its spinners either way.
                        if (ObjectUtils.isSuccess(response)) {
                            if (isRefresh) view.showRefresh(response);
                            else view.showLoadMore(response);
                        } else {
                            view.showLoadingError();
                        }
                        view.loadRequestCompleted();
                    }
                }, throwable -> {
                    if (ObjectUtils.isNotNull(view)) {
                        // Completion comes before the error here, the reverse of the
                        // failed-response path, so the network error is the last callback the view
                        // sees.
                        view.loadRequestCompleted();
                        view.showErrorNetwork();
                    }
                });
    }

    @Override
    public void detachView() {
        // Stops the pending request before the view is released, so no answer arrives after
        // detaching.
        RxUtils.dispose(disposable);
        super.detachView();
    }
}
