/*
 * Runs the square list request and routes its result to the SquareView. loadSquareList cancels any
 * pending request, checks connectivity, then runs the API call on the io scheduler and delivers
 * results on the main thread. Success reaches showRefresh or showLoadMore by the isRefresh flag
 * and failure reaches showErrorNetwork, with loadRequestCompleted in each path.
 */
package com.zalsaria.live.ui.square.presenter;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.ui.square.contract.SquarePresenter;
import com.zalsaria.live.ui.square.contract.SquareView;
import com.zalsaria.live.utils.RxUtils;

import java.util.UUID;

public class SquarePresenterImpl extends BasePresenterImpl<SquareView> implements SquarePresenter {

	private io.reactivex.disposables.Disposable requestDisposable;


	private void onRequestStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
		if (ObjectUtils.isNotNull(view)) {
			view.loadRequestStarted();
		}

	}

	/**
	 * A null result reaches showLoadingError instead; loadRequestCompleted runs in both cases so
	 * the spinners stop.
	 */
	private void onRequestSuccess(boolean isRefresh, ApiResponse result) throws Exception {
		if (ObjectUtils.isNotNull(view)) {
			if (ObjectUtils.isNotNull(result)) {
				if (isRefresh) {
					view.showRefresh(result);
				} else {
					view.showLoadMore(result);
				}
			} else {
				view.showLoadingError();
			}
			view.loadRequestCompleted();
		}
		RxUtils.dispose(requestDisposable);
	}

	private void onRequestError(Throwable throwable) throws Exception {
		if (ObjectUtils.isNotNull(view)) {
			view.loadRequestCompleted();
			view.showErrorNetwork();
		}
		RxUtils.dispose(requestDisposable);
	}


	@Override
	public void loadSquareList(int page, int countPerPage, int scope, boolean isRefresh) {
		// Disposing the previous request first means only the latest call's result reaches the
		// view.
		if (ObjectUtils.isNotNull(requestDisposable)) {
			RxUtils.dispose(requestDisposable);
		}

		if (ObjectUtils.isNotNull(view) && !NetworkUtils.isNetworkAvailable(getContext())) {
			view.loadRequestCompleted();
			view.showErrorNetwork();
			return;
		}

		// Each call sends a fresh random UUID and the current time along with scope, page and page
		// size.
		requestDisposable = ApiClient.getService().getSquare(scope, page, countPerPage,
				UUID.randomUUID().toString(), System.currentTimeMillis()).
				subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.doOnSubscribe(t -> onRequestStarted(t))
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(suc -> onRequestSuccess(isRefresh, suc), t -> onRequestError(t));
	}


}
