package com.cloud.im;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgVideoUrlEntity;
import com.cloud.im.msg.type.GiftNoticeType;

/**
 * Send-side listener; the sent and updated hooks pass the message together with a gift entity.
 */
public interface ImMessageCallback {
    void onMessageSent(IMMessage message, MsgGiftEntity localGiftEntity);

    void onEvent(GiftNoticeType giftNoticeType, Object obj);

    void onError(MsgVideoUrlEntity msgVideoUrlEntity);

    void onMessageUpdated(IMMessage message, MsgGiftEntity localGiftEntity);
}
