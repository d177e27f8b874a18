/*
 * Parses server JSON into protobuf frames and system notifications, then sorts a notification
 * batch into a MessageBundle by item category. parseNotifyBundle chains parseSysNotify,
 * SysNotifyBatch.fromProto and buildNotifyBundle. It returns null as soon as the input is blank,
 * the JSON fails to parse, or the batch is empty. buildNotifyBundle routes each item into the
 * instruction, system-message, chat-message, media-call or payment lists, then resets the typing
 * state on the decoded chat messages.
 */
package com.cloud.im.message;

import com.cloud.im.IMClientManager;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgTypingEntity;
import com.cloud.im.message.model.MessageBundle;

import com.cloud.im.message.model.Payment;
import com.cloud.im.message.model.SysNotifyBatch;
import com.cloud.im.message.model.SysNotifyContent;
import com.cloud.im.message.model.SysNotifyItem;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbSysNotify;
import com.cloud.im.util.ObjectChecks;
import com.google.protobuf.util.JsonFormat;

public class MessageParser {
    /**
     * Merges the JSON into a fresh Frame builder using protobuf's JSON mapping. Any parse error is
     * printed and null is returned.
     */
    public static PbFrame.Frame parseFrame(String json) {
        try {
            PbFrame.Frame.Builder builder = PbFrame.Frame.newBuilder();
            JsonFormat.Parser parser = JsonFormat.parser();
            parser.merge(json, builder);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like parseFrame but targets S2CSysNotify. A null return signals malformed JSON.
     */
    public static PbSysNotify.S2CSysNotify parseSysNotify(String jsonNotify) {
        try {
            PbSysNotify.S2CSysNotify.Builder builder = PbSysNotify.S2CSysNotify.newBuilder();
            JsonFormat.Parser parser = JsonFormat.parser();
            parser.merge(jsonNotify, builder);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MessageBundle parseNotifyBundle(String jsonNotify) {
        if (ObjectChecks.isBlank(jsonNotify)) {
            return null;
        }

        PbSysNotify.S2CSysNotify sysNotify = parseSysNotify(jsonNotify);
        if (!ObjectChecks.isNotNull(sysNotify)) {
            return null;
        }

        SysNotifyBatch batch = SysNotifyBatch.fromProto(sysNotify);
        return buildNotifyBundle(batch);
    }

    public static MessageBundle buildNotifyBundle(SysNotifyBatch batch) {
        if (ObjectChecks.isNull(batch)) {
            return null;
        }
        // An empty batch returns null rather than an empty bundle, so callers see null both for a
        // missing batch and for an empty one.
        if (ObjectChecks.isEmptyCollection(batch.items)) {
            return null;
        }

        MessageBundle bundle = new MessageBundle();
        bundle.batch = batch;
        // Items keep their batch order within each list. Items whose decoding returns null are
        // dropped without notice, and categories with no case here are skipped.
        for (int i = 0; i < batch.items.size(); i++) {
            SysNotifyItem item = batch.items.get(i);
            switch (com.cloud.im.message.model.MessageType.fromCode(item.classify)) {
                case INSTRUCTION: {
                    SysNotifyContent pendingContent = item.toContent();
                    if (ObjectChecks.isNotNull(pendingContent)) {
                        bundle.instructionContents.add(pendingContent);
                    }
                    break;
                }
                case SYS_MESSAGE: {
                    SysNotifyContent notifyContent = item.toContent();
                    if (ObjectChecks.isNotNull(notifyContent)) {
                        // System messages are stamped with the batch's notifyId; instruction
                        // contents are added without it.
                        notifyContent.notifyId = batch.notifyId;
                        bundle.sysMessageContents.add(notifyContent);
                    }
                    break;
                }
                case MESSAGE: {
                    IMMessage message = PbMessageParser.toMessageFromBytes(item.content);
                    if (ObjectChecks.isNotNull(message)) {
                        // Decoded chat messages are collected in bundle.messages, and the loop
                        // below post-processes them.
                        bundle.messages.add(message);
                    }
                    break;
                }
                case MEDIA_CALL: {
                    IMMediaCallConnectInfo connectInfo = PbMessageParser.parseMediaCallConnectInfo(item.content);
                    if (ObjectChecks.isNotNull(connectInfo)) {
                        bundle.connectInfos.add(connectInfo);
                    }
                    break;
                }
                case PAY_NOTIFY: {
                    Payment payment = PbMessageParser.parsePayment(item.content);
                    if (ObjectChecks.isNotNull(payment)) {
                        bundle.payments.add(payment);
                    }
                    break;
                }
            }
        }
        // Clear typing state of the received messages
        for (IMMessage message : bundle.messages) {
            // A delivered message is no longer being typed, so its typing flag and typing time are
            // cleared.
            if (message.typing) {
                message.typing = false;
                message.typingTime = 0;
            }
            // For TYPING_TEXT messages whose conversation is not the one currently open, the
            // MsgTypingEntity typingTime is also zeroed. Messages in the open conversation keep
            // it.
            if (message.msgType == MessageType.TYPING_TEXT) {
                if (message.convId != IMClientManager.getInstance().getCurrentConvId()) {
                    MsgExtensionData extensionData = message.extensionData;
                    if (extensionData instanceof MsgTypingEntity) {
                        MsgTypingEntity entity = (MsgTypingEntity) extensionData;
                        entity.typingTime = 0;
                    }
                }
            }
        }
        return bundle;
    }
}
