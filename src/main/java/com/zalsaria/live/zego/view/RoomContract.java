package com.zalsaria.live.zego.view;

import com.zalsaria.live.base.BasePresenter;

public interface RoomContract extends BasePresenter<RoomView> {
    /**
     * kickUser takes the target id as a number, while enterRoom takes it as a String.
     */
    void kickUser(long targetUserId);
    void enterRoom(long userId, String targetUserId);
}
