/*
 * Requests one page of rooms by channel, country and type, flagged as a refresh or not.
 */
package com.zalsaria.live.ui.audio.mvp;

import com.zalsaria.live.base.BasePresenter;

public interface RoomListPresenter extends BasePresenter<RoomListView> {

    void requestRoomList(int channel, String country, int type, int page, boolean isRefresh);
}
