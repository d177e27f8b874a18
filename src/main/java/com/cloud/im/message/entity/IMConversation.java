/*
 * Represents one chat conversation in memory and converts it to and from the ConversationPO
 * storage record. A conversation is loaded from storage with fromPO, or seeded from a message with
 * fromMessage or fromMessageAndUser, and written back with toPO. Enum fields travel as integer
 * codes. Settings travel as the JSON string produced by ConvSettings.toString and read by
 * ConvSettings.parseJson.
 */
package com.cloud.im.message.entity;

import com.cloud.im.msg.type.ConversationType;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.storage.entity.ConversationPO;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.message.UserInfo;

// 会话实体
public class IMConversation {

    public long convId; // 会话id
    public ConversationType convType; // 会话类型

    public String convName; // 会话昵称
    public String avatar;

    public String lastMessageId; // 会话最新一条消息
    public long lastUpdateTime; // 会话最新一条消息时间
    public String lastUpdateMessage; // 会话最新消息简介
    public MessageStatus lastUpdateStatus;//会话最新一条消息的状态
    public int unreadCount; // 未读
    public boolean stickyTop; // 是否置顶

    public ConvSettings convSettings; // 会话设置项

    /**
     * An opaque extra string that is copied to and from storage unchanged.
     */
    public String ext;

    /**
     * Neither hidden nor notifyOff is read from or written to ConversationPO by fromPO or toPO.
     */
    public boolean hidden;
    public boolean notifyOff;

    /**
     * Stored codes that match nothing become ConversationType.Unknown and MessageStatus.Unknown
     * rather than failing.
     */
    public static IMConversation fromPO(ConversationPO po) {
        IMConversation imConversation = new IMConversation();
        imConversation.convId = po.getConvId();
        imConversation.convType = ConversationType.fromCode(po.getConvType());
        imConversation.convName = po.getConvName();
        imConversation.avatar = po.getAvatar();
        imConversation.lastMessageId = po.getLastMessageId();
        imConversation.lastUpdateTime = po.getLastUpdateTime();
        imConversation.lastUpdateMessage = po.getLastUpdateMessage();
        imConversation.unreadCount = po.getUnreadCount();
        imConversation.lastUpdateStatus = MessageStatus.fromCode(po.getLastUpdateStatus());
        imConversation.stickyTop = po.isStickyTop();

        // Settings are parsed only when the stored string is not blank; otherwise convSettings
        // stays null. If parsing fails, a ConvSettings is still attached, with remind left at its
        // default of true.
        if (ObjectChecks.isNotBlank(po.getConvSettings())) {
            ConvSettings st = new ConvSettings();
            st.parseJson(po.getConvSettings());
            imConversation.convSettings = st;
        }

        imConversation.ext = po.getExt();

        return imConversation;
    }

    /**
     * Takes the conversation identity from the message's convId, sender nick and avatar. The
     * conversation type reuses the TalkType code as a ConversationType code: C2CTalk (1) becomes
     * SINGLE and C2GTalk (2) becomes GROUP, while LIVETALK (3) and UnKnown (-1) become Unknown.
     */
    public static IMConversation fromMessage(IMMessage message, int unread) {
        IMConversation imConversation = new IMConversation();
        imConversation.convId = message.convId;
        imConversation.convType = ConversationType.fromCode(message.talkType.getCode());
        imConversation.convName = message.fromNick;
        imConversation.avatar = message.avater;
        imConversation.lastMessageId = message.msgId;
        imConversation.lastUpdateMessage = message.content;
        imConversation.lastUpdateTime = message.timestamp;
        imConversation.lastUpdateStatus = message.status;
        // The unread count comes from the caller; stickyTop stays false and convSettings stays
        // null.
        imConversation.unreadCount = unread;

        return imConversation;
    }

    /**
     * Keys the conversation by the given user's uid instead of message.convId, and takes the name
     * and avatar from that user. unreadCount stays 0, and the same code-reuse rule as fromMessage
     * sets the type.
     */
    public static IMConversation fromMessageAndUser(IMMessage message, UserInfo userInfo) {
        IMConversation imConversation = new IMConversation();
        imConversation.convId = userInfo.getUid();
        imConversation.convType = ConversationType.fromCode(message.talkType.getCode());
        imConversation.convName = userInfo.getNick();
        imConversation.avatar = userInfo.getAvatar();
        imConversation.lastMessageId = message.msgId;
        imConversation.lastUpdateMessage = message.content;
        imConversation.lastUpdateTime = message.timestamp;
        imConversation.lastUpdateStatus = message.status;

        return imConversation;
    }


    /**
     * convType and lastUpdateStatus must be non-null because their codes are read unconditionally.
     * setConvSettings is called only when convSettings is present.
     */
    public ConversationPO toPO() {
        ConversationPO po = new ConversationPO();

        po.setConvId(convId);
        po.setConvType(convType.getCode());
        po.setConvName(convName);
        po.setAvatar(avatar);
        po.setLastUpdateTime(lastUpdateTime);
        po.setLastMessageId(lastMessageId);
        po.setLastUpdateMessage(lastUpdateMessage);
        po.setLastUpdateStatus(lastUpdateStatus.getCode());
        po.setUnreadCount(unreadCount);
        po.setStickyTop(stickyTop);
        po.setExt(ext);

        if (ObjectChecks.isNotNull(convSettings)) {
            po.setConvSettings(convSettings.toString());
        }
        return po;
    }

    @Override
    public String toString() {
        return "IMConversation{" +
                "convId=" + convId +
                ", convType=" + convType +
                ", convName='" + convName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", lastMessageId='" + lastMessageId + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", lastUpdateMessage='" + lastUpdateMessage + '\'' +
                ", unreadCount=" + unreadCount +
                ", lastUpdateStatus=" + lastUpdateStatus +
                ", isStickyTop=" + stickyTop +
                ", convSettings=" + convSettings +
                ", ext='" + ext + '\'' +
                '}';
    }
}
