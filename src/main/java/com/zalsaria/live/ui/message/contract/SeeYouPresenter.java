/*
 * Contract for loading one page of see-you data, as a refresh or an append.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.base.BasePresenter;

public interface SeeYouPresenter extends BasePresenter<SeeYouView> {
    void requestSeeYouList(int pageIndex, int pageSize, boolean isRefresh);
}
