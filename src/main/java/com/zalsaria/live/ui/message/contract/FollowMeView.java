/*
 * Callbacks for follow-me paging: two error states, a page that replaces or extends the list, and
 * an end-of-load signal.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.FollowMeBean;

import com.zalsaria.live.base.BaseView;

public interface FollowMeView extends BaseView {
    void showErrorNetwork();

    void showLoadingError();

    void showRefresh(ApiResponse<FollowMeBean> data);

    void showLoadMore(ApiResponse<FollowMeBean> data);

    void loadRequestCompleted();
}
