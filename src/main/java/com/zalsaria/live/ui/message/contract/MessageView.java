/*
 * Callbacks for three loads sharing one view: follow pages arrive through showRefresh or
 * showLoadMore, follow-me data through followMe and see-you data through seeMe, while the error
 * and completion callbacks are shared.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.network.bean.FollowMeBean;

import com.zalsaria.live.base.BaseView;

import java.util.ArrayList;

public interface MessageView extends BaseView {
    void showErrorNetwork();

    void showLoadingError();

    void showRefresh(ApiResponse<ArrayList<ConcernItem>> data);

    void showLoadMore(ApiResponse<ArrayList<ConcernItem>> data);

    void followMe(ApiResponse<FollowMeBean> data);

    void seeMe(ApiResponse<FollowListResponse> data);

    void loadRequestCompleted();
}
