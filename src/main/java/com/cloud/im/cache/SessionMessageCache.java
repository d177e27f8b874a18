/*
 * Stores and reads conversations through ConversationStore, mostly as direct pass-through calls
 * for unread counts, sticky-top flags and deletions. saveConversation and createMessageWithExtra
 * build an IMConversation from an incoming message, save it with saveOrUpdate and return the
 * object they built. getConversations converts stored records and returns an empty list rather
 * than null. updateLastMessage returns a conversation read back from the store with notifyOff set.
 */
package com.cloud.im.cache;

import com.cloud.im.storage.entity.ConversationPO;
import com.cloud.im.store.dao.ConversationStore;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.List;

/***
 * 会话数据的存储和读取
 */
public class SessionMessageCache {

    private SessionMessageCache() {
        store = ConversationStore.getInstance();
    }

    private ConversationStore store;
    private static volatile SessionMessageCache instance; // 单例实例

    public static void reset() {
        instance = null;
    }

    /**
     * Same double-checked lazy singleton as the other caches; reset only clears the field, so the
     * next call builds a new one.
     */
    public static SessionMessageCache getInstance() {
        if (instance == null) {
            synchronized (SessionMessageCache.class) {
                if (instance == null) {
                    instance = new SessionMessageCache();
                }
            }
        }
        return instance;
    }

    /***
     * 清除未读数量
     */
    public void clearAllUnreadCounts() {
        store.clearUnreadCount();
    }

    /***
     * 根据会话id删除会话
     */
    public void remove(long cid) {
        store.deleteByConvId(cid);
    }

    /***
     * 删除全部会话
     */
    public void clear() {
        store.deleteAll();
    }

    /***
     * 删除过期会话
     */
    public void deleteExpired(int expireMillis) {
        // The age limit in milliseconds is passed on to the store as is.
        store.deleteExpired(expireMillis);
    }

    /***
     * 清除置顶状态
     */
    public void clearStickyTop() {
        store.clearStickyTop();
    }

    /***
     * 根据消息创建会话并保存
     */
    public IMConversation saveConversation(IMMessage message,int unreadDelta) {
        // A null message returns null and writes nothing; unreadDelta is handed to fromMessage for
        // the unread count.
        if (message == null) {
            return null;
        }
        IMConversation conversation = IMConversation.fromMessage(message,unreadDelta);
        store.saveOrUpdate(conversation.toPO());
        // The caller gets the conversation built in memory, not one read back from the store.
        return conversation;
    }

    /***
     * 根据消息和用户信息创建会话并保存
     */
    public IMConversation createMessageWithExtra(IMMessage message, UserInfo callee) {

        // Both the message and the callee are required; if either is null, nothing is saved.
        if (message == null || callee == null) {
            return null;
        }
        IMConversation conversation = IMConversation.fromMessageAndUser(message,callee);
        store.saveOrUpdate(conversation.toPO());
        return conversation;
    }

    /***
     * 获取会话列表
     */
    public List<IMConversation> getConversations(long beforeUpdateTime) {
        List<IMConversation> result = new ArrayList<>();
        // Only conversations matching beforeUpdateTime come back, which the caller can use to page
        // backwards.
        List<ConversationPO> records = store.getConversations(beforeUpdateTime);
        if (ObjectChecks.isNull(records) == false) {
            for (ConversationPO item : records) {
                result.add(IMConversation.fromPO(item));
            }
        }
        return result;
    }

    /***
     * 获取总未读数
     */
    public int getUnreadCount() {
        // This overload covers all conversations; the one taking convId counts a single
        // conversation.
        return store.getTotalUnreadCount() ;
    }

    /***
     * 获取置顶会话数
     */
    public int getStickyTopCount() {
        // Counts the sticky-top conversations.
        return store.countStickyTop() ;
    }

    /***
     * 获取未读数
     */
    public int getUnreadCount(long convId) {
        // The conversation id is passed on to the store as its only argument.
        return store.getUnreadCount(convId) ;
    }

    /***
     * 根据消息更新会话的最后一条消息，返回的会话带有 notifyOff 标记
     */
    public IMConversation updateLastMessage(IMMessage callMsg) {

        if (callMsg == null) {
            return null;
        }
        ConversationPO record = store.updateLastMessage(callMsg);
        if (ObjectChecks.isNotNull(record)) {
            IMConversation chat = IMConversation.fromPO(record);
            // The flag is set after the store call and is not saved back here.
            chat.notifyOff = true;
            return chat;
        }
        return null;
    }

    /***
     * 设置会话置顶
     */
    public void setStickyTop(long convId, boolean stickTop) {
        store.setStickyTop(convId,stickTop);
    }

    /***
     * 根据消息更新会话扩展数据
     */
    public IMConversation updateExtensionData(IMMessage message) {

        // Unlike updateLastMessage, the message is passed without a null check, and the store's
        // result is returned as is.
        return store.updateExtensionData(message);
    }

    /***
     * 设置会话未读数
     */
    public void setUnreadCount(long convId, int unreadCount) {
        store.setUnreadCount(convId, unreadCount);
    }

}
