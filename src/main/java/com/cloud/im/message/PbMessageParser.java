/*
 * Turns inbound protocol traffic into typed objects for the IM client: raw frames become protobuf
 * responses and notifications, and chat and live-room payloads become IMMessage and LiveMessage
 * objects. Each method that takes a frame first checks it with matchesFrame against one command
 * id, then parses the frame body into the matching protobuf type. Chat and live messages go a step
 * further, through toMessage and toLiveMessage, which copy the common fields and then pick a
 * payload type and extension entity by content type. Display text for chat messages comes from the
 * static IMConfig.socketFactory, which must be set before toMessage runs. Parse failures never
 * propagate: they print a stack trace and yield null, and toMessages drops those nulls.
 */
package com.cloud.im.message;

import com.cloud.im.message.UserInfo;
import com.cloud.im.audioroom.AtMessageExt;
import com.cloud.im.audioroom.AudioRoomActionExt;
import com.cloud.im.audioroom.AudioRoomRenewExt;
import com.cloud.im.audioroom.AudioRoomSeatActionExt;
import com.cloud.im.audioroom.AudioRoomSwitchExt;
import com.cloud.im.audioroom.EmojiContent;
import com.cloud.im.audioroom.GiftExtData;
import com.cloud.im.audioroom.InviteExtData;
import com.cloud.im.audioroom.LiveExtData;
import com.cloud.im.audioroom.LiveInviteContent;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.audioroom.LiveMessageType;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgAnswerInfo;
import com.cloud.im.message.entity.MsgAtEntity;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.message.entity.MsgGuideEntity;
import com.cloud.im.message.entity.MsgMediaCallEntity;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.message.entity.MsgQuestionEntity;
import com.cloud.im.message.entity.MsgSenderInfo;
import com.cloud.im.message.entity.MsgTextEntity;
import com.cloud.im.message.entity.MsgTypingEntity;
import com.cloud.im.message.entity.MsgUserEntity;
import com.cloud.im.message.entity.MsgVideoUrlEntity;
import com.cloud.im.message.entity.MsgViewCountEntity;
import com.cloud.im.message.entity.MsgViewPrivacyPicEntity;
import com.cloud.im.message.entity.VoiceMessageEntity;
import com.cloud.im.message.model.Payment;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.msg.type.RelationType;
import com.cloud.im.msg.type.TalkType;
import com.cloud.im.IMConfig;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbPayment;
import com.cloud.im.proto.PbSysNotify;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so it keeps no state of its own between calls; the one
 * outside dependency read at run time is IMConfig.socketFactory, used by toMessage.
 */
public class PbMessageParser {
    /**
     * Converts each Msg in input order through toMessage and keeps only non-null results, so the
     * output can be shorter than the input. For example, three messages where the second has a
     * corrupt content payload give a two-element list. An empty body gives an empty list, not
     * null.
     */
    public static List<IMMessage> toMessages(List<PbMessage.Msg> body) {
        List<IMMessage> list = new ArrayList<>();
        for (PbMessage.Msg msg : body) {
            IMMessage message = toMessage(msg);
            // toMessage returns null both for a null entry and for any payload that fails to
            // parse, so either kind of entry is skipped here without any signal to the caller.
            if (message != null) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * Parses a frame with command id 1298 into an offline-message response. It returns null when
     * the frame does not match, when its body is empty, or when the body fails to parse, so a
     * caller cannot tell those cases apart. Most of the Object-taking methods below follow this
     * same check-then-parse shape, each with its own command id and protobuf type.
     */
    public static PbOffline.S2COfflineMsgRsp parseOfflineMsgRsp(Object object) {
        if (matchesFrame(object, 1298)) {
            try {
                // The cast depends on matchesFrame having already accepted this object as a frame.
                return PbOffline.S2COfflineMsgRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Takes raw bytes rather than a frame, so no command id is checked. Protobuf parses an empty
     * byte string into the default instance, so an empty but non-null input still yields a Payment
     * built from all-default fields.
     */
    public static Payment parsePayment(ByteString byteString) {
        if (ObjectChecks.isNotNull(byteString)) {
            try {
                PbPayment.Payment proto = PbPayment.Payment.parseFrom(byteString);
                if (ObjectChecks.isNotNull(proto)) {
                    return Payment.fromProto(proto);
                }
            } catch (InvalidProtocolBufferException e) {
                // After a parse failure the code falls through to the shared null return below.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same frame pattern for command id 1316, producing a system notification.
     */
    public static PbSysNotify.S2CSysNotify parseSysNotify(Object object) {
        if (matchesFrame(object, 1316)) {
            try {
                return PbSysNotify.S2CSysNotify.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Handles command id 1296 and returns the raw MsgTypeTypingReq. This type is separate from the
     * TYPING_TEXT payload that toMessage decodes inside a chat message.
     */
    public static PbMessage.MsgTypeTypingReq parseTypingReq(Object object) {
        if (matchesFrame(object, 1296)) {
            try {
                return PbMessage.MsgTypeTypingReq.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // Checks that the object is a frame with the given command id and a non-empty body.
    private static boolean matchesFrame(Object object, int i) {
        // The && short-circuits, so the cast to PbFrame.Frame runs only after isCmdMatch has
        // returned true. If isCmdMatch accepted an object that is not a PbFrame.Frame, this cast
        // would throw ClassCastException.
        return ObjectChecks.isCmdMatch(object, i) && ObjectChecks.isNotEmptyBytes(((PbFrame.Frame) object).getBody());
    }

    /**
     * Same frame pattern for command id 2049, producing an audio-room response.
     */
    public static PbAudioRoom.S2CAudioRoomRsp parseAudioRoomRsp(Object object) {
        if (matchesFrame(object, 2049)) {
            try {
                return PbAudioRoom.S2CAudioRoomRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Same frame pattern for command id 258, producing the handshake response.
     */
    public static PbHandShake.S2CHandshakeRsp parseHandshakeRsp(Object object) {
        if (matchesFrame(object, 258)) {
            try {
                return PbHandShake.S2CHandshakeRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The methods from here down to parseLiveConnectRsp each handle one PbLiveConnect message type
     * under its own command id. This one handles 2326.
     */
    public static PbLiveConnect.S2CLiveConnectAcceptNotify parseLiveConnectAcceptNotify(Object object) {
        if (matchesFrame(object, 2326)) {
            try {
                return PbLiveConnect.S2CLiveConnectAcceptNotify.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2323, parsed into S2CLiveConnectCancelNty.
     */
    public static PbLiveConnect.S2CLiveConnectCancelNty parseLiveConnectCancelNotify(Object object) {
        if (matchesFrame(object, 2323)) {
            try {
                return PbLiveConnect.S2CLiveConnectCancelNty.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2322, parsed into S2CLiveConnectCancelRsp. This id differs by one from the cancel
     * notify above, so the two must not be swapped.
     */
    public static PbLiveConnect.S2CLiveConnectCancelRsp parseLiveConnectCancelRsp(Object object) {
        if (matchesFrame(object, 2322)) {
            try {
                return PbLiveConnect.S2CLiveConnectCancelRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2313, parsed into the C2SLiveConnectCloseNotify type even though it arrives
     * through this inbound path.
     */
    public static PbLiveConnect.C2SLiveConnectCloseNotify parseLiveConnectCloseNotify(Object object) {
        if (matchesFrame(object, 2313)) {
            try {
                return PbLiveConnect.C2SLiveConnectCloseNotify.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2312, parsed into S2CLiveConnectCloseRsp.
     */
    public static PbLiveConnect.S2CLiveConnectCloseRsp parseLiveConnectCloseRsp(Object object) {
        if (matchesFrame(object, 2312)) {
            try {
                return PbLiveConnect.S2CLiveConnectCloseRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2320, parsed into the invite notify.
     */
    public static PbLiveConnect.S2CLiveConnectInviteNotify parseLiveConnectInviteNotify(Object object) {
        if (matchesFrame(object, 2320)) {
            try {
                return PbLiveConnect.S2CLiveConnectInviteNotify.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2306, parsed into the general live-connect notify.
     */
    public static PbLiveConnect.S2CLiveConnectNotify parseLiveConnectNotify(Object object) {
        if (matchesFrame(object, 2306)) {
            try {
                return PbLiveConnect.S2CLiveConnectNotify.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2308, parsed into the C2SLiveConnectNotifyAckRsp type.
     */
    public static PbLiveConnect.C2SLiveConnectNotifyAckRsp parseLiveConnectNotifyAckRsp(Object object) {
        if (matchesFrame(object, 2308)) {
            try {
                return PbLiveConnect.C2SLiveConnectNotifyAckRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2310, parsed into the permission response.
     */
    public static PbLiveConnect.S2CLiveConnectPermissionRsp parseLiveConnectPermissionRsp(Object object) {
        if (matchesFrame(object, 2310)) {
            try {
                return PbLiveConnect.S2CLiveConnectPermissionRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 2305, parsed into the live-connect response.
     */
    public static PbLiveConnect.S2CLiveConnectRsp parseLiveConnectRsp(Object object) {
        if (matchesFrame(object, 2305)) {
            try {
                return PbLiveConnect.S2CLiveConnectRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a LiveMessage from a parsed LiveMsg. It first copies the header fields, then decodes
     * the content bytes into a type-specific extension chosen by content type. It returns null for
     * a null input or when the content bytes fail to parse; the whole message is then discarded,
     * not just its extension.
     */
    public static LiveMessage toLiveMessage(PbLiveMessage.LiveMsg liveMsg) {
        if (ObjectChecks.isNull(liveMsg)) {
            return null;
        }
        try {
            LiveMessage liveMessage = new LiveMessage();
            liveMessage.msgId = liveMsg.getMsgId();
            // The switch below runs on this converted value, so which content parser is used
            // depends entirely on LiveMessageType.fromCode.
            liveMessage.msgType = LiveMessageType.fromCode(liveMsg.getContentType());
            liveMessage.fromUin = liveMsg.getFromUin();
            liveMessage.fromNick = liveMsg.getFromNickname();
            liveMessage.fromAvatar = liveMsg.getAvatar();
            liveMessage.fromUserType = liveMsg.getFromUserType();
            liveMessage.seq = liveMsg.getSeq();
            liveMessage.timestamp = liveMsg.getTimestamp();
            liveMessage.roomId = liveMsg.getRoomId();
            // Starts as the empty string so that content types not listed in the switch still end
            // up with non-null content and a null extData.
            liveMessage.content = "";
            LiveExtData liveExtData = null;
            // Each case parses the content bytes into its own protobuf type, wraps the result in
            // an extension class and sets needAddToList. TEXT, room action, seat action, gift and
            // renew set it to true; emoji, both invites and room switch set it to false. Types not
            // listed leave needAddToList at its default.
            switch (liveMessage.msgType) {
                case TEXT:
                    liveExtData = AtMessageExt.fromProto(PbLiveMessage.Text.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = true;
                    String str = "";
                    // The text comes from the decoded AtMessageExt. If fromProto returns null, the
                    // content stays empty instead of throwing on the cast.
                    if (liveExtData != null) {
                        str = ((AtMessageExt) liveExtData).content;
                    }
                    liveMessage.content = str;
                    break;
                case LIVE_AUDIO_ROOM_ACTION:
                    liveExtData = AudioRoomActionExt.fromProto(PbLiveMessage.AudioRoomAction.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = true;
                    // Non-text types get a fixed label as content instead of readable text; the
                    // actual data is in extData.
                    liveMessage.content = "live_room_action";
                    break;
                case LIVE_AUDIO_ROOM_SEAT_ACTION:
                    liveExtData = AudioRoomSeatActionExt.fromProto(PbLiveMessage.AudioRoomSeatAction.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = true;
                    liveMessage.content = "live_seat_action";
                    break;
                case LIVE_EMOJI:
                    liveExtData = EmojiContent.fromProto(PbLiveMessage.Emoji.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_emoji";
                    break;
                case LIVE_GIFT:
                    liveExtData = GiftExtData.fromProto(PbLiveMessage.LiveSendGiftNty.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = true;
                    liveMessage.content = "live_gift";
                    break;
                case LIVE_INVITE_ENTER_ROOM:
                    liveExtData = LiveInviteContent.fromProto(PbLiveMessage.LiveInviteEnterRoom.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_invite_enter_room";
                    break;
                case LIVE_INVITE_ENTER_SEAT:
                    liveExtData = InviteExtData.fromProto(PbLiveMessage.LiveInviteEnterSeat.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_invite_enter_seat";
                    break;
                case LIVE_AUDIO_ROOM_RENEW:
                    liveExtData = AudioRoomRenewExt.fromProto(PbLiveMessage.AudioRoomRenewNty.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = true;
                    // This label is used for the renew type as it stands; code that matches on
                    // content strings must use this exact value.
                    liveMessage.content = "live_invite_room_renew";
                    break;
                case LIVE_AUDIO_ROOM_SWITCH:
                    liveExtData = AudioRoomSwitchExt.fromProto(PbLiveMessage.AudioRoomSwitchNty.parseFrom(liveMsg.getContent()));
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_room_switch";
                    break;
            }
            // Stays null for unmatched content types, because liveExtData is only assigned inside
            // the cases.
            liveMessage.extData = liveExtData;
            return liveMessage;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parsing happens in two stages. The frame body for command id 1030 is decoded into a LiveMsg,
     * then converted by toLiveMessage. A failure at either stage yields null: the first is caught
     * here, and the second is caught inside toLiveMessage.
     */
    public static LiveMessage parseLiveMessage(Object object) {
        if (matchesFrame(object, 1030)) {
            try {
                return toLiveMessage(PbLiveMessage.LiveMsg.parseFrom(((PbFrame.Frame) object).getBody()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 1026 returns the raw S2CLiveMsgRsp with no conversion, unlike the 1030 live
     * message above.
     */
    public static PbLiveMessage.S2CLiveMsgRsp parseLiveMsgRsp(Object object) {
        if (matchesFrame(object, 1026)) {
            try {
                return PbLiveMessage.S2CLiveMsgRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Decodes bytes into the same S2CMediaCallNotify type that parseMediaCallNotify yields for
     * 1794 frames, then converts it with IMMediaCallConnectInfo.fromProto. No command id is
     * checked here, and empty but non-null bytes parse to the default notify.
     */
    public static IMMediaCallConnectInfo parseMediaCallConnectInfo(ByteString byteString) {
        if (ObjectChecks.isNotNull(byteString)) {
            try {
                PbMediaCall.S2CMediaCallNotify notify = PbMediaCall.S2CMediaCallNotify.parseFrom(byteString);
                if (ObjectChecks.isNotNull(notify)) {
                    return IMMediaCallConnectInfo.fromProto(notify);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Command id 1794 gives the raw media-call notify. Use parseMediaCallConnectInfo instead when
     * only the payload bytes are at hand.
     */
    public static PbMediaCall.S2CMediaCallNotify parseMediaCallNotify(Object object) {
        if (matchesFrame(object, 1794)) {
            try {
                return PbMediaCall.S2CMediaCallNotify.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 1796, parsed into the notify-ack response.
     */
    public static PbMediaCall.S2CMediaCallNtyAckRsp parseMediaCallNtyAckRsp(Object object) {
        if (matchesFrame(object, 1796)) {
            try {
                return PbMediaCall.S2CMediaCallNtyAckRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 1798, parsed into the permission response.
     */
    public static PbMediaCall.S2CMediaCallPermissionRsp parseMediaCallPermissionRsp(Object object) {
        if (matchesFrame(object, 1798)) {
            try {
                return PbMediaCall.S2CMediaCallPermissionRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 1793, parsed into the media-call response.
     */
    public static PbMediaCall.S2CMediaCallRsp parseMediaCallRsp(Object object) {
        if (matchesFrame(object, 1793)) {
            try {
                return PbMediaCall.S2CMediaCallRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a received IMMessage from a Msg. It first copies the header and sender fields. It
     * then decodes the content bytes by message type into an extension entity and sets the display
     * content and read status. Any InvalidProtocolBufferException from a content parse makes the
     * whole method return null.
     */
    public static IMMessage toMessage(PbMessage.Msg msg) {
        MsgExtensionData extension;
        if (ObjectChecks.isNull(msg)) {
            return null;
        }
        try {
            IMMessage message = new IMMessage();
            message.msgId = msg.getMsgId();
            message.fromId = msg.getFromUin();
            // This is the default status. Most cases below change it to RECV_READED, but VOICE,
            // MEDIA_CALL_CANCEL, MEDIA_CALL_DECLINE and the default case keep it unread.
            message.status = MessageStatus.RECV_UNREADED;
            message.relationType = RelationType.fromCode(msg.getRelation());
            TalkType talkType = TalkType.fromCode(msg.getTalkType());
            message.talkType = talkType;
            // A group message is filed under its target and any other message under its sender.
            // For example, a C2GTalk message from 100 to group 900 gets convId 900, while a
            // message of any other talk type from 100 gets convId 100.
            message.convId = talkType == TalkType.C2GTalk ? msg.getToUin() : msg.getFromUin();
            message.fromNick = msg.getFromNickname();
            message.avater = msg.getAvatar();
            message.seq = msg.getSeq();
            message.timestamp = msg.getTimestamp();
            message.ttl = msg.getTtl();
            message.msgType = MessageType.fromCode(msg.getContentType());
            message.direction = MessageDirection.RECV;
            // The copy below runs only when the getter returns non-null; message.senderInfo is
            // always set to a new MsgSenderInfo either way.
            PbMessage.SenderInfo senderInfo = msg.getSenderInfo();
            MsgSenderInfo msgSenderInfo = new MsgSenderInfo();
            if (senderInfo != null) {
                msgSenderInfo.gender = senderInfo.getGender();
                msgSenderInfo.age = senderInfo.getAge();
                msgSenderInfo.country = senderInfo.getCountry();
                msgSenderInfo.countryIcon = senderInfo.getCountryIcon();
                msgSenderInfo.latitude = senderInfo.getLat();
                msgSenderInfo.longitude = senderInfo.getLng();
                msgSenderInfo.level = senderInfo.getLevel();
            }
            message.senderInfo = msgSenderInfo;
            message.fromUserType = msg.getFromUsertype();
            message.toUserType = msg.getToUsertype();
            message.typing = msg.getTyping();
            message.typingTime = msg.getTypingTime();
            message.lang = msg.getLang();
            message.streamId = msg.getStreamId();
            // Computed before the switch so that types reaching default still have content. At
            // this point the factory sees the header fields but not the extension that this method
            // assigns later. Most cases call it again; TEXT and TYPING_TEXT replace it with the
            // decoded text, and media calls replace it with getMediaCallContent.
            message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
            switch (message.msgType) {
                case TEXT:
                    // The text bytes are decoded as UTF-8. The same string becomes both the
                    // message content and the entity content, and the at-user list and translation
                    // source are kept on the entity.
                    PbMessage.Text text = PbMessage.Text.parseFrom(msg.getContent());
                    String textContent = text.getContent().toStringUtf8();
                    MsgAtEntity msgAtEntity = new MsgAtEntity(textContent);
                    msgAtEntity.content = textContent;
                    msgAtEntity.translate_origin_content = text.getTranslateOriginContent();
                    msgAtEntity.atUinListList = text.getAtUserListList();
                    message.content = textContent;
                    message.status = MessageStatus.RECV_READED;
                    extension = msgAtEntity;
                    break;
                case IMAGE:
                    PbMessage.Picture picture = PbMessage.Picture.parseFrom(msg.getContent());
                    MsgPictureEntity msgPictureEntity = new MsgPictureEntity();
                    msgPictureEntity.picType = MsgPictureEntity.PicType.fromCode(picture.getType());
                    msgPictureEntity.fileId = picture.getFid();
                    msgPictureEntity.fileMd5 = picture.getMd5().toStringUtf8();
                    msgPictureEntity.width = picture.getWidth();
                    msgPictureEntity.heigh = picture.getHeigh();
                    msgPictureEntity.size = picture.getSize();
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgPictureEntity;
                    break;
                // Voice messages keep RECV_UNREADED, unlike most other types. The entity name is
                // always the empty string here, because the payload has no name field that is
                // read.
                case VOICE:
                    PbMessage.Voice voice = PbMessage.Voice.parseFrom(msg.getContent());
                    VoiceMessageEntity voiceMessageEntity = new VoiceMessageEntity();
                    voiceMessageEntity.fId = voice.getFid();
                    voiceMessageEntity.name = "";
                    voiceMessageEntity.type = VoiceMessageEntity.VoiceType.fromCode(voice.getType());
                    voiceMessageEntity.duration = voice.getDuration();
                    voiceMessageEntity.size = voice.getSize();
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    extension = voiceMessageEntity;
                    break;
                // All three call outcomes share one payload type. They differ only in the
                // CallEndReason passed to getMediaCallDesc, and only END marks the message as
                // read.
                case MEDIA_CALL_CANCEL:
                case MEDIA_CALL_DECLINE:
                case MEDIA_CALL_END:
                    PbMessage.MediaCallInfo callInfo = PbMessage.MediaCallInfo.parseFrom(msg.getContent());
                    MsgMediaCallEntity msgMediaCallEntity = new MsgMediaCallEntity();
                    msgMediaCallEntity.type = MediaCallType.fromCode(callInfo.getType());
                    msgMediaCallEntity.duration = callInfo.getDuration();
                    msgMediaCallEntity.roomId = callInfo.getRoomId();
                    // The flag passed to the description is true only when this value equals 1.
                    // For example, 0 or 2 both pass false.
                    int exception = callInfo.getException();
                    msgMediaCallEntity.exception = exception;
                    MessageType messageType = message.msgType;
                    if (messageType == MessageType.MEDIA_CALL_CANCEL) {
                        msgMediaCallEntity.desc = IMConfig.socketFactory.getMediaCallDesc(msgMediaCallEntity.type,
                                CallEndReason.CANCEL_BY, msgMediaCallEntity.duration, exception == 1);
                    } else if (messageType == MessageType.MEDIA_CALL_DECLINE) {
                        msgMediaCallEntity.desc = IMConfig.socketFactory.getMediaCallDesc(msgMediaCallEntity.type,
                                CallEndReason.DECLINE_BY, msgMediaCallEntity.duration, exception == 1);
                    } else if (messageType == MessageType.MEDIA_CALL_END) {
                        msgMediaCallEntity.desc = IMConfig.socketFactory.getMediaCallDesc(msgMediaCallEntity.type,
                                CallEndReason.END, msgMediaCallEntity.duration, exception == 1);
                        message.status = MessageStatus.RECV_READED;
                    } else {
                        msgMediaCallEntity.desc = "";
                    }
                    // The content depends only on the call type, not on the end reason or
                    // duration; those go into desc.
                    message.content = IMConfig.socketFactory.getMediaCallContent(msgMediaCallEntity.type);
                    extension = msgMediaCallEntity;
                    break;
                // The content bytes are read directly as UTF-8 text instead of being parsed as a
                // protobuf message, so this branch cannot raise a parse exception.
                case SAY_HI:
                    MsgTextEntity msgTextEntity = new MsgTextEntity(msg.getContent().toStringUtf8());
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgTextEntity;
                    break;
                case QUESTION:
                    PbMessage.QuestionInfo questionInfo = PbMessage.QuestionInfo.parseFrom(msg.getContent());
                    MsgQuestionEntity msgQuestionEntity = new MsgQuestionEntity();
                    msgQuestionEntity.questionId = questionInfo.getQuestionId();
                    msgQuestionEntity.image = questionInfo.getImage();
                    msgQuestionEntity.text = questionInfo.getText();
                    // answerList is created only when answers exist. With no answers it keeps
                    // whatever default MsgQuestionEntity gives it, instead of being set to an
                    // empty list here.
                    if (ObjectChecks.isNotEmptyCollection(questionInfo.getAnswerList())) {
                        msgQuestionEntity.answerList = new ArrayList<>();
                        for (PbMessage.AnswerInfo answerInfo : questionInfo.getAnswerList()) {
                            // Each answer carries the question's scriptMessageId, so an answer can
                            // be tied back to its script without reaching the question.
                            msgQuestionEntity.answerList.add(new MsgAnswerInfo(answerInfo.getAnswerId(), answerInfo.getText(), questionInfo.getScriptMessageId()));
                        }
                    }
                    msgQuestionEntity.scriptMessageId = questionInfo.getScriptMessageId();
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgQuestionEntity;
                    break;
                case GUIDANCE:
                    PbMessage.GuidenceInfo guidenceInfo = PbMessage.GuidenceInfo.parseFrom(msg.getContent());
                    MsgGuideEntity msgGuideEntity = new MsgGuideEntity();
                    msgGuideEntity.image = guidenceInfo.getImage();
                    msgGuideEntity.title = guidenceInfo.getTitle();
                    msgGuideEntity.text = guidenceInfo.getText();
                    msgGuideEntity.link = guidenceInfo.getDeepLink();
                    msgGuideEntity.pushId = guidenceInfo.getPushId();
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgGuideEntity;
                    break;
                case TYPING_TEXT:
                    // The typed text becomes the message content directly, the same way TEXT does,
                    // instead of going through the factory.
                    PbMessage.TypingText typingText = PbMessage.TypingText.parseFrom(msg.getContent());
                    MsgTypingEntity msgTypingEntity = new MsgTypingEntity();
                    msgTypingEntity.content = typingText.getContent();
                    msgTypingEntity.translate_origin_content = typingText.getTranslateOriginContent();
                    msgTypingEntity.typingTime = typingText.getTypingTime();
                    message.content = msgTypingEntity.content;
                    message.status = MessageStatus.RECV_READED;
                    extension = msgTypingEntity;
                    break;
                case LIKE:
                    PbMessage.LikeYouInfo likeInfo = PbMessage.LikeYouInfo.parseFrom(msg.getContent());
                    MsgUserEntity msgUserEntity = new MsgUserEntity();
                    msgUserEntity.uin = likeInfo.getUin();
                    msgUserEntity.nick = likeInfo.getFromNickname();
                    msgUserEntity.avatar = likeInfo.getAvatar();
                    message.extensionData = msgUserEntity;
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgUserEntity;
                    break;
                // Both gift types share one payload and one entity. The global and luck flags come
                // from the payload, not from which case label matched.
                case GIFT:
                case GIFT_GLOBAL:
                    PbMessage.GiftInfo giftInfo = PbMessage.GiftInfo.parseFrom(msg.getContent());
                    MsgGiftEntity msgGiftEntity = new MsgGiftEntity();
                    msgGiftEntity.diamond = giftInfo.getDiamond();
                    msgGiftEntity.giftId = giftInfo.getGiftId();
                    msgGiftEntity.giftType = MsgGiftEntity.GiftType.fromCode(giftInfo.getGiftType());
                    msgGiftEntity.name = giftInfo.getName();
                    msgGiftEntity.image = giftInfo.getImage();
                    msgGiftEntity.effect = giftInfo.getEffect();
                    msgGiftEntity.scene = MessageScene.fromCode(giftInfo.getScene());
                    msgGiftEntity.isGlobal = giftInfo.getIsGlobal();
                    msgGiftEntity.isLuck = giftInfo.getIsLuck();
                    msgGiftEntity.num = giftInfo.getNum();
                    msgGiftEntity.hasMusic = giftInfo.getHasMusic();
                    // The user info is converted through UserInfo.fromProto only when the getter
                    // returns non-null.
                    if (giftInfo.getUserInfo() != null) {
                        msgGiftEntity.userInfo = UserInfo.fromProto(giftInfo.getUserInfo());
                    }
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgGiftEntity;
                    break;
                case GIFT_REQUEST:
                    PbMessage.GiftRequest giftRequest = PbMessage.GiftRequest.parseFrom(msg.getContent());
                    MsgGiftRequestEntity msgGiftRequestEntity = new MsgGiftRequestEntity();
                    msgGiftRequestEntity.diamond = giftRequest.getDiamond();
                    msgGiftRequestEntity.giftId = giftRequest.getGiftId();
                    // The request reuses MsgGiftEntity's GiftType and MessageScene conversions, so
                    // the gift type and scene codes map the same way for gifts and gift requests.
                    msgGiftRequestEntity.giftType = MsgGiftEntity.GiftType.fromCode(giftRequest.getGiftType());
                    msgGiftRequestEntity.name = giftRequest.getName();
                    msgGiftRequestEntity.image = giftRequest.getImage();
                    msgGiftRequestEntity.effect = giftRequest.getEffect();
                    msgGiftRequestEntity.scene = MessageScene.fromCode(giftRequest.getScene());
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgGiftRequestEntity;
                    break;
                case VIEW_PROFILE:
                    PbMessage.ViewProfileInfo viewProfileInfo = PbMessage.ViewProfileInfo.parseFrom(msg.getContent());
                    MsgViewCountEntity msgViewCountEntity = new MsgViewCountEntity();
                    msgViewCountEntity.dailyViewCount = viewProfileInfo.getDailyViewCount();
                    msgViewCountEntity.totalViewCount = viewProfileInfo.getTotalViewCount();
                    // As with LIKE, the extension is attached before getMessageContent so that the
                    // factory can read the view counts.
                    message.extensionData = msgViewCountEntity;
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgViewCountEntity;
                    break;
                case VIDEO_PRELOAD:
                    PbMessage.VideoPreloadInfo preloadInfo = PbMessage.VideoPreloadInfo.parseFrom(msg.getContent());
                    MsgVideoUrlEntity msgVideoUrlEntity = new MsgVideoUrlEntity();
                    msgVideoUrlEntity.userId = preloadInfo.getUin();
                    msgVideoUrlEntity.videoUrl = preloadInfo.getVideoUrl();
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgVideoUrlEntity;
                    break;
                case PRIVACY_PIC:
                    // Carries the same picture fields as IMAGE, plus diamond, expire and status.
                    // The MD5 bytes are decoded as UTF-8 text, as they are for IMAGE.
                    PbMessage.PrivacyPicture privacyPicture = PbMessage.PrivacyPicture.parseFrom(msg.getContent());
                    MsgPrivacyPicEntity msgPrivacyPicEntity = new MsgPrivacyPicEntity();
                    msgPrivacyPicEntity.picType = MsgPictureEntity.PicType.fromCode(privacyPicture.getType());
                    msgPrivacyPicEntity.fileId = privacyPicture.getFid();
                    msgPrivacyPicEntity.fileMd5 = privacyPicture.getMd5().toStringUtf8();
                    msgPrivacyPicEntity.width = privacyPicture.getWidth();
                    msgPrivacyPicEntity.heigh = privacyPicture.getHeigh();
                    msgPrivacyPicEntity.size = privacyPicture.getSize();
                    msgPrivacyPicEntity.diamond = privacyPicture.getDiamond();
                    msgPrivacyPicEntity.expire = privacyPicture.getExpire();
                    msgPrivacyPicEntity.status = privacyPicture.getStatus();
                    message.content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    message.status = MessageStatus.RECV_READED;
                    extension = msgPrivacyPicEntity;
                    break;
                case VIEW_PRIVACY_PIC:
                    // No payload is parsed for this type. The entity only carries the factory's
                    // content string, which is also used as the message content.
                    MsgViewPrivacyPicEntity msgViewPrivacyPicEntity = new MsgViewPrivacyPicEntity();
                    String content = IMConfig.socketFactory.getMessageContent(message.msgType, message);
                    msgViewPrivacyPicEntity.content = content;
                    message.content = content;
                    message.status = MessageStatus.RECV_READED;
                    extension = msgViewPrivacyPicEntity;
                    break;
                default:
                    // Unknown types still produce a message, with the pre-switch content, unread
                    // status and no extension.
                    extension = null;
                    break;
            }
            message.extensionData = extension;
            return message;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes bytes into a Msg and converts it through toMessage, with no frame or command check.
     * Null input, a parse failure or a null from toMessage all give null.
     */
    public static IMMessage toMessageFromBytes(ByteString byteString) {
        if (ObjectChecks.isNotNull(byteString)) {
            try {
                return toMessage(PbMessage.Msg.parseFrom(byteString));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 1282 returns the raw send response. It is not converted into an IMMessage.
     */
    public static PbMessage.S2CMsgRsp parseMsgRsp(Object object) {
        if (matchesFrame(object, 1282)) {
            try {
                return PbMessage.S2CMsgRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Either command id 1286 or 1318 is accepted, and both carry a Msg body that goes through
     * toMessage, so they produce the same kind of IMMessage.
     */
    public static IMMessage parseMessageFrame(Object imframe) {
        if (matchesFrame(imframe, 1286) || matchesFrame(imframe, 1318)) {
            try {
                return toMessage(PbMessage.Msg.parseFrom(((PbFrame.Frame) imframe).getBody()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Command id 1300, parsed into the conversation response.
     */
    public static PbOffline.S2CConversationRsp parseConversationRsp(Object object) {
        if (matchesFrame(object, 1300)) {
            try {
                return PbOffline.S2CConversationRsp.parseFrom(((PbFrame.Frame) object).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
