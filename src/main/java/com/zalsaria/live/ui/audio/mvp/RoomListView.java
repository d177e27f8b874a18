/*
 * Receives room-list pages through separate refresh and load-more callbacks. It also receives
 * loading start, loading end and two error callbacks.
 */
package com.zalsaria.live.ui.audio.mvp;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.AudioRoomData;

public interface RoomListView extends BaseView {

    void loadRequestStarted();

    void loadRequestCompleted();

    void showRefresh(ApiResponse<AudioRoomData> response);

    void showLoadMore(ApiResponse<AudioRoomData> response);

    void showLoadingError();

    void showErrorNetwork();
}
