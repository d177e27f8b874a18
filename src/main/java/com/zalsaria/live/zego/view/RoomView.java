/*
 * Callbacks a room screen receives: the PassiveCallData response, load start and end, network and
 * loading errors, and exitLive.
 */
package com.zalsaria.live.zego.view;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.PassiveCallData;

public interface RoomView extends BaseView {
    void setData(ApiResponse<PassiveCallData> response);
    void loadRequestStarted();
    void loadRequestCompleted();
    void showErrorNetwork();
    void showLoadingError();
    void exitLive();
}
