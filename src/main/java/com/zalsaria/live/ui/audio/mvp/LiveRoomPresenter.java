package com.zalsaria.live.ui.audio.mvp;

import com.zalsaria.live.base.BasePresenter;

/**
 * Actions for a live room. Room-scoped calls take the room id explicitly; refreshSeats and
 * loadOnlineUsers take none.
 */
public interface LiveRoomPresenter extends BasePresenter<LiveRoomView> {

    void followRoom(long roomId);

    void enterRoom(long roomId);
    void leaveRoom(long roomId);

    void refreshSeats();
    void loadOnlineUsers();

    void muteSeat(long roomId, int seatIndex);
    void lockSeat(long roomId, int seatIndex, int locked);

    void sendMessage(long roomId, String content, String color, int priority);
    void changeSeat(long roomId, int lastIndex, int newIndex);
}
