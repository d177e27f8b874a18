/*
 * Callbacks the create-room screen receives from its presenter: loading start and end, network and
 * loading errors, and raw API responses for topics, room creation and room updates.
 */
package com.zalsaria.live.ui.audio.mvp;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.CreateRoomResult;
import com.zalsaria.live.network.model.Topic;

import java.util.ArrayList;

public interface CreateRoomView extends BaseView {

    void loadRequestStarted();

    void loadRequestCompleted();

    void showErrorNetwork();

    void showLoadingError();

    void getTopics(ApiResponse<ArrayList<Topic>> topics);

    void createRoom(ApiResponse<CreateRoomResult> result);

    void updateRoom(ApiResponse<Long> data);
}
