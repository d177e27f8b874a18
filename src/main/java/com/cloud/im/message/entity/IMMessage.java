/*
 * Represents a chat message in memory and maps it to and from the IMMessagePO storage record.
 * fromPO rebuilds enums from their stored integer codes and regroups the sender's location, level,
 * gender, age and country into a MsgSenderInfo. It also picks an extension-data subclass from the
 * message type, passing it the whole record. toPO flattens everything back and stores the
 * extension's getText output as the record's extra. getText returns a display string for text,
 * question and guidance messages.
 */
package com.cloud.im.message.entity;

import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.msg.type.RelationType;
import com.cloud.im.msg.type.TalkType;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.ObjectChecks;
import java.io.Serializable;

// IM消息实体
public class IMMessage<T extends MsgExtensionData> implements Serializable {

    public String msgId;
    public long fromId;
    public long convId;

    public String content;
    public MessageStatus status;
    public RelationType relationType;
    public TalkType talkType;

    public String fromNick;
    public String avater;

    public long seq;
    public long timestamp;
    public int ttl;
    public MessageType msgType;
    public MessageDirection direction;

    /**
     * fromPO always creates this object, while toPO skips the sender columns when it is null.
     */
    public MsgSenderInfo senderInfo;

    /**
     * Type-specific payload chosen by fromPO from msgType. It stays null for VIDEO and for any
     * type with no branch, such as DOC_FILE or STICKER.
     */
    public T extensionData;

    /**
     * streamId, like scene, offline and deleted, is not copied by fromPO or toPO, so it exists
     * only in memory.
     */
    public int streamId;

    public int fromUserType;
    public int toUserType;
    public boolean typing;
    public int typingTime;

    public String lang;

    public int tranlateState;
    public String tranlatedContent;

    public long cookie;
    public int localId;
    public int scene;
    public boolean offline;

    //是否删除
    public boolean deleted = false;

    /**
     * The casts to T are unchecked; the concrete class stored is decided only by the record's
     * msgType.
     */
    public static <T extends MsgExtensionData> IMMessage fromPO(IMMessagePO imMessagePO) {
        IMMessage<T> imMessage = new IMMessage<>();
        imMessage.msgId = imMessagePO.getMsgId();
        imMessage.fromId = imMessagePO.getFromId();
        imMessage.convId = imMessagePO.getConvId();
        imMessage.msgType = MessageType.fromCode(imMessagePO.getMsgType());
        imMessage.direction = MessageDirection.fromCode(imMessagePO.getDirection());
        imMessage.status = MessageStatus.fromCode(imMessagePO.getStatus());
        // Unlike the other enums here, an unmatched relation code falls back to NORMAL rather than
        // UnKnown.
        imMessage.relationType = RelationType.fromCode(imMessagePO.getRelationType());
        imMessage.talkType = TalkType.fromCode(imMessagePO.getTalkType());
        imMessage.fromNick = imMessagePO.getFromNickName();
        imMessage.avater = imMessagePO.getAvater();
        imMessage.timestamp = imMessagePO.getTimestamp();
        imMessage.ttl = imMessagePO.getTtl();
        imMessage.content = imMessagePO.getContent();
        imMessage.seq = imMessagePO.getSeq();

        // A MsgSenderInfo is created even when every stored sender field is empty.
        MsgSenderInfo senderInfo = new MsgSenderInfo();
        senderInfo.latitude = imMessagePO.getLat();
        senderInfo.longitude = imMessagePO.getLng();
        senderInfo.level = imMessagePO.getLevel();
        senderInfo.gender = imMessagePO.getGender();
        senderInfo.age = imMessagePO.getAge();
        senderInfo.country = imMessagePO.getCountry();
        senderInfo.countryIcon = imMessagePO.getCountryIcon();
        imMessage.senderInfo = senderInfo;

        // Each branch passes the whole record to the extension's constructor. For example, stored
        // type 0x0C (TEXT) yields MsgAtEntity, while SAY_HI (0x36) yields MsgTextEntity.
        if (MessageType.TEXT.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgAtEntity(imMessagePO);
        } else if (MessageType.IMAGE.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgPictureEntity(imMessagePO);
        } else if (MessageType.PRIVACY_PIC.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgPrivacyPicEntity(imMessagePO);
        } else if (MessageType.VOICE.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new VoiceMessageEntity(imMessagePO);
        } else if (MessageType.VIDEO.getCode() == imMessagePO.getMsgType()) {
            // 视频消息不设置扩展数据
        } else if (MessageType.LOCATION.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgLocationEntity(imMessagePO);
        } else if (MessageType.MEDIA_CALL_CANCEL.getCode() == imMessagePO.getMsgType() ||
                MessageType.MEDIA_CALL_DECLINE.getCode() == imMessagePO.getMsgType() ||
                MessageType.MEDIA_CALL_END.getCode() == imMessagePO.getMsgType()) {
            // The three media-call outcomes (cancel, decline and end) share one extension class.
            imMessage.extensionData = (T)new MsgMediaCallEntity(imMessagePO);
        } else if (MessageType.SAY_HI.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgTextEntity(imMessagePO);
        } else if (MessageType.QUESTION.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgQuestionEntity(imMessagePO);
        } else if (MessageType.GUIDANCE.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgGuideEntity(imMessagePO);
        } else if (MessageType.TYPING_TEXT.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgTypingEntity(imMessagePO);
        } else if (MessageType.LIKE.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgUserEntity(imMessagePO);
        } else if (MessageType.GIFT.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgGiftEntity(imMessagePO);
        } else if (MessageType.GIFT_GLOBAL.getCode() == imMessagePO.getMsgType()) {
            // GIFT and GIFT_GLOBAL both produce MsgGiftEntity.
            imMessage.extensionData = (T)new MsgGiftEntity(imMessagePO);
        } else if (MessageType.GIFT_REQUEST.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgGiftRequestEntity(imMessagePO);
        } else if (MessageType.VIEW_PROFILE.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgViewCountEntity(imMessagePO);
        } else if (MessageType.VIEW_PRIVACY_PIC.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgViewPrivacyPicEntity(imMessagePO);
        } else if (MessageType.TIPS.getCode() == imMessagePO.getMsgType()) {
            imMessage.extensionData = (T)new MsgTypedContentEntity(imMessagePO);
        }

        imMessage.fromUserType = imMessagePO.getFromUserType();
        imMessage.toUserType = imMessagePO.getToUserType();
        imMessage.typing = imMessagePO.isTyping();
        imMessage.typingTime = imMessagePO.getTypingTime();
        imMessage.lang = imMessagePO.getLang();
        imMessage.tranlateState = imMessagePO.getTranslateState();
        imMessage.tranlatedContent = imMessagePO.getTranslatedContent();
        imMessage.cookie = imMessagePO.getCookie();
        imMessage.localId = imMessagePO.getLocalId();

        return imMessage;
    }


    /**
     * msgType must be non-null, because switching on a null enum throws NullPointerException. TEXT
     * returns the raw content. QUESTION and GUIDANCE return the extension's text. Every other type
     * yields an empty string.
     */
    public String getText() {
        String text;

        switch (msgType) {
            case TEXT:
                text = content;
                break;
            case QUESTION: {
                // The instanceof check covers both a null extension and one of another class;
                // either case yields an empty string.
                if (extensionData instanceof MsgQuestionEntity) {
                    text = ((MsgQuestionEntity) extensionData).text;
                } else {
                    text = "";
                }
            }
            break;
            case GUIDANCE: {
                if (extensionData instanceof MsgGuideEntity) {
                    text = ((MsgGuideEntity) extensionData).text;
                } else {
                    text = "";
                }
            }
            break;
            default:
                text = "";
                break;
        }
        return text;
    }

    /**
     * status, relationType, talkType, msgType and direction must all be non-null because their
     * codes are read unconditionally. senderInfo and extensionData are optional.
     */
    public IMMessagePO toPO() {
        IMMessagePO po = new IMMessagePO();

        po.setMsgId(msgId);
        po.setFromId(fromId);
        po.setConvId(convId);
        po.setContent(content);
        po.setStatus(status.getCode());
        po.setRelationType(relationType.getCode());
        po.setTalkType(talkType.getCode());
        po.setFromNickName(fromNick);
        po.setAvater(avater);
        po.setSeq(seq);
        po.setTimestamp(timestamp);
        po.setTtl(ttl);
        po.setMsgType(msgType.getCode());
        po.setDirection(direction.getCode());

        //senderInfo的转存
        if (null != senderInfo) {
            po.setLat(senderInfo.latitude);
            po.setLng(senderInfo.longitude);
            po.setLevel(senderInfo.level);
            po.setGender(senderInfo.gender);
            po.setAge(senderInfo.age);
            po.setCountry(senderInfo.country);
            po.setCountryIcon(senderInfo.countryIcon);
        }

        // The extension is stored through its getText output; fromPO later hands the whole record,
        // extra included, back to an extension constructor.
        if (ObjectChecks.isNotNull(extensionData)) {
            po.setExtra(extensionData.getText());
        }

        po.setFromUserType(fromUserType);
        po.setToUserType(toUserType);
        po.setTyping(typing);
        po.setTypingTime(typingTime);
        po.setLang(lang);
        po.setTranslateState(tranlateState);
        po.setTranslatedContent(tranlatedContent);
        po.setLocalId(localId);
        po.setCookie(cookie);

        return po;
    }

    @Override
    public String toString() {
        return "IMMessage{" +
                "msgId='" + msgId + '\'' +
                ", fromId=" + fromId +
                ", convId=" + convId +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", relationType=" + relationType +
                ", talkType=" + talkType +
                ", fromNick='" + fromNick + '\'' +
                ", avater='" + avater + '\'' +
                ", seq=" + seq +
                ", timestamp=" + timestamp +
                ", ttl=" + ttl +
                ", msgType=" + msgType +
                ", direction=" + direction +
                ", senderInfo=" + senderInfo +
                ", extensionData=" + extensionData +
                ", fromUserType=" + fromUserType +
                ", toUserType=" + toUserType +
                ", typing=" + typing +
                ", typingTime=" + typingTime +
                ", long=" + lang +
                ", localId=" + localId +
                ", cookie=" + cookie +
                ", deleted=" + deleted +
                '}';
    }
}
