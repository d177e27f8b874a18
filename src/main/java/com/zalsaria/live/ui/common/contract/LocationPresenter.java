/*
 * Presenter contract for loading the location list a page at a time into a LocationView.
 */
package com.zalsaria.live.ui.common.contract;

import com.zalsaria.live.base.BasePresenter;

public interface LocationPresenter extends BasePresenter<LocationView> {

    void loadLocationList(int pageNum, int pageSize, boolean isRefresh);
}
