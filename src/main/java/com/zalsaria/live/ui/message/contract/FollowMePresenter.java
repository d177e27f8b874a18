/*
 * Contract for loading one page of follow-me data, as a refresh or an append.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.base.BasePresenter;

public interface FollowMePresenter extends BasePresenter<FollowMeView> {
    void requestFollowMeList(int pageIndex, int pageSize, boolean isRefresh);
}
