package com.zalsaria.live.zego.view;

import com.zalsaria.live.base.BasePresenter;

public interface RoomContract extends BasePresenter<RoomView> {
    /**
     * exitRoom takes the room id as a number, while enterRoom takes it as a String.
     */
    void exitRoom(long roomId);
    void enterRoom(long userId, String targetUserId);
}
