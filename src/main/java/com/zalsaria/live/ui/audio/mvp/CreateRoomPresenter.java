package com.zalsaria.live.ui.audio.mvp;

import com.zalsaria.live.base.BasePresenter;

public interface CreateRoomPresenter extends BasePresenter<CreateRoomView> {
    void fetchTopics();
    /**
     * createRoom passes the user type last; updateRoom the id of the room it changes.
     */
    void createRoom(int zegoSDK, int gift, int number, String anchorId, int roomId);
    void updateRoom(int zegoSDK, int gift, int number, String anchorId, long receiverId);
}
