package com.cloud.im.store.dao;

import android.database.Cursor;

import com.cloud.im.db.dao.IMConversationPODao;
import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.storage.DaoSessionFactory;
import com.cloud.im.storage.entity.ConversationPO;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.ConversationType;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 按当前用户 UID 打开数据库，管理会话的未读、置顶、更新与删除。
 */
public class ConversationStore {
    private static volatile ConversationStore instance;
    private IMConversationPODao conversationDao;

    private ConversationStore() {
        // Bound to the UID at construction time; resetInstance lets the next getInstance pick up
        // the current UID.
        conversationDao = DaoSessionFactory.getInstance(IMClientManager.getInstance().getUid()).getDaoSession().getIMConversationPODao();
    }

    /** 重置单例。 */
    public static void resetInstance() { instance = null; }

    public static ConversationStore getInstance() {
        if (instance == null) {
            synchronized (ConversationStore.class) {
                if (instance == null) instance = new ConversationStore();
            }
        }
        return instance;
    }

    /** 清空表中所有会话的未读数。 */
    public void clearUnreadCount() {
        try {
            // Raw SQL skips the DAO, so POs already loaded keep their old unread counts; failures
            // are only logged.
            conversationDao.getDatabase().execSQL("UPDATE conversation SET " + IMConversationPODao.Properties.UnreadCount.columnName + " = 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 删除指定 ConvId 的会话及其消息。 */
    public void deleteByConvId(long convId) {
        // Messages are removed before the conversation row. If the second delete throws, the
        // messages are already gone.
        MessageStore.getInstance().deleteByConvId(convId);
        conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /** 删除全部会话及消息。 */
    public void deleteAll() {
        MessageStore.getInstance().deleteAll();
        conversationDao.deleteAll();
    }

    /** 按过期毫秒数删除过期会话及其关联消息。 */
    public void deleteExpired(int expireMillis) {
        QueryBuilder<ConversationPO> queryBuilder = conversationDao.queryBuilder();
        // The value is subtracted from the current time as milliseconds. For example, 86400000
        // selects rows whose LastUpdateTime is more than one day old.
        queryBuilder.where(IMConversationPODao.Properties.LastUpdateTime.lt(System.currentTimeMillis() - expireMillis));
        List<ConversationPO> conversationPOS = queryBuilder.list();
        List<Long> keys = new ArrayList<>();
        if(!ObjectChecks.isEmptyCollection(conversationPOS)){
            for (ConversationPO po : conversationPOS) {
                keys.add(po.getConvId());
            }
        }
        // An empty key list is still passed on; only a null list makes MessageStore return early.
        MessageStore.getInstance().deleteExpired(keys, expireMillis);
        conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.LastUpdateTime.lt(System.currentTimeMillis() - expireMillis))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /** 清空所有会话的置顶标记。 */
    public void clearStickyTop() {
        try {
            // Raw SQL, so cached POs keep their old sticky flag; exceptions are only logged.
            conversationDao.getDatabase().execSQL("UPDATE conversation SET " + IMConversationPODao.Properties.IsStickyTop.columnName + " = 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 插入或更新会话；已存在时累加未读数并刷新最后消息等字段。 */
    public void saveOrUpdate(ConversationPO conversationPO) {
        ConversationPO po = conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(conversationPO.getConvId()))
                .build().unique();
        // For an existing row, the incoming unread count is a delta. A stored count of 3 plus an
        // incoming 2 gives 5. Fields not copied here, such as type and sticky flag, keep their
        // stored values.
        if (po != null) {
            po.setLastMessageId(conversationPO.getLastMessageId());
            po.setConvName(conversationPO.getConvName());
            po.setAvatar(conversationPO.getAvatar());
            po.setLastUpdateMessage(conversationPO.getLastUpdateMessage());
            po.setLastUpdateStatus(conversationPO.getLastUpdateStatus());
            po.setLastUpdateTime(conversationPO.getLastUpdateTime());
            po.setUnreadCount(po.getUnreadCount() + conversationPO.getUnreadCount());
            conversationDao.update(po);
        } else {
            conversationDao.insert(conversationPO);
        }
    }

    /** 统计 type=SINGLE 的所有会话未读数合计。 */
    public int getTotalUnreadCount() {
        Cursor cursor = null;
        try {
            // Only SINGLE conversations count. SUM over no matching rows still returns one row
            // holding NULL.
            cursor = conversationDao.getDatabase().rawQuery(
                    "SELECT SUM(" + IMConversationPODao.Properties.UnreadCount.columnName + ") FROM conversation WHERE " + IMConversationPODao.Properties.Type.columnName + " = ?",
                    new String[]{String.valueOf(ConversationType.SINGLE.getCode())});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Also returned when the query throws.
        return 0;
    }

    /**
     * 分页查询会话列表，按置顶、更新时间倒序。
     *
     * @param beforeUpdateTime 分页游标；&lt;=0 时不限制，&gt;0 时只取 LastUpdateTime 小于该值的会话。
     */
    public List<ConversationPO> getConversations(long beforeUpdateTime) {
        List<ConversationPO> result = new ArrayList<>();
        QueryBuilder<ConversationPO> queryBuilder = conversationDao.queryBuilder();
        if (beforeUpdateTime > 0) {
            queryBuilder.where(IMConversationPODao.Properties.LastUpdateTime.lt(beforeUpdateTime));
        }
        // Pinned conversations come first; within each group, the latest LastUpdateTime comes
        // first.
        queryBuilder.orderDesc(IMConversationPODao.Properties.IsStickyTop, IMConversationPODao.Properties.LastUpdateTime);
        List<ConversationPO> list = queryBuilder.list();
        if (!ObjectChecks.isEmptyCollection(list)) {
            result.addAll(list);
        }
        return result;
    }

    /** 置顶会话的数量。 */
    public int countStickyTop() {
        int count = 0;
        QueryBuilder<ConversationPO> queryBuilder = conversationDao.queryBuilder();
        // Loads every pinned row just to count them.
        queryBuilder.where(IMConversationPODao.Properties.IsStickyTop.eq(true));
        List<ConversationPO> list = queryBuilder.list();
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    /** 查询指定会话的未读数。 */
    public int getUnreadCount(long convId) {
        // Returns 0 both for a zero count and for an unknown conversation.
        ConversationPO po = conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .build().unique();
        if (po != null) {
            return po.getUnreadCount();
        }
        return 0;
    }

    /** 将消息写入会话的最后一条消息；消息未变化或会话不存在时返回 null。 */
    public ConversationPO updateLastMessage(IMMessage message) {
        ConversationPO po = conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(message.convId))
                .build().unique();
        if (po != null) {
            // A null return means either that the last message is unchanged or that the
            // conversation is missing. Callers can't tell which.
            if (po.getLastMessageId() != null && po.getLastMessageId().equals(message.msgId)) {
                return null;
            }

            po.setLastMessageId(message.msgId);
            po.setLastUpdateMessage(message.content);
            po.setLastUpdateTime(message.timestamp);
            // message.status must not be null.
            po.setLastUpdateStatus(message.status.getCode());
            conversationDao.update(po);
            return po;
        }
        return null;
    }

    /** 设置指定会话的置顶标记。 */
    public void setStickyTop(long convId, boolean isTop) {
        ConversationPO po = conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .build().unique();
        if (po != null) {
            po.setStickyTop(isTop);
            conversationDao.update(po);
        }
    }

    /** 根据消息的扩展数据更新会话展示内容。 */
    public IMConversation updateExtensionData(IMMessage message) {
        if (message == null) return null;
        // Matching on LastMessageId means only a conversation whose latest message is this one
        // gets updated. Older messages return null.
        ConversationPO conv = conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.LastMessageId.eq(message.msgId))
                .build().unique();
        if (conv != null && conv.getLastMessageId() != null && conv.getLastMessageId().equals((message.msgId))) {
            conv.setLastUpdateMessage(IMConfig.socketFactory.getMessageContent(message.msgType, message));
            conversationDao.update(conv);
            return IMConversation.fromPO(conv);
        }
        return null;
    }

    /** 直接设置未读数（清零或覆盖）。 */
    public void setUnreadCount(long convId, int unreadCount) {
        ConversationPO po = conversationDao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .build().unique();
        if (po != null) {
            po.setUnreadCount(unreadCount);
            conversationDao.update(po);
        }
    }

}
