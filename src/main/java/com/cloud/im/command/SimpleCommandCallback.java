package com.cloud.im.command;

import com.cloud.im.ImMessageCallback;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgVideoUrlEntity;
import com.cloud.im.msg.type.GiftNoticeType;

/**
 * ImMessageCallback (gift results, gifts received during calls, notices) that ignores every
 * event; screens override what they need.
 */
public abstract class SimpleCommandCallback implements ImMessageCallback {
    @Override
    public void onGlobalGift(IMMessage message, MsgGiftEntity localGiftEntity) {
    }

    @Override
    public void onEvent(GiftNoticeType giftNoticeType, Object obj) {
    }

    @Override
    public void onVideoPreload(MsgVideoUrlEntity msgVideoUrlEntity) {
    }

    @Override
    public void onCallGift(IMMessage message, MsgGiftEntity localGiftEntity) {
    }
}
