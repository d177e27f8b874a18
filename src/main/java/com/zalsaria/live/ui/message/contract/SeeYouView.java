/*
 * Callbacks for see-you paging: connection and loading errors, a page that replaces or extends the
 * list, and a signal that loading ended.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.FollowListResponse;

import com.zalsaria.live.base.BaseView;

public interface SeeYouView extends BaseView {
    void showErrorNetwork();

    void showLoadingError();

    void showRefresh(ApiResponse<FollowListResponse> data);

    void showLoadMore(ApiResponse<FollowListResponse> data);

    void loadRequestCompleted();
}
