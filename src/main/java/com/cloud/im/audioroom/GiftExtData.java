/*
 * Decodes a gift notice from PbLiveMessage.LiveSendGiftNty into the sender's UserInfo and a
 * MsgGiftEntity. It only reads, with no way back to a proto.
 */
package com.cloud.im.audioroom;

import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.proto.PbLiveMessage;

/**
 * A gift sent in an audio room: the sender and the gift.
 */
public class GiftExtData extends LiveExtData {
    public UserInfo userInfo;
    public MsgGiftEntity giftInfo;

    public static GiftExtData fromProto(PbLiveMessage.LiveSendGiftNty proto) {
        GiftExtData data = new GiftExtData();
        data.userInfo = proto.hasUserInfo() ? UserInfo.fromProto(proto.getUserInfo()) : null;
        // Without a gift in the notice, giftInfo stays null. Otherwise each gift field is copied
        // into a fresh entity, and the type code goes through MsgGiftEntity.GiftType.fromCode.
        if (proto.hasGiftInfo()) {
            PbLiveMessage.LiveGift gift = proto.getGiftInfo();
            MsgGiftEntity entity = new MsgGiftEntity();
            entity.giftId = gift.getGiftId();
            entity.name = gift.getName();
            entity.image = gift.getImage();
            entity.effect = gift.getEffect();
            entity.giftType = MsgGiftEntity.GiftType.fromCode(gift.getGiftType());
            entity.num = gift.getNum();
            entity.diamond = gift.getDiamond();
            entity.isGlobal = gift.getIsGlobal();
            data.giftInfo = entity;
        }
        return data;
    }
}
