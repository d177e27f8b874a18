package com.cloud.im;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgVideoUrlEntity;
import com.cloud.im.msg.type.GiftNoticeType;

/**
 * Gift listener: global gifts and gifts received in a call or live room come with their gift
 * entity; video preload URLs and other gift notices have their own hooks.
 */
public interface ImMessageCallback {
    void onGlobalGift(IMMessage message, MsgGiftEntity localGiftEntity);

    void onEvent(GiftNoticeType giftNoticeType, Object obj);

    void onVideoPreload(MsgVideoUrlEntity msgVideoUrlEntity);

    void onCallGift(IMMessage message, MsgGiftEntity localGiftEntity);
}
