/*
 * Assembles LiveMessage objects for a room. create() takes the sender's uin, user type, nickname
 * and avatar from the current user, and adds a fresh id, sequence 0, the current time and the room
 * id. A with* call then sets the message type, a content string and the extension data, and
 * decides whether the message should be added to the list. toMessage() copies the fields into a
 * new LiveMessage. Only the last with* call counts, because each overwrites type, content,
 * extension and list flag.
 */
package com.cloud.im;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.audioroom.AtMessageExt;
import com.cloud.im.audioroom.AtUinInfo;
import com.cloud.im.audioroom.AudioRoom;
import com.cloud.im.audioroom.EmojiContent;
import com.cloud.im.audioroom.EmojiType;
import com.cloud.im.audioroom.InviteExtData;
import com.cloud.im.audioroom.LiveExtData;
import com.cloud.im.audioroom.LiveInviteContent;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.audioroom.LiveMessageType;
import com.cloud.im.util.IdGenerator;

import java.util.List;

public class LiveMessageBuilder {
    private String msgId;//消息id
    private LiveMessageType msgType;//消息类型msg.type
    private long fromUin;//发送者uin
    private int fromUserType;//发送者用户类型，业务定义
    private String fromNick;//发送者昵称
    private String fromAvatar;//发送头像
    private long seq;//消息序号
    private long timestamp;//消息发送时间
    private long roomId;//消息直播间id
    private String content;//直播间消息内容
    private LiveExtData extData;
    /**
     * Defaults to true. The emoji and invite builders set it to false and withText sets it back to
     * true, so the last with* call decides.
     */
    private boolean needAddToList = true;

    /**
     * The current user is dereferenced without a check, so IMClientManager must hold a user or
     * this throws NullPointerException.
     */
    public static LiveMessageBuilder create(long roomId) {
        UserInfo user = IMClientManager.getInstance().getUser();
        LiveMessageBuilder builder = new LiveMessageBuilder();
        builder.msgId = IdGenerator.generate();
        builder.fromUserType = user.getUserType();
        builder.fromUin = user.getUin();
        builder.fromNick = user.getNickname();
        builder.fromAvatar = user.getAvatar();
        builder.seq = 0;
        builder.timestamp = System.currentTimeMillis();
        builder.roomId = roomId;
        return builder;
    }

    /**
     * msgType and extData stay null if no with* call came first; the extension object is shared by
     * reference with the builder.
     */
    public LiveMessage toMessage() {
        LiveMessage message = new LiveMessage();
        message.msgId = msgId;
        message.msgType = msgType;
        message.fromUin = fromUin;
        message.fromUserType = fromUserType;
        message.fromNick = fromNick;
        message.fromAvatar = fromAvatar;
        message.seq = seq;
        message.timestamp = timestamp;
        message.roomId = roomId;
        message.content = content;
        message.extData = extData;
        message.needAddToList = needAddToList;
        return message;
    }

    /**
     * Content is the fixed tag "live_emoji" rather than user text, the emoji type is always SVG,
     * and the seat id is kept as given.
     */
    public LiveMessageBuilder withEmoji(@NonNull String localPath, int seatId) {
        this.msgType = LiveMessageType.LIVE_EMOJI;
        this.content = "live_emoji";
        EmojiContent emojiContent = new EmojiContent();
        emojiContent.localPath = localPath;
        emojiContent.seatId = seatId;
        emojiContent.emojiType = EmojiType.SVG;
        this.extData = emojiContent;
        needAddToList = false;
        return this;
    }

    /**
     * Carries the room and the target uin list by reference under the fixed content tag
     * "live_invite_enter_room".
     */
    public LiveMessageBuilder withLiveInvite(@NonNull AudioRoom roomInfo, List<Long> toUinList) {
        this.msgType = LiveMessageType.LIVE_INVITE_ENTER_ROOM;
        this.content = "live_invite_enter_room";
        LiveInviteContent inviteContent = new LiveInviteContent();
        inviteContent.roomInfo = roomInfo;
        inviteContent.toUinList = toUinList;
        this.extData = inviteContent;
        needAddToList = false;
        return this;
    }

    /**
     * Like withLiveInvite but uses InviteExtData, which also stores the target seat index as
     * seatId.
     */
    public LiveMessageBuilder withSeatInvite(@NonNull AudioRoom roomInfo, List<Long> toUinList, int seatIndex) {
        this.msgType = LiveMessageType.LIVE_INVITE_ENTER_SEAT;
        this.content = "live_invite_enter_seat";
        InviteExtData inviteExtData = new InviteExtData();
        inviteExtData.roomInfo = roomInfo;
        inviteExtData.toUinList = toUinList;
        inviteExtData.seatId = seatIndex;
        this.extData = inviteExtData;
        needAddToList = false;
        return this;
    }

    /**
     * The text is both the visible content and the at-extension content, with the mention list
     * stored by reference.
     */
    public LiveMessageBuilder withText(@NonNull String text, List<AtUinInfo> atList) {
        this.msgType = LiveMessageType.TEXT;
        this.content = text;
        AtMessageExt atMessageExt = new AtMessageExt();
        atMessageExt.content = text;
        atMessageExt.atUinList = atList;
        this.extData = atMessageExt;
        needAddToList = true;
        return this;
    }
}
