/*
 * Reads and writes chat messages through MessageStore, mostly converting between IMMessagePO
 * records and IMMessage objects with toPO and fromPO. Single-message lookups return null when
 * nothing is found, list queries return an empty list, and writes ignore null input. filterHidden
 * drops already stored messages and call cancel, decline and end messages from an incoming batch
 * with a single store lookup. findFirstUnshownEffect picks one gift effect to return and writes
 * the other unshown effects back as shown through updateMessage.
 */
package com.cloud.im.cache;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.store.dao.MessageStore;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.List;

/***
 * 聊天消息的存储和读取
 */
public class MessageCache {

    private MessageCache() {
        store = MessageStore.getInstance();
    }

    private MessageStore store;
    private static volatile MessageCache instance; // 单例实例

    /**
     * The next getInstance call builds a new MessageCache, which fetches
     * MessageStore.getInstance() again.
     */
    public static void reset() {
        instance = null;
    }


    /**
     * The volatile field and second null check inside the lock stop two threads that both saw null
     * from building two instances.
     */
    public static MessageCache getInstance() {
        if (instance == null) {
            synchronized (MessageCache.class) {
                if (instance == null) {
                    instance = new MessageCache();
                }
            }
        }
        return instance;
    }

    /***
     * 判断是否存在
     */
    public boolean exists(IMMessage message) {
        if (message == null) {
            return false;
        }
        return store.existsMsgId(message.msgId);
    }

    /***
     * 过滤掉本地已存在的消息以及通话取消、拒绝、结束消息
     */
    public List<IMMessage> filterHidden(List<IMMessage> messages) {

        // messages must not be null; the loop below would throw NullPointerException.
        List<IMMessage> visible = new ArrayList<>();
        List<String> msgIds = new ArrayList<>();
        for(IMMessage item: messages) {
            msgIds.add(item.msgId);
        }
        // All ids go to the store in one query instead of one query per message.
        List<String> storedMsgIds = store.getMsgIdsIn(msgIds);

        for(IMMessage item: messages) {
            // Only stored ids are checked, so two unstored messages with the same id in one batch
            // are both kept.
            if (storedMsgIds.contains(item.msgId) == true) {
                continue;
            }
            // Call cancel, decline and end messages are dropped even when they are not stored yet.
            if (item.msgType == MessageType.MEDIA_CALL_CANCEL
                    || item.msgType == MessageType.MEDIA_CALL_DECLINE
                    || item.msgType == MessageType.MEDIA_CALL_END) {
                continue;
            }
            visible.add(item);
        }
        return visible;
    }

    /***
     * 找到第一条未展示的礼物消息，其余未展示的标记为已展示
     */
    public IMMessage findFirstUnshownEffect(long cid) {

        // Example: gifts A with a blank effect, B and C with unshown effects, and D already shown
        // return B; C is marked shown and saved, while A and D are skipped. "First" follows the
        // order getRecentGifts returns.
        IMMessage effect = null;
        List<IMMessagePO> messages = store.getRecentGifts(cid);
        // A null gift list returns null without touching anything.
        if (ObjectChecks.isNull(messages) == true) {
            return effect;
        }
        for (IMMessagePO item: messages) {

            IMMessage element = IMMessage.fromPO(item);
            if (element.extensionData instanceof MsgGiftEntity) {

                MsgGiftEntity giftMessage = (MsgGiftEntity)element.extensionData;
                if (ObjectChecks.isNotBlank(giftMessage.effect) == false) {
                    continue;
                }
                if (giftMessage.isDynamicShowed == true) {
                    continue;
                }
                if (effect == null) {
                    effect = element;
                    continue;
                }
                // The returned message keeps isDynamicShowed false; only later matches are written
                // back.
                giftMessage.isDynamicShowed = true;
                updateMessage(element);
            }
        }
        return effect;
    }

    /***
     * 根据会话id、消息方向、消息类型查询最后一条消息
     */
    public IMMessage getLastMessage(long convId,MessageDirection direction, MessageType msgType) {

        IMMessagePO message = store.getLastMessage(convId,direction,msgType);
        if (ObjectChecks.isNotNull(message)) {
            return IMMessage.fromPO(message);
        }
        return null;
    }

    /***
     * 查询最后一条提示消息
     */
    public IMMessage getLastTips(long convId) {

        // The conversation id is passed on to the store, which returns its last tips message.
        IMMessagePO message = store.getLastTips(convId);
        if (ObjectChecks.isNotNull(message)) {
            return IMMessage.fromPO(message);
        }
        return null;
    }

    /***
     * 根据消息id获取单条消息
     */
    public IMMessage getByMsgId(String msgId) {
        IMMessagePO message = store.getByMsgId(msgId);
        if (ObjectChecks.isNotNull(message)) {
            return IMMessage.fromPO(message);
        }
        return null;
    }

    /***
     * 统计指定方向和类型的消息数
     */
    public long countByTypes(long cid, MessageDirection direction, MessageType[] types, long startTime, long endTime) {

        // A null direction or types gives 0 without a store query; an empty types array is still
        // passed to the store.
        if (direction == null || types == null) {
            return 0;
        }
        return store.countMessages(cid,direction,types, startTime,endTime);
    }

    /***
     * 获取指定方向和类型的消息
     */
    public List<IMMessage> getByTypes(long cid, MessageDirection direction, MessageType[] types, long startTime, long endTime) {
        List<IMMessage> result = new ArrayList<>();
        // The result is never null; null arguments give an empty list.
        if (direction == null || types == null) {
            return result;
        }
        List<IMMessagePO> messages = store.getMessagesByTypes(cid, direction, types, startTime, endTime);
        if (ObjectChecks.isNull(messages) == false) {
            for (IMMessagePO item: messages) {
                result.add(IMMessage.fromPO(item));
            }
        }
        return result;
    }

    /***
     * 查询最近通话记录
     */
    public List<IMMessage> getRecentCallRecords(long convId) {
        List<IMMessage> result = new ArrayList<>();
        List<IMMessagePO> messages = store.getRecentCallRecords(convId);
        if (ObjectChecks.isNull(messages) == false) {
            for (IMMessagePO item: messages) {
                result.add(IMMessage.fromPO(item));
            }
        }
        return result;
    }

    /***
     * 保存单条消息
     */
    public void saveMessage(IMMessage message) {

        if (message == null) {
            return;
        }
        // Converts the message and saves it to the store.
        store.save(message.toPO());
    }

    /***
     * 保存多条消息
     */
    public void saveMessages(List<IMMessage> messages) {

        if (messages == null) {
            return;
        }
        // All messages are converted before saveAll, so a failing toPO throws before anything is
        // written.
        List<IMMessagePO> items = new ArrayList();
        for (IMMessage item: messages) {
            items.add(item.toPO());
        }
        store.saveAll(items);
    }

    /***
     * 获取会话的本地消息记录
     */
    public List<IMMessage> getRange(long convId, long before) {

        List<IMMessage> result = new ArrayList<>();
        List<IMMessagePO> messages = store.getMessages(convId,before);
        if (ObjectChecks.isNull(messages) == false) {
            for (IMMessagePO item: messages) {
                result.add(IMMessage.fromPO(item));
            }
        }
        return result;
    }

    /***
     * 获取会话中的图片消息数据
     */
    public List<MsgPictureEntity> getPictureEntities(long convId) {
        // These entities come straight from the store without the fromPO conversion used
        // elsewhere.
        return store.getImageExtensions(convId);
    }

    /***
     * 更新消息扩展数据
     */
    public void updateMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        // The whole message goes to the store, which decides which fields it writes.
        store.updateExtensionData(message);
    }

    /***
     * 更新消息状态
     */
    public void updateStatus( String msgId, long seq, MessageStatus status) {

        if (msgId == null || status == null) {
            return;
        }
        // The status is stored for the message id; a seq above 0 is stored as well.
        store.updateStatus(msgId,seq,status);
    }

    /***
     * 将消息标记为已撤回
     */
    public void markRecalled(String msgId) {
        if (msgId == null) {
            return;
        }
        store.markRecalled(msgId);
    }

    /***
     * 清除消息的输入中标记
     */
    public void clearTyping(String msgId) {
        if (msgId == null) {
            return;
        }
        store.clearTyping(msgId);
    }

    /***
     * 更新消息的翻译状态和翻译内容
     */
    public void updateTranslate(IMMessage message) {
        if (message == null) {
            return;
        }
        // Only the message id and the two translation fields are passed, not the whole message.
        store.updateTranslation(message.msgId, message.tranlateState, message.tranlatedContent);
    }
}
