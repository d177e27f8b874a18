/*
 * Reads an ended call from its call-record message. userId is the conversation id, and room, media
 * type and duration come from the message's call entity. The end reason follows from the message
 * type together with the direction.
 */
package com.cloud.im.model.mediacall;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgMediaCallEntity;
import com.cloud.im.msg.type.MessageType;

/**
 * A call that ended, read from its call-record message (cancel, decline or end).
 */
public class IMMediaCallFinishInfo {
    public String roomId;
    public MessageType mediaCallMsgType;
    public CallEndReason endReason;
    public MediaCallType mediaType;
    public int duration;
    public long userId;

    public static IMMediaCallFinishInfo from(IMMessage message) {
        IMMediaCallFinishInfo info = new IMMediaCallFinishInfo();
        info.mediaCallMsgType = message.msgType;
        info.userId = message.convId;
        // A message whose extensionData is not a MsgMediaCallEntity, including null, leaves roomId
        // and mediaType null and duration 0.
        if (message.extensionData instanceof MsgMediaCallEntity) {
            MsgMediaCallEntity entity = (MsgMediaCallEntity) message.extensionData;
            info.roomId = entity.roomId;
            info.mediaType = entity.type;
            info.duration = entity.duration;
        }
        boolean sent = message.direction == com.cloud.im.msg.type.MessageDirection.SEND;
        // A sent cancel gives CANCEL and a received one CANCEL_BY, and declines work the same way.
        // Every other message type, call or not, gives END, so NOT_ANSWER, ONLINE and FAILED never
        // come from here.
        if (message.msgType == MessageType.MEDIA_CALL_CANCEL) {
            info.endReason = sent ? CallEndReason.CANCEL : CallEndReason.CANCEL_BY;
        } else if (message.msgType == MessageType.MEDIA_CALL_DECLINE) {
            info.endReason = sent ? CallEndReason.DECLINE : CallEndReason.DECLINE_BY;
        } else {
            info.endReason = CallEndReason.END;
        }
        return info;
    }

    @Override
    public String toString() {
        return "IMMediaCallFinishInfo{roomId='" + roomId + "', type=" + mediaCallMsgType + ", endReason=" + endReason + "}";
    }
}
