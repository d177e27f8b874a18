/*
 * Declares the paging call that a square list screen asks its presenter to run.
 */
package com.zalsaria.live.ui.square.contract;

import com.zalsaria.live.base.BasePresenter;

public interface SquarePresenter extends BasePresenter<SquareView> {

	void loadSquareList(int page, int countPerPage, int scope, boolean isRefresh);
}
