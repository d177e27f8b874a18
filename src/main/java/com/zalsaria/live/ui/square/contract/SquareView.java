/*
 * Callbacks a square list screen implements so its presenter can report request start and end,
 * page results and failures.
 */
package com.zalsaria.live.ui.square.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.base.BaseView;

import java.util.ArrayList;

public interface SquareView extends BaseView {

	void loadRequestStarted();
	void loadRequestCompleted();

	/**
	 * The presenter picks between these two by the isRefresh flag passed to loadSquareList.
	 */
	void showRefresh(ApiResponse<ArrayList<OnlineUserItem>> response);
	void showLoadMore(ApiResponse<ArrayList<OnlineUserItem>> response);


	void showErrorNetwork();
	void showLoadingError();

}
