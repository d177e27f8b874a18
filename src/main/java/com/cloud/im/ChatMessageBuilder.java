/*
 * Assembles outgoing one-to-one chat messages as IMMessage objects. create() fills in the sender's
 * identity from the current user held by IMClientManager, plus a fresh id, the current time,
 * SENDING status, SEND direction and the C2C talk type. One with* call then sets the message type,
 * the display content and the extension payload, and toMessage() copies every field into a new
 * IMMessage. Each with* call overwrites the type, content and payload, so only the last one
 * counts, except that a status change from withTips persists. Most display text is produced by
 * IMConfig.socketFactory, so that factory must be set before any with* call that uses it.
 */
package com.cloud.im;

import androidx.annotation.NonNull;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.image.ImageInfo;
import com.cloud.im.image.ImageUtils;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgAtEntity;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.message.entity.MsgMediaCallEntity;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.message.entity.MsgSenderInfo;
import com.cloud.im.message.entity.MsgTextEntity;
import com.cloud.im.message.entity.MsgTypedContentEntity;
import com.cloud.im.message.entity.VoiceMessageEntity;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.msg.type.RelationType;
import com.cloud.im.msg.type.SystemNoticeType;
import com.cloud.im.msg.type.TalkType;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.IdGenerator;

public class ChatMessageBuilder {
    private String msgId;
    private long fromId;
    private long convId;
    private String content;
    private MessageStatus status;
    private RelationType relationType;
    private TalkType talkType;
    private String fromNick;
    private String avatar;
    /**
     * Never assigned in this class, so every built message carries sequence 0.
     */
    private int seq;
    private long timestamp;
    /**
     * Stays null until a with* call sets it, so toMessage() before any with* call yields a message
     * without a type.
     */
    private MessageType msgType;
    private MessageDirection direction;
    private MsgSenderInfo senderInfo;
    private MsgExtensionData extensionData;

    /**
     * The user returned by IMClientManager is dereferenced directly, so a user must be present or
     * this throws NullPointerException. Latitude, longitude and level are always zero, while
     * gender, age and country come from the user.
     */
    public static ChatMessageBuilder create(long convId) {
        final UserInfo user = IMClientManager.getInstance().getUser();
        ChatMessageBuilder builder = new ChatMessageBuilder();
        builder.msgId = IdGenerator.generate();
        builder.fromId = user.getUin();
        builder.convId = convId;
        builder.status = MessageStatus.SENDING;
        builder.relationType = RelationType.NORMAL;
        builder.talkType = TalkType.C2CTalk;
        builder.fromNick = user.getNickname();
        builder.avatar = user.getAvatar();
        builder.timestamp = System.currentTimeMillis();
        builder.direction = MessageDirection.SEND;
        MsgSenderInfo info = new MsgSenderInfo();
        info.latitude = 0f;
        info.longitude = 0f;
        info.level = 0;
        info.gender = user.getGender();
        info.age = user.getAge();
        info.country = user.getCountry();
        info.countryIcon = user.getCountryIcon();
        builder.senderInfo = info;
        return builder;
    }

    /**
     * Offsets the code by 100 before the SystemNoticeType lookup, so code 3 is looked up as 103;
     * the tip text for that type comes from the socket factory, and withTips sets the type and
     * status.
     */
    public ChatMessageBuilder withTip(final int code) {
        SystemNoticeType noticeType = SystemNoticeType.fromCode(100 + code);
        withTips(noticeType, IMConfig.socketFactory.getTipsContent(noticeType));
        return this;
    }

    /**
     * Same path as withTip but with the fixed BLOCKED notice type.
     */
    public ChatMessageBuilder withBlocked() {
        SystemNoticeType noticeType = SystemNoticeType.BLOCKED;
        withTips(noticeType, IMConfig.socketFactory.getTipsContent(noticeType));
        return this;
    }

    /**
     * Null name, image or effect become empty strings so the payload never holds null text. A
     * count of 0 or below is stored as 1, so 0 gives 1 and 5 gives 5. isGlobal is true only when
     * getGlobal() returns exactly 1, and lucky and music flags are always off.
     */
    public ChatMessageBuilder withGift(UserInfo userInfo, IMGiftBean giftBean, MessageScene giftScene, int count) {
        msgType = MessageType.GIFT;
        MsgGiftEntity giftEntity = new MsgGiftEntity();
        giftEntity.diamond = giftBean.getDiamond();
        giftEntity.giftId = giftBean.getId();
        giftEntity.giftType = MsgGiftEntity.GiftType.fromCode(giftBean.getGiftType());
        giftEntity.name = (giftBean.getName() != null) ? giftBean.getName() : "";
        giftEntity.image = (giftBean.getImage() != null) ? giftBean.getImage() : "";
        giftEntity.effect = giftBean.getEffect() != null ? giftBean.getEffect() : "";
        giftEntity.scene = giftScene;
        giftEntity.isGlobal = (giftBean.getGlobal() == 1);
        giftEntity.isLuck = false;
        giftEntity.num = (count <= 0 ? 1 : count);
        giftEntity.hasMusic = 0;
        giftEntity.userInfo = userInfo;
        content = IMConfig.socketFactory.getMessageContent(msgType, null);
        extensionData = giftEntity;
        return this;
    }

    /**
     * Copies the same gift fields as withGift, with the same null-to-empty rule, but has no count,
     * global flag or receiving user; the gift type still uses MsgGiftEntity.GiftType.
     */
    public ChatMessageBuilder withGiftRequest(IMGiftBean giftBean, MessageScene giftScene) {
        msgType = MessageType.GIFT_REQUEST;
        MsgGiftRequestEntity requestEntity = new MsgGiftRequestEntity();
        requestEntity.diamond = giftBean.getDiamond();
        requestEntity.giftId = giftBean.getId();
        requestEntity.giftType = MsgGiftEntity.GiftType.fromCode(giftBean.getGiftType());
        requestEntity.name = (giftBean.getName() != null) ? giftBean.getName() : "";
        requestEntity.image = (giftBean.getImage() != null) ? giftBean.getImage() : "";
        requestEntity.effect = giftBean.getEffect() != null ? giftBean.getEffect() : "";
        requestEntity.scene = giftScene;
        content = IMConfig.socketFactory.getMessageContent(msgType, null);
        extensionData = requestEntity;
        return this;
    }

    /**
     * Width, height and image type are read from the file at localPath, the file name becomes the
     * file id, and the long file size is narrowed to int.
     */
    public ChatMessageBuilder withImage(@NonNull String localPath) {
        this.msgType = MessageType.IMAGE;
        ImageInfo readImageInfo = ImageUtils.readImageInfo(localPath);
        MsgPictureEntity pic = new MsgPictureEntity();
        pic.fileId = FileUtils.getFileName(localPath);
        pic.localPath = localPath;
        pic.width = readImageInfo.width;
        pic.heigh = readImageInfo.height;
        pic.picType = readImageInfo.imageType;
        pic.size = (int) FileUtils.getFileSize(localPath);
        this.content = IMConfig.socketFactory.getMessageContent(this.msgType, null);
        this.extensionData = pic;
        return this;
    }

    /**
     * Shorthand for withMediaCallState with isSender false.
     */
    public ChatMessageBuilder withMediaCall(@NonNull MediaCallType callType, @NonNull CallEndReason reason, int duration, String roomId) {
        return withMediaCallState(callType, reason, duration, roomId, false);
    }

    /**
     * The end reason picks one of three message types: the cancel, not-answer, online and failed
     * reasons give MEDIA_CALL_CANCEL, END gives MEDIA_CALL_END, and either decline reason gives
     * MEDIA_CALL_DECLINE. Any other reason leaves msgType as an earlier call set it, or null. A
     * negative duration is stored as 0, but the raw value is passed to getMediaCallDesc, so -5 is
     * stored as 0 yet described from -5. The content depends only on the call type.
     */
    public ChatMessageBuilder withMediaCallState(@NonNull MediaCallType callType, @NonNull CallEndReason reason, int duration, String roomId, boolean isSender) {
        switch (reason) {
            case CANCEL:
            case CANCEL_BY:
            case NOT_ANSWER:
            case NOT_ANSWER_BY:
            case ONLINE:
            case FAILED:
                msgType = MessageType.MEDIA_CALL_CANCEL;
                break;
            case END:
                msgType = MessageType.MEDIA_CALL_END;
                break;
            case DECLINE:
            case DECLINE_BY:
                msgType = MessageType.MEDIA_CALL_DECLINE;
                break;
            default:
                break;
        }
        MsgMediaCallEntity mediaCallEntity = new MsgMediaCallEntity();
        mediaCallEntity.type = callType;
        mediaCallEntity.desc = IMConfig.socketFactory.getMediaCallDesc(callType, reason, duration, isSender);
        mediaCallEntity.duration = duration < 0 ? 0 : duration;
        mediaCallEntity.roomId = roomId;
        this.content = IMConfig.socketFactory.getMediaCallContent(callType);
        this.extensionData = mediaCallEntity;
        return this;
    }

    /**
     * Reads image metadata like withImage. A diamond price of 0 or below becomes 100, so 0 gives
     * 100 and 50 stays 50. The expire value is kept as given and the entity status starts at 0.
     */
    public ChatMessageBuilder withPrivacyPic(@NonNull String localPath, int diamond, int expire) {
        msgType = MessageType.PRIVACY_PIC;
        ImageInfo readImageInfo = ImageUtils.readImageInfo(localPath);
        MsgPrivacyPicEntity entity = new MsgPrivacyPicEntity();
        entity.fileId = FileUtils.getFileName(localPath);
        entity.localPath = localPath;
        entity.width = readImageInfo.width;
        entity.heigh = readImageInfo.height;
        entity.picType = readImageInfo.imageType;
        entity.size = (int) FileUtils.getFileSize(localPath);
        entity.diamond = diamond > 0 ? diamond : 100;
        entity.expire = expire;
        entity.status = 0;
        content = IMConfig.socketFactory.getMessageContent(msgType, null);
        extensionData = entity;
        return this;
    }

    /**
     * The payload always carries the literal text "hi", while the visible content comes from the
     * socket factory.
     */
    public ChatMessageBuilder withSayHi() {
        msgType = MessageType.SAY_HI;
        content = IMConfig.socketFactory.getMessageContent(msgType, null);
        extensionData = new MsgTextEntity("hi");
        return this;
    }

    /**
     * The raw text is both the visible content and the source for the MsgAtEntity payload.
     */
    public ChatMessageBuilder withText(@NonNull String content) {
        msgType = MessageType.TEXT;
        this.content = content;
        extensionData = new MsgAtEntity(content);
        return this;
    }

    /**
     * Switches status from SENDING to RECV_UNREADED while direction stays SEND. No other with*
     * call resets the status, so it carries over if another payload is set afterwards.
     */
    public ChatMessageBuilder withTips(SystemNoticeType noticeType, String tips) {
        msgType = MessageType.TIPS;
        this.status = MessageStatus.RECV_UNREADED;
        this.content = tips;
        extensionData = new MsgTypedContentEntity(noticeType, tips);
        return this;
    }

    /**
     * The voice type is always recorded as AMR whatever the file holds, the name is empty, and the
     * size is narrowed to int as in withImage.
     */
    public ChatMessageBuilder withVoice(@NonNull String localPath, int duration) {
        msgType = MessageType.VOICE;
        VoiceMessageEntity voiceEntity = new VoiceMessageEntity();
        voiceEntity.fId = FileUtils.getFileName(localPath);
        voiceEntity.name = "";
        voiceEntity.localPath = localPath;
        voiceEntity.type = VoiceMessageEntity.VoiceType.AMR;
        voiceEntity.duration = duration;
        voiceEntity.size = (int) FileUtils.getFileSize(localPath);
        content = IMConfig.socketFactory.getMessageContent(msgType, null);
        extensionData = voiceEntity;
        return this;
    }

    /**
     * Each call builds a new IMMessage, but the sender info and extension payload objects are
     * shared by reference with the builder and with any earlier result; the avatar field is stored
     * into avater.
     */
    public IMMessage toMessage() {
        IMMessage message = new IMMessage();
        message.msgId = msgId;
        message.fromId = fromId;
        message.convId = convId;
        message.content = content;
        message.status = status;
        message.relationType = relationType;
        message.talkType = talkType;
        message.fromNick = fromNick;
        message.avater = avatar;
        message.seq = seq;
        message.timestamp = timestamp;
        message.msgType = msgType;
        message.direction = direction;
        message.senderInfo = senderInfo;
        message.extensionData = extensionData;
        return message;
    }
}
