/*
 * Callbacks a presenter uses to deliver a profile response, signal a finished load, and report
 * network or loading errors.
 */
package com.zalsaria.live.ui.userinfo.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.me.bean.AnchorProfile;

public interface UserInfoView extends BaseView {
    void requestSucceed(ApiResponse<AnchorProfile> anchorProfile);

    void loadRequestCompleted();

    void showErrorNetwork();

    void showLoadingError();
}
