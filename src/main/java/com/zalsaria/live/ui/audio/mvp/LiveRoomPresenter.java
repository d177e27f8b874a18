package com.zalsaria.live.ui.audio.mvp;

import com.zalsaria.live.base.BasePresenter;

/**
 * Actions for a live room. Room-scoped calls take the room id explicitly; requestGiftNums and
 * requestGiftList take none.
 */
public interface LiveRoomPresenter extends BasePresenter<LiveRoomView> {

    void requestSeatInfo(long roomId);

    void requestOnlineUsers(long roomId);
    void requestRoomInfo(long roomId);

    void requestGiftNums();
    void requestGiftList();

    void renewRoom(long roomId, int seatIndex);
    void operateSeat(long roomId, int seatIndex, int locked);

    void sendLiveGift(long roomId, String content, String color, int priority);
    void updateGameState(long roomId, int lastIndex, int newIndex);
}
