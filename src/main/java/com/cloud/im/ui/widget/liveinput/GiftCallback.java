package com.cloud.im.ui.widget.liveinput;

import android.view.View;

import com.cloud.im.audioroom.AudioSeat;
import com.cloud.im.http.model.IMLiveGiftBean;

import java.util.List;

/**
 * What the room gift panel reports: a gift to send to the chosen seats, or the recharge button.
 */
public interface GiftCallback {
    void onSendGift(int countIndex, IMLiveGiftBean gift, List<AudioSeat> members, int num);

    void onRechargeClick(View view);
}
