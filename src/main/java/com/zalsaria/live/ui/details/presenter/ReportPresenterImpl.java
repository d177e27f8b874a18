/*
 * Submits one report through ApiClient and passes the outcome to the attached ReportView.
 * addReport cancels any earlier submission, stops early with the network error when offline, and
 * otherwise sends the request on the io scheduler, with the result observed on the Android main
 * thread. Both callbacks end by passing the stored subscription to RxUtils.dispose, whether or not
 * a view is attached.
 */
package com.zalsaria.live.ui.details.presenter;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.details.contract.ReportPresenter;
import com.zalsaria.live.ui.details.contract.ReportView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class ReportPresenterImpl extends BasePresenterImpl<ReportView> implements ReportPresenter {
    /**
     * Subscription of the most recent submission; it is replaced on each addReport call.
     */
    private Disposable reportDisposable;

    /**
     * A non-null response goes to setData and a null one shows the loading error;
     * loadRequestCompleted follows in either case.
     */
    private void onReportSubmitted(ApiResponse<String> data) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(data)) {
                view.setData(data);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(reportDisposable);
    }

    /**
     * Any thrown error, not only a lost connection, ends in showErrorNetwork, shown after the
     * completion signal.
     */
    private void onReportFailed(Throwable throwable) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(reportDisposable);
    }

    @Override
    public void addReport(long userId, int reportType, final String content) {
        // Disposing first means that if a second submission starts quickly, the result of the
        // first is never delivered.
        if (ObjectUtils.isNotNull(reportDisposable)) {
            RxUtils.dispose(reportDisposable);
        }

        // With no view attached the offline check is skipped and the request is still sent.
        if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // content goes to the client before reportType, the reverse of this method's parameter
        // order.
        reportDisposable =
            ApiClient.getInstance()
                .addReport(userId, content, reportType, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onReportSubmitted(data), throwable -> onReportFailed(throwable));
    }
}
