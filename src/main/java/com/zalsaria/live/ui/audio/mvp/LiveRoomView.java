/*
 * Callbacks the live audio room screen receives from its presenter: loading start and end, two
 * error callbacks, and API responses. The responses cover online users, seats, seat operations,
 * room info, renewal, the gift list and sending a gift.
 */
package com.zalsaria.live.ui.audio.mvp;

import com.cloud.im.http.model.IMLiveGiftList;
import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OnlineUser;
import com.zalsaria.live.network.model.RoomInfo;
import com.zalsaria.live.network.bean.SeatInfo;
import com.zalsaria.live.network.bean.SeatOperation;

import java.util.List;

public interface LiveRoomView extends BaseView {
    void loadRequestStarted();
    void loadRequestCompleted();
    void setOnlineUsers(ApiResponse<OnlineUser> response);
    void seatOperation(ApiResponse<SeatOperation> data);
    void setSeatInfo(ApiResponse<SeatInfo> response);
    void setRoomInfo(ApiResponse<RoomInfo> response);
    void renew(ApiResponse<Long> response);
    void showErrorNetwork(boolean refresh);
    void setLiveGiftList(ApiResponse<IMLiveGiftList> giftList);
    /**
     * Unlike the other results, gift counts arrive as a plain list of integers rather than wrapped
     * in an ApiResponse.
     */
    void setLiveGiftNums(List<Integer> giftNums);
    void showLoadingError();
    void onSendLiveGiftResponse(ApiResponse<String> data);
}
