/*
 * Callbacks an account screen receives: the PassiveCallData response, load start and end signals,
 * and separate network and loading errors.
 */
package com.zalsaria.live.zego.view;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.PassiveCallData;

public interface AccountView extends BaseView {
    void setData(ApiResponse<PassiveCallData> response);
    void loadRequestStarted();
    void loadRequestCompleted();
    void showErrorNetwork();
    void showLoadingError();
}
