package com.zalsaria.live.ui.audio.mvp;

import com.zalsaria.live.base.BasePresenter;

public interface CreateRoomPresenter extends BasePresenter<CreateRoomView> {
    void fetchTopics();
    /**
     * sendGift targets a room by int id; sendGiftToUser targets one receiver by long id.
     */
    void sendGift(int zegoSDK, int gift, int number, String anchorId, int roomId);
    void sendGiftToUser(int zegoSDK, int gift, int number, String anchorId, long receiverId);
}
