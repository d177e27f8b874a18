/*
 * Builds the protobuf frames the IM client sends: each public method fills a command-specific
 * request, serializes it to a ByteString and passes it to newFrameBuilder, which wraps it in a
 * PbFrame.Frame envelope with version, command number, timestamps, sender identity, package name
 * and a CRC32 of the body. Sender uid and user type are read from the IMClientManager singleton at
 * build time, and methods that call getUser() directly need a user to be set. Account-level
 * requests target the client's own uid, while addressed ones target a peer, room or conversation
 * id. chatMessage and liveMessage share header builders and choose the content encoding by message
 * type.
 */
package com.cloud.im.message;

import androidx.annotation.NonNull;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.message.UserInfo;
import com.cloud.im.audioroom.AtMessageExt;
import com.cloud.im.audioroom.EmojiContent;
import com.cloud.im.audioroom.InviteExtData;
import com.cloud.im.audioroom.LiveInviteContent;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.audioroom.RoomSession;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgAtEntity;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.message.entity.MsgLocationEntity;
import com.cloud.im.message.entity.MsgMediaCallEntity;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.message.entity.MsgTextEntity;
import com.cloud.im.message.entity.MsgVideoEntity;
import com.cloud.im.message.entity.VoiceMessageEntity;
import com.cloud.im.message.handshake.HandshakeInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.util.AppUtils;
import com.cloud.im.util.CrcCalculator;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Factory class for creating frame packet
 */
public class FramePacketFactory {

    /**
     * Addresses the frame to the logged-in uid itself; handshake, heartbeat, status reports,
     * offline and conversation pulls and game frames go through here rather than naming a peer.
     */
    private static PbFrame.Frame.Builder newFrameBuilderForUser(int cmd, ByteString body) {
        return newFrameBuilder(cmd, body, IMClientManager.getInstance().getUid());
    }

    /**
     * Returns a builder rather than a frame so callers such as gameFrame can add fields before
     * build(). Timestamp and seq come from two separate System.currentTimeMillis() calls, so they
     * are close but may differ by a millisecond, and two frames built within the same millisecond
     * get the same seq. The sender user type falls back to 1 when IMClientManager holds no user
     * object.
     */
    private static PbFrame.Frame.Builder newFrameBuilder(int cmd, ByteString body, long targetUin) {
        PbFrame.Frame.Builder builder = PbFrame.Frame.newBuilder()
                .setVersion(1)
                .setCmd(cmd)
                .setTimestamp(System.currentTimeMillis())
                .setTargetId(targetUin)
                .setSeq(System.currentTimeMillis())
                .setSrvId("0")
                .setExtend(ByteString.copyFromUtf8(""))
                .setPackageName(AppUtils.getPackageName(IMSApplication.getInstance()))
                .setFromId(IMClientManager.getInstance().getUid())
                .setFromUserType(IMClientManager.getInstance().getUser() != null ?
                        IMClientManager.getInstance().getUser().getUserType() : 1);

        // Body and CRC are attached together only when ObjectChecks reports the body as non-empty,
        // so the CRC is always computed over exactly the bytes placed in the body; otherwise both
        // fields keep their protobuf defaults.
        if (ObjectChecks.isNotEmptyBytes(body)) builder
                .setBody(body)
                .setCrc(CrcCalculator.crc32(body.toByteArray()));

        return builder;
    }

    /**
     * Handshake frame
     */
    public static PbFrame.Frame handshake(HandshakeInfo info) {
        // Every String in info must be non-null, because protobuf setters reject null. Locale is
        // joined with its suffix by a colon only when the suffix is not blank, e.g. locale "en"
        // with suffix "US" gives "en:US", and a blank suffix leaves plain "en". Platform is always
        // 1.
        PbHandShake.C2SHandshakeReq.Builder builder = PbHandShake.C2SHandshakeReq.newBuilder()
                .setToken(info.token)
                .setRandom(info.random)
                .setTimestamp(info.timestamp)
                .setDeviceId(info.deviceId)
                .setDeviceToken(info.deviceToken)
                .setOs(info.os)
                .setAppVersion(info.appVersion)
                .setLang(info.lang)
                .setTz(info.tz)
                .setLocale(ObjectChecks.isBlank(info.localeSuffix) ? info.locale : (info.locale + ":" + info.localeSuffix))
                .setVersionCode(info.versionCode)
                .setXiaomiToken(info.xiaomiToken)
                .setHuaweiToken(info.huaweiToken)
                .setPlatform(1);

        // The digest is optional; a null array is skipped because ByteString.copyFrom cannot take
        // null, and a zero-length one is skipped too, so the field stays unset.
        byte[] digest = info.digest;
        if (digest != null && digest.length > 0) {
            builder.setDigest(ByteString.copyFrom(digest));
        }
        // Sent as command 257 and targeted at whatever uid IMClientManager holds when this runs.
        return newFrameBuilderForUser(257, builder.build().toByteString()).build();

    }


    /**
     * Sends only the language, locale, device id and push-token part of the handshake as command
     * 289; token, random, timestamp, OS and version fields are not included.
     */
    public static PbFrame.Frame updateHandshakeInfo(HandshakeInfo info) {

        // A null info yields a null frame, so callers must check before sending.
        if (ObjectChecks.isNull(info)) return null;

        // Uses the same colon-joining locale rule as handshake, so both requests report the locale
        // in one format.
        PbHandShake.C2SUpdateHandshakeInfoReq.Builder builder = PbHandShake.C2SUpdateHandshakeInfoReq.newBuilder()
                .setLang(info.lang)
                .setLocale(ObjectChecks.isBlank(info.localeSuffix) ? info.locale : (info.locale + ":" + info.localeSuffix))
                .setDeviceId(info.deviceId)
                .setDeviceToken(info.deviceToken)
                .setXiaomiToken(info.xiaomiToken)
                .setHuaweiToken(info.huaweiToken);

        return newFrameBuilderForUser(289, builder.build().toByteString()).build();
    }


    /**
     * Heartbeat frame
     */
    public static PbFrame.Frame heartbeat() {
        // Passes a null body, so newFrameBuilder sets neither body nor CRC and only envelope
        // fields are sent.
        return newFrameBuilderForUser(259, null).build();
    }

    /**
     * Audio room heartbeat frame
     */
    public static PbFrame.Frame audioHeartbeat(String commandId, RoomSession roomSession) {
        // Serializes only the room session's proto form, so roomSession must be non-null; the
        // request goes out as command 1031 targeted at the current uid.
        PbAudioRoom.AudioHeartbeatReq req = PbAudioRoom.AudioHeartbeatReq.newBuilder()
                .setRoomSession(roomSession.toProto())
                .build();
        return newFrameBuilderForUser(1031, req.toByteString()).build();
    }

    /**
     * Audio room request frame
     *
     * @param roomId audio room id
     */
    public static PbFrame.Frame audioRoomRequest(String commandId, UserInfo userInfo, long roomId, int roomType) {
        // Identity fields come from the supplied userInfo rather than IMClientManager, so the
        // caller decides which profile is announced, and its String getters must return non-null
        // values. The frame is targeted at the room id rather than a user id.
        PbAudioRoom.C2SAudioRoomReq req = PbAudioRoom.C2SAudioRoomReq.newBuilder()
                .setCommandId(commandId)
                .setFromUin(userInfo.getUin())
                .setFromUserType(userInfo.getUserType())
                .setAvatar(userInfo.getAvatar())
                .setFromNickname(userInfo.getNickname())
                .setRoomId(roomId)
                .setRoomType(roomType)
                .build();
        return newFrameBuilder(2048, req.toByteString(), roomId)
                .build();
    }


    /**
     * Wraps an already-serialized game payload under a caller-chosen command number and tags it
     * with the game id. ByteString.copyFrom copies the array, so later changes to body do not
     * reach the frame.
     */
    public static PbFrame.Frame gameFrame(int gameId, int cmd, byte[] body) {
        return newFrameBuilderForUser(cmd, ByteString.copyFrom(body))
                .setGameId(gameId).build();
    }


    /**
     * Send private or group chat message
     *
     * @param fromUser sender
     * @param message  IMMessage
     * @param toUser   toUser
     */
    public static PbFrame.Frame chatMessage(@NonNull final UserInfo fromUser, @NonNull final IMMessage message, @NonNull final UserInfo toUser) {
        // Shared header fields come from buildMsgBuilder; user types, stream id and scene are
        // added here before the switch encodes the type-specific content.
        PbMessage.Msg.Builder builder = buildMsgBuilder(fromUser, message);
        builder.setFromUsertype(fromUser.getUserType());
        builder.setToUsertype(toUser.getUserType());
        builder.setStreamId(message.streamId);
        builder.setScene(message.scene);
        final ByteString contentByteStr;
        // Each case casts extensionData to the entity class for that message type, so a mismatched
        // extension object throws ClassCastException. Types not listed reach default and are sent
        // with no content field.
        switch (message.msgType) {
            case TEXT:
                MsgAtEntity textEntity = (MsgAtEntity) message.extensionData;
                // Text is sent as UTF-8 bytes. The translation origin and the mentioned-uin list
                // are attached only when present, so a plain message carries neither field.
                PbMessage.Text.Builder textBuilder = PbMessage.Text.newBuilder()
                        .setContent(ByteString.copyFromUtf8(textEntity.content));
                //translate
                if (!ObjectChecks.isBlank(textEntity.translate_origin_content)) {
                    textBuilder.setTranslateOriginContent(textEntity.translate_origin_content);
                }

                if (!ObjectChecks.isEmptyCollection(textEntity.atUinListList)) {
                    textBuilder.addAllAtUserList(textEntity.atUinListList);
                }
                contentByteStr = textBuilder.build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;

            case IMAGE:
                MsgPictureEntity pictureEntity = (MsgPictureEntity) message.extensionData;
                // Refers to the image by file id with width, height and picture type code; the
                // image bytes themselves are not part of the frame.
                contentByteStr = PbMessage.Picture.newBuilder()
                        .setFid(pictureEntity.fileId)
                        .setWidth(pictureEntity.width)
                        .setHeigh(pictureEntity.heigh)
                        .setType(pictureEntity.picType.getCode())
                        .build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;
            case PRIVACY_PIC:
                MsgPrivacyPicEntity privacyPicEntity = (MsgPrivacyPicEntity) message.extensionData;
                // Encoded like IMAGE, with the entity's diamond, expire and status values added.
                contentByteStr = PbMessage.PrivacyPicture.newBuilder()
                        .setFid(privacyPicEntity.fileId)
                        .setWidth(privacyPicEntity.width)
                        .setHeigh(privacyPicEntity.heigh)
                        .setType(privacyPicEntity.picType.getCode())
                        .setDiamond(privacyPicEntity.diamond)
                        .setExpire(privacyPicEntity.expire)
                        .setStatus(privacyPicEntity.status)
                        .build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;

            case VIDEO:
                MsgVideoEntity videoEntity = (MsgVideoEntity) message.extensionData;
                // The name is always sent empty, and the entity's md5 string is sent as its UTF-8
                // bytes.
                contentByteStr = PbMessage.Video.newBuilder()
                        .setFid(videoEntity.fId)
                        .setType(videoEntity.type)
                        .setWidth(videoEntity.width)
                        .setDuration(videoEntity.duration)
                        .setHeigh(videoEntity.height)
                        .setMd5(ByteString.copyFromUtf8(videoEntity.md5))
                        .setName("")
                        .setSize(videoEntity.size)
                        .setThumbFid(videoEntity.thumb_fid)
                        .build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;
            case VOICE:
                VoiceMessageEntity voiceEntity = (VoiceMessageEntity) message.extensionData;
                // The voice type enum is sent as its code; the remaining fields are copied from
                // the entity unchanged.
                contentByteStr = PbMessage.Voice.newBuilder()
                        .setFid(voiceEntity.fId)
                        .setType(voiceEntity.type.getCode())
                        .setSize(voiceEntity.size)
                        .setName(voiceEntity.name)
                        .setDuration(voiceEntity.duration)
                        .build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_END:
                MsgMediaCallEntity mediaCallEntity = (MsgMediaCallEntity) message.extensionData;
                // Cancel, decline and end share one MediaCallInfo payload; which outcome it is
                // travels in the content type set by buildMsgBuilder. A null room id becomes an
                // empty string.
                contentByteStr = PbMessage.MediaCallInfo.newBuilder()
                        .setType(mediaCallEntity.type.getCode())
                        .setDuration(mediaCallEntity.duration).setRoomId(mediaCallEntity.roomId != null ? mediaCallEntity.roomId : "")
                        .build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;

            case LOCATION:
                MsgLocationEntity locationEntity = (MsgLocationEntity) message.extensionData;
                // Coordinates plus title and description strings are copied from the entity
                // without conversion.
                contentByteStr = PbMessage.LocationInfo.newBuilder()
                        .setLatitude(locationEntity.latitude)
                        .setLongitude(locationEntity.longitude)
                        .setLocationTitle(locationEntity.locationTitle)
                        .setLocationDesc(locationEntity.locationDesc)
                        .build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;

            case SAY_HI:
                MsgTextEntity sayHiEntity = (MsgTextEntity) message.extensionData;
                // Say-hi content is the bare UTF-8 text with no Text wrapper, unlike TEXT, so it
                // never carries mentions or a translation origin.
                contentByteStr = ByteString.copyFromUtf8(sayHiEntity.content);
                builder.setContent(contentByteStr);
                break;
            case GIFT_GLOBAL:
            case GIFT:
                MsgGiftEntity giftEntity = (MsgGiftEntity) message.extensionData;
                // Global and ordinary gifts share one GiftInfo encoding; the isGlobal value comes
                // from the entity, not from which case matched.
                PbMessage.GiftInfo.Builder giftBuilder = PbMessage.GiftInfo.newBuilder()
                        .setDiamond(giftEntity.diamond)
                        .setGiftId(giftEntity.giftId)
                        .setGiftType(giftEntity.giftType.getCode())
                        .setName(giftEntity.name)
                        .setImage(giftEntity.image)
                        .setEffect(giftEntity.effect)
                        .setScene(giftEntity.scene.getCode())
                        .setIsGlobal(giftEntity.isGlobal)
                        .setIsLuck(giftEntity.isLuck)
                        .setNum(giftEntity.num)
                        .setHasMusic(giftEntity.hasMusic);
                // Gifts read back from the database carry no user.
                if (giftEntity.userInfo != null) {
                    giftBuilder.setUserInfo(giftEntity.userInfo.toProto());
                }
                contentByteStr = giftBuilder.build().toByteString();
                builder.setContent(contentByteStr);
                break;
            case GIFT_REQUEST:
                MsgGiftRequestEntity giftRequestEntity = (MsgGiftRequestEntity) message.extensionData;
                // Encoded like GIFT but without the global, luck, count, music or user fields.
                contentByteStr = PbMessage.GiftRequest.newBuilder()
                        .setDiamond(giftRequestEntity.diamond)
                        .setGiftId(giftRequestEntity.giftId)
                        .setGiftType(giftRequestEntity.giftType.getCode())
                        .setName(giftRequestEntity.name)
                        .setImage(giftRequestEntity.image)
                        .setEffect(giftRequestEntity.effect)
                        .setScene(giftRequestEntity.scene.getCode())
                        .build()
                        .toByteString();
                builder.setContent(contentByteStr);
                break;

            default:
                break;
        }

        // Both the envelope target and the Msg's toUin are message.convId, so the frame is
        // addressed to the conversation.
        return newFrameBuilder(1281, builder.build().toByteString(), message.convId)
                .build();
    }

    /**
     * Fills the fields all chat messages share. fromUin and toUin come from the message, while VIP
     * data comes from fromUser, so both must describe the same sender. Null nickname and avatar
     * become empty strings, typing is always off, and lang is the device locale at send time
     * rather than any value stored with the message.
     */
    private static PbMessage.Msg.Builder buildMsgBuilder(@NonNull final UserInfo fromUser, @NonNull final IMMessage message) {
        PbMessage.Msg.Builder builder = PbMessage.Msg.newBuilder()
                .setFromUin(message.fromId)
                .setToUin(message.convId)
                .setRelation(message.relationType.getCode())
                .setMsgId(message.msgId)
                .setTimestamp(message.timestamp)
                .setTtl(message.ttl)
                .setTalkType(message.talkType.getCode())
                .setFromNickname(message.fromNick != null ? message.fromNick : "")
                .setAvatar(message.avater != null ? message.avater : "")
                .setIsVip(fromUser.isVip())
                .setContentType(message.msgType.getCode())
                .setVip(fromUser.getVip());
        // Sender profile is optional; when senderInfo is null the field is left unset.
        if (!ObjectChecks.isNull(message.senderInfo)) {
            PbMessage.SenderInfo pbSenderInfo = PbMessage.SenderInfo.newBuilder()
                    .setAge(message.senderInfo.age)
                    .setGender(message.senderInfo.gender)
                    .setCountry(message.senderInfo.country)
                    .setCountryIcon(message.senderInfo.countryIcon)
                    .setLat(message.senderInfo.latitude)
                    .setLng(message.senderInfo.longitude)
                    .setLevel(message.senderInfo.level)
                    .build();
            builder.setSenderInfo(pbSenderInfo);
        }
        // Chat messages never mark typing here; typingRequest sends typing as its own command.
        builder.setTyping(false);
        builder.setTypingTime(0);
        builder.setLang(SystemInfoUtils.getLocaleString());
        return builder;
    }

    public static PbFrame.Frame singleMsgStatus(IMMessage message, int msgStatus, long chatUin) {
        // Reports one message through the batch path, so the frame format matches msgStatusReport
        // exactly.
        return msgStatusReport(Collections.singletonList(message), msgStatus, chatUin);
    }

    /**
     * Report message status
     */
    public static PbFrame.Frame msgStatusReport(List<IMMessage> messages, int msgStatus, long chatUin) {
        // Builds one status entry per message, all with the same status and chat uin; an empty
        // list gives a report with no entries. The reporter uin comes from getUser(), so a user
        // must be set.
        List<PbMessage.SingleMsgStatus> list = new ArrayList<>();
        for (IMMessage message : messages) {
            list.add(PbMessage.SingleMsgStatus.newBuilder()
                    .setUin(IMClientManager.getInstance().getUser().getUin()) // uid
                    .setChatUin(chatUin) // chat uid
                    .setStatus(msgStatus)
                    .setMsgId(message.msgId)
                    .setSeq(message.seq)
                    .setTalkType(message.talkType.getCode())
                    .build());
        }
        return newFrameBuilderForUser(1287, PbMessage.C2SMsgStatusReport.newBuilder()
                .addAllStatusList(list)
                .build().toByteString()).build();
    }

    /**
     * Pulling offline messages frame
     *
     * @param user    user
     * @param chatUin the other side user id
     * @param seq     current sequence id
     */
    public static PbFrame.Frame offlineMsgRequest(@NonNull UserInfo user, long chatUin, int talkType, long seq) {
        // Asks for at most IMConfig.maxRecentItems messages from seq with direction always 1. The
        // uin in the request comes from the user argument, while the envelope's from and target
        // ids come from IMClientManager, so they match only when user is the logged-in user.
        return newFrameBuilderForUser(1297, PbOffline.C2SOfflineMsgReq.newBuilder()
                .setUin(user.getUin()) // uid
                .setChatUin(chatUin) // chat uid
                .setTalkType(talkType)
                .setCount(IMConfig.maxRecentItems)
                .setCurSeq(seq)
                .setDirection(1)
                .build().toByteString()).build();
    }

    /**
     * Pulling last conversations frame
     *
     * @param user    user
     * @param pageNum the current page number
     */
    public static PbFrame.Frame conversationRequest(@NonNull UserInfo user, int pageNum) {
        // Page size is always IMConfig.maxBatchSize; pageNum is passed through unchanged.
        return newFrameBuilderForUser(1299, PbOffline.C2SConversationReq.newBuilder()
                .setUin(user.getUin()) // uid
                .setPageNum(pageNum)
                .setPageSize(IMConfig.maxBatchSize)
                .build().toByteString()).build();
    }

    /**
     * Light frame for keep online state
     */
    public static PbFrame.Frame onlineStatusReport(boolean foreground) {
        // Maps the foreground flag to one of the two OnlineStatus values; the badge number is
        // always reported as 0.
        return newFrameBuilderForUser(273, PbHandShake.C2SOnlineStatusReport.newBuilder()
                .setStatus(foreground
                        ? PbHandShake.OnlineStatus.kOnlineStatusForeground
                        : PbHandShake.OnlineStatus.kOnlineStatusBackground)
                .setBadgeNumber(0)
                .build().toByteString()).build();
    }

    /**
     * Typing notification frame
     */
    public static PbFrame.Frame typingRequest(long fromUin, long toUid) {
        // Unlike most account-level frames, this one is addressed to the recipient uid, and the
        // payload's from uin is the caller's argument rather than the logged-in uid.
        return newFrameBuilder(1289, PbMessage.MsgTypeTypingReq.newBuilder()
                .setFromUin(fromUin)
                .setToUin(toUid)
                .build().toByteString(), toUid)
                .build();
    }

    /**
     * Live connect request frame
     */
    public static PbFrame.Frame liveConnectRequest(@NonNull UserInfo userInfo, long toUin, @NonNull String commandId, String roomId, int streamId) {
        // Uses the passed userInfo profile and is addressed to toUin; a null room id becomes an
        // empty string, while commandId must be non-null.
        PbLiveConnect.C2SLiveConnectReq req = PbLiveConnect.C2SLiveConnectReq.newBuilder()
                .setFromUin(userInfo.getUin())
                .setToUin(toUin)
                .setCommandId(commandId)
                .setFromNickname(userInfo.getNickname())
                .setAvatar(userInfo.getAvatar())
                .setBirthday(userInfo.getBirthday())
                .setCountry(userInfo.getCountry())
                .setCountryIcon(userInfo.getCountryIcon())
                .setRoomId(roomId == null ? "" : roomId)
                .setStreamId(streamId)
                .setUserType(userInfo.getUserType())
                .build();
        return newFrameBuilder(2304, req.toByteString(), toUin)
                .build();
    }

    /**
     * 取消连线
     */
    public static PbFrame.Frame liveConnectCancel(long fromUin, long toUin, String commandId, String roomId, int streamId) {
        // Same addressing and id fields as the connect request, without any profile data.
        PbLiveConnect.C2SLiveConnectCancelReq req = PbLiveConnect.C2SLiveConnectCancelReq.newBuilder()
                .setFromUin(fromUin)
                .setToUin(toUin)
                .setCommandId(commandId)
                .setRoomId(roomId == null ? "" : roomId)
                .setStreamId(streamId)
                .build();
        return newFrameBuilder(2321, req.toByteString(), toUin)
                .build();
    }

    /**
     * 结束连线
     */
    public static PbFrame.Frame liveConnectClose(long fromUin, long toUin, String commandId, String roomId, int streamId) {
        // The client type comes from the logged-in user: user type 5 maps to 2 and any other type
        // to 1, e.g. type 3 gives 1.
        PbLiveConnect.C2SLiveConnectCloseReq req = PbLiveConnect.C2SLiveConnectCloseReq.newBuilder()
                .setFromUin(fromUin)
                .setToUin(toUin)
                .setCommandId(commandId)
                .setRoomId(roomId == null ? "" : roomId)
                .setStreamId(streamId)
                .setClientType(IMClientManager.getInstance().getUser().getUserType() == 5 ? 2 : 1)
                .build();
        return newFrameBuilder(2311, req.toByteString(), toUin)
                .build();
    }

    /**
     * 连线权限请求
     */
    public static PbFrame.Frame liveConnectPermission(String commandId, String roomId, int streamId) {
        // Unlike the other live-connect frames, this targets the caller's own uin and reads all
        // identity from IMClientManager. roomId is passed straight to the protobuf setter, so it
        // must be non-null. Client type follows the same 5-to-2, else-1 rule as liveConnectClose.
        PbLiveConnect.C2SLiveConnectPermissionReq req = PbLiveConnect.C2SLiveConnectPermissionReq.newBuilder()
                .setFromUin(IMClientManager.getInstance().getUser().getUin())
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setStreamId(streamId)
                .setUserType(IMClientManager.getInstance().getUser().getUserType())
                .setClientType(IMClientManager.getInstance().getUser().getUserType() == 5 ? 2 : 1)
                .build();
        return newFrameBuilder(2309, req.toByteString(), IMClientManager.getInstance().getUser().getUin())
                .build();
    }

    /**
     * 请求连线心跳
     */
    public static PbFrame.Frame liveConnectHeartbeat(String commandId, int streamId) {
        // Carries only sender, command id and stream id, and targets the caller's own uin.
        PbLiveConnect.C2SLiveConnectHeartbeatReq req = PbLiveConnect.C2SLiveConnectHeartbeatReq.newBuilder()
                .setFromUin(IMClientManager.getInstance().getUser().getUin())
                .setCommandId(commandId)
                .setStreamId(streamId)
                .build();
        return newFrameBuilder(2324, req.toByteString(), IMClientManager.getInstance().getUser().getUin())
                .build();
    }

    /**
     * 请求连线通知ack
     */
    public static PbFrame.Frame liveConnectNotifyAck(long fromUin, long toUin, String commandId, String roomId, int streamId) {
        // Sent back to toUin with the same id fields as liveConnectCancel, including the
        // empty-string fallback for a null room id.
        PbLiveConnect.C2SLiveConnectNotifyAck ack = PbLiveConnect.C2SLiveConnectNotifyAck.newBuilder()
                .setFromUin(fromUin)
                .setToUin(toUin)
                .setCommandId(commandId)
                .setRoomId(roomId == null ? "" : roomId)
                .setStreamId(streamId)
                .build();
        return newFrameBuilder(2307, ack.toByteString(), toUin)
                .build();
    }

    public static PbFrame.Frame mediaCallRequest(@NonNull UserInfo userInfo, long toUin, int toUserType, @NonNull String commandId, String roomId, @NonNull MediaCallType mediaType) {
        // Mirrors liveConnectRequest but adds the media type code and the callee's user type; sent
        // to toUin as command 1792.
        PbMediaCall.C2SMediaCallReq req = PbMediaCall.C2SMediaCallReq.newBuilder()
                .setFromUin(userInfo.getUin())
                .setToUin(toUin)
                .setCommandId(commandId)
                .setFromNickname(userInfo.getNickname())
                .setAvatar(userInfo.getAvatar())
                .setBirthday(userInfo.getBirthday())
                .setCountry(userInfo.getCountry())
                .setCountryIcon(userInfo.getCountryIcon())
                .setMediaType(mediaType.getCode())
                .setRoomId(roomId == null ? "" : roomId)
                .setUserType(userInfo.getUserType())
                .setToUserType(toUserType)
                .build();
        return newFrameBuilder(1792, req.toByteString(), toUin)
                .build();
    }

    public static PbFrame.Frame mediaCallNotifyRsp(long fromUin, long toUin, String commandId, String roomId, int mediaType) {
        // Takes the media type as a raw int, while mediaCallNtyAck converts a MediaCallType with
        // getCode(). roomId goes straight to the setter, so it must be non-null.
        PbMediaCall.C2SMediaCallNotifyRsp rsp = PbMediaCall.C2SMediaCallNotifyRsp.newBuilder()
                .setMediaType(mediaType)
                .setFromUin(fromUin)
                .setToUin(toUin)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .build();
        return newFrameBuilder(1810, rsp.toByteString(), toUin)
                .build();
    }

    public static PbFrame.Frame mediaCallNtyAck(long fromUin, long toUin, String commandId, String roomId, @NonNull MediaCallType mediaCallType) {
        PbMediaCall.C2SMediaCallNtyAck ack = PbMediaCall.C2SMediaCallNtyAck.newBuilder()
                .setMediaType(mediaCallType.getCode())
                .setFromUin(fromUin)
                .setToUin(toUin)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .build();
        return newFrameBuilder(1795, ack.toByteString(), toUin)
                .build();
    }

    public static PbFrame.Frame mediaCallPermission(String commandId, String roomId, @NonNull MediaCallType mediaCallType) {
        // Like liveConnectPermission, identity comes from IMClientManager and the frame targets
        // the caller's own uin.
        PbMediaCall.C2SMediaCallPermissionReq req = PbMediaCall.C2SMediaCallPermissionReq.newBuilder()
                .setFromUin(IMClientManager.getInstance().getUser().getUin())
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setMediaType(mediaCallType.getCode())
                .setUserType(IMClientManager.getInstance().getUser().getUserType())
                .build();
        return newFrameBuilder(1797, req.toByteString(), IMClientManager.getInstance().getUser().getUin())
                .build();
    }

    public static PbFrame.Frame liveMessage(@NonNull UserInfo userInfo, @NonNull LiveMessage liveMsg, long roomId) {
        // Content is set only when extData is an instance of the class expected for the message
        // type. A null or mismatched extData, or any other type, leaves content empty instead of
        // throwing, unlike the casts in chatMessage. The frame targets the roomId argument, which
        // is separate from liveMsg.roomId written into the payload.
        PbLiveMessage.LiveMsg.Builder builder = buildLiveMsgBuilder(userInfo, liveMsg);
        switch (liveMsg.msgType) {
            case LIVE_EMOJI:
                if (liveMsg.extData instanceof EmojiContent) {
                    EmojiContent content = (EmojiContent) liveMsg.extData;
                    builder.setContent(content.toProto().toByteString());
                }
                break;
            case TEXT:
                if (liveMsg.extData instanceof AtMessageExt) {
                    AtMessageExt ext = (AtMessageExt) liveMsg.extData;
                    builder.setContent(ext.toProto().toByteString());
                }
                break;
            case LIVE_INVITE_ENTER_ROOM:
                if (liveMsg.extData instanceof LiveInviteContent) {
                    LiveInviteContent content = (LiveInviteContent) liveMsg.extData;
                    builder.setContent(content.toProto().toByteString());
                }
                break;
            case LIVE_INVITE_ENTER_SEAT:
                if (liveMsg.extData instanceof InviteExtData) {
                    InviteExtData inviteExtData = (InviteExtData) liveMsg.extData;
                    builder.setContent(inviteExtData.toProto().toByteString());
                }
                break;
            default:
                break;
        }
        return newFrameBuilder(1025, builder.build().toByteString(), roomId)
                .build();
    }

    private static PbLiveMessage.LiveMsg.Builder buildLiveMsgBuilder(@NonNull final UserInfo userInfo, @NonNull final LiveMessage liveMsg) {
        // Seq is always 0 when sending, and a null nickname or avatar becomes an empty string.
        return PbLiveMessage.LiveMsg.newBuilder()
                .setMsgId(liveMsg.msgId)
                .setContentType(liveMsg.msgType.getCode())
                .setFromUin(liveMsg.fromUin)
                .setFromUserType(liveMsg.fromUserType)
                .setFromNickname(liveMsg.fromNick != null ? liveMsg.fromNick : "")
                .setAvatar(liveMsg.fromAvatar != null ? liveMsg.fromAvatar : "")
                .setSeq(0L)
                .setTimestamp(liveMsg.timestamp)
                .setRoomId(liveMsg.roomId);
    }
}
