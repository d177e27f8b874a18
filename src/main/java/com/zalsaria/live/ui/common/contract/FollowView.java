package com.zalsaria.live.ui.common.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.net.model.PageData;

import java.util.ArrayList;

/**
 * Callbacks for the hot list, the following list and follow changes. The following list reports
 * only through showFollowingList.
 */
public interface FollowView extends BaseView {

    void loadRequestStarted();

    void loadRequestCompleted();

    /**
     * The presenter calls showRefresh when the request was made with isRefresh true, and
     * showLoadMore otherwise.
     */
    void showRefresh(ApiResponse<PageData> response);

    void showLoadMore(ApiResponse<PageData> response);

    void showLoadingError();

    void showErrorNetwork();

    /**
     * Receives the result of both follow and unfollow.
     */
    void concernsResult(ApiResponse<String> response);

    void showFollowingList(ApiResponse<ArrayList<ConcernItem>> response);
}
