package com.cloud.im.store.dao;

import androidx.annotation.NonNull;

import com.cloud.im.db.dao.IMMessagePODao;
import com.cloud.im.IMClientManager;
import com.cloud.im.storage.DaoSessionFactory;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 按当前用户 UID 打开数据库，管理 IM 消息 PO 的持久化：存在判断、批量插入、过期清理、按会话查询及按类型统计。
 */
public class MessageStore {
    private static volatile MessageStore instance;
    private IMMessagePODao messageDao;

    private MessageStore() {
        // Bound to the UID at construction time; resetInstance lets the next getInstance pick up
        // the current UID.
        messageDao = DaoSessionFactory.getInstance(IMClientManager.getInstance().getUid()).getDaoSession().getIMMessagePODao();
    }

    /** 重置单例。 */
    public static void resetInstance() { instance = null; }

    public static MessageStore getInstance() {
        if (instance == null) {
            synchronized (MessageStore.class) {
                if (instance == null) instance = new MessageStore();
            }
        }
        return instance;
    }

    /** 判断消息 ID 是否已存在。
     */
    public boolean existsMsgId(String msgId) {
        // unique() throws if more than one row shares this msgId.
        IMMessagePO message = messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build().unique();
        return message != null;
    }

    /** 删除指定会话的所有消息。 */
    public void deleteByConvId(long convId) {
        // The bulk delete leaves already-loaded POs in the DAO's identity scope.
        messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /** 清空消息表。 */
    public void deleteAll() {
        messageDao.deleteAll();
    }

    /** 按过期毫秒数清理指定会话中时间戳低于阈值的消息。 */
    public void deleteExpired(List<Long> convId, int expireMillis) {
        if (convId == null) {
            return;
        }
        // Only the listed conversations are touched. The cutoff is now minus the given
        // milliseconds, so 3600000 removes messages older than one hour.
        messageDao.queryBuilder().where(IMMessagePODao.Properties.ConvId.in(convId),IMMessagePODao.Properties.Timestamp.lt(System.currentTimeMillis() - expireMillis))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /** 插入或替换消息 PO。 */
    public void save(IMMessagePO messagePO) {
        // Unlike saveAll, this writes without an explicit transaction.
        messageDao.insertOrReplace(messagePO);
    }

    /** 批量插入或替换消息 PO 列表。 */
    public void saveAll(List<IMMessagePO> messagePOList) {
        // The whole list is written in one transaction.
        messageDao.insertOrReplaceInTx(messagePOList);
    }

    /**
     * 拉取指定会话中图片消息的图片扩展数据列表。
     */
    public List<MsgPictureEntity> getImageExtensions(long convId) {
        List<IMMessagePO> list = messageDao.queryBuilder()
                .where(
                        IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.MsgType.eq(MessageType.IMAGE.getCode())
                )
                .build().list();
        List<MsgPictureEntity> extensions = new ArrayList<>();
        if (list != null) {
            for (IMMessagePO messagePO : list) {
                // Only extension data that converts to MsgPictureEntity is collected; other IMAGE
                // rows are skipped.
                IMMessage message = IMMessage.fromPO(messagePO);
                MsgExtensionData data = message.extensionData;
                if (data instanceof MsgPictureEntity) {
                    extensions.add((MsgPictureEntity)data);
                }
            }
        }
        return extensions;
    }

    /**
     * 按时间戳游标分页拉取消息，每页 20 条，结果按时间正序返回。
     *
     * @param before 时间戳游标（&lt;=0 表示不限）
     */
    public List<IMMessagePO> getMessages(long convId, long before) {
        List<IMMessagePO> result = new ArrayList<>();
        QueryBuilder<IMMessagePO> queryBuilder = messageDao.queryBuilder();
        if (before > 0) {
            queryBuilder.where(IMMessagePODao.Properties.ConvId.eq(convId),IMMessagePODao.Properties.Timestamp.lt(before));
        } else {
            queryBuilder.where(IMMessagePODao.Properties.ConvId.eq(convId));
        }
        // Sorting newest first and then limiting picks the 20 latest messages before the cursor.
        // Seq breaks timestamp ties. To page further back, pass the first timestamp of the
        // returned page as the next before.
        queryBuilder.orderDesc(IMMessagePODao.Properties.Timestamp, IMMessagePODao.Properties.Seq);
        queryBuilder.limit(20);
        List<IMMessagePO> list = queryBuilder.list();
        if (!ObjectChecks.isEmptyCollection(list)) {
            // Reversed so callers get ascending time order.
            Collections.reverse(list);
            result.addAll(list);
        }
        return result;
    }

    /**
     * 按会话、方向、消息类型查询最后一条消息（按时间/序号倒序取 1 条）。
     */
    public IMMessagePO getLastMessage(long convId, MessageDirection direction, MessageType messageType) {
        // A null direction or type returns null instead of querying.
        if (direction == null || messageType == null) {
            return null;
        }

        QueryBuilder<IMMessagePO> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(
                IMMessagePODao.Properties.ConvId.eq(convId),
                IMMessagePODao.Properties.Direction.eq(direction.getCode()),
                IMMessagePODao.Properties.MsgType.eq(messageType.getCode())
        );
        queryBuilder.orderDesc(IMMessagePODao.Properties.Timestamp, IMMessagePODao.Properties.Seq);
        queryBuilder.limit(1);
        // With limit 1, unique() returns either the single newest row or null.
        return queryBuilder.unique();
    }

    /** 查询指定会话中最后一条发送方向、状态为已收的 TIPS 消息。 */
    public IMMessagePO getLastTips(long convId) {
        // Only SEND-direction TIPS rows with a RECV_UNREADED or RECV_READED status match. The
        // newest by timestamp wins.
        return messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.Direction.eq(MessageDirection.SEND.getCode()),
                        IMMessagePODao.Properties.Status.in(MessageStatus.RECV_UNREADED.getCode(), MessageStatus.RECV_READED.getCode()),
                        IMMessagePODao.Properties.MsgType.in(MessageType.TIPS.getCode()))
                .orderDesc(IMMessagePODao.Properties.Timestamp)
                .limit(1)
                .build()
                .unique();
    }

    /** 按 ID 查询本地消息。 */
    public IMMessagePO getByMsgId(String messageId){
        // A null id returns null without querying.
        if(messageId == null){
            return null;
        }
        return messageDao.queryBuilder().where(IMMessagePODao.Properties.MsgId.eq(messageId)).build().unique();
    }

    /** 统计时间区间内状态为已收的消息条数；types 为空时不限消息类型。 */
    public long countMessages(long convId, @NonNull MessageDirection direction, @NonNull MessageType[] types, long startTime, long endTime) {
        List<Integer> codeList = new ArrayList<>();
        // Both bounds are exclusive: startTime < timestamp < endTime. An empty types array drops
        // the type filter rather than matching nothing.
        if (types.length > 0){
            for (MessageType type : types){
                codeList.add(type.getCode());
            }
            return messageDao.queryBuilder()
                    .where(IMMessagePODao.Properties.ConvId.eq(convId),
                            IMMessagePODao.Properties.Direction.eq(direction.getCode()),
                            IMMessagePODao.Properties.Status.in(MessageStatus.RECV_UNREADED.getCode(), MessageStatus.RECV_READED.getCode()),
                            IMMessagePODao.Properties.Timestamp.gt(startTime),
                            IMMessagePODao.Properties.Timestamp.lt(endTime),
                            IMMessagePODao.Properties.MsgType.in(codeList)
                    )
                    .orderDesc(IMMessagePODao.Properties.Timestamp)
                    .count();
        }
        return messageDao.queryBuilder().where(
                IMMessagePODao.Properties.ConvId.eq(convId),
                IMMessagePODao.Properties.Direction.eq(direction.getCode()),
                IMMessagePODao.Properties.Status.in(MessageStatus.RECV_UNREADED.getCode(), MessageStatus.RECV_READED.getCode()),
                IMMessagePODao.Properties.Timestamp.gt(startTime),
                IMMessagePODao.Properties.Timestamp.lt(endTime)
        )
        .orderDesc(IMMessagePODao.Properties.Timestamp)
        .count();
    }

    /** 按类型查询时间区间内状态为已收的消息。 */
    public List<IMMessagePO> getMessagesByTypes(long convId, @NonNull MessageDirection direction, @NonNull MessageType[] types, long startTime, long endTime) {
        List<Integer> codeList = new ArrayList<>();
        // Unlike countMessages, an empty types array still applies the type filter, with an empty
        // code list.
        if (types.length > 0){
            for (MessageType type : types){
                codeList.add(type.getCode());
            }
        }
        return messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.Direction.eq(direction.getCode()),
                        IMMessagePODao.Properties.Status.in(MessageStatus.RECV_UNREADED.getCode(), MessageStatus.RECV_READED.getCode()),
                        IMMessagePODao.Properties.Timestamp.gt(startTime),
                        IMMessagePODao.Properties.Timestamp.lt(endTime),
                        IMMessagePODao.Properties.MsgType.in(codeList)
                )
                .orderDesc(IMMessagePODao.Properties.Timestamp)
                .build().list();
    }

    /** 查询最近 7 天内收到的礼物消息。 */
    public List<IMMessagePO> getRecentGifts(long convId) {
        return messageDao.queryBuilder().where(
                IMMessagePODao.Properties.ConvId.eq(convId),
                IMMessagePODao.Properties.Direction.eq(MessageDirection.RECV.getCode()),
                IMMessagePODao.Properties.Timestamp.gt(System.currentTimeMillis() - 7*24*60*60*1000),
                IMMessagePODao.Properties.MsgType.eq(MessageType.GIFT.getCode())
        )
        .orderDesc(IMMessagePODao.Properties.Timestamp)
        .build()
        .list();
    }

    /** 查询最近 24 小时内的通话记录消息（取消/拒绝/结束），最多 10 条。 */
    public List<IMMessagePO> getRecentCallRecords(long convId){
        return messageDao.queryBuilder().where(
                        IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.Timestamp.gt(System.currentTimeMillis() - 24*60*60*1000),
                        IMMessagePODao.Properties.MsgType.in(MessageType.MEDIA_CALL_CANCEL.getCode(),
                                MessageType.MEDIA_CALL_DECLINE.getCode(),MessageType.MEDIA_CALL_END.getCode())
                )
                .orderDesc(IMMessagePODao.Properties.Timestamp)
                .limit(10)
                .build()
                .list();
    }

    /** 返回列表中已存在于本地的消息 ID。 */
    public List<String> getMsgIdsIn(List<String> msgIds){
        // Each existing id appears once per matching row. Order follows the query, not the input
        // list.
        List<IMMessagePO> messageList = messageDao.queryBuilder().where(IMMessagePODao.Properties.MsgId.in(msgIds)).build().list();
        List<String> exist = new ArrayList<>();
        if (messageList != null){
            for (IMMessagePO messagePO : messageList){
                exist.add(messagePO.getMsgId());
            }
        }
        return exist;
    }

    /** 将消息的扩展数据写回对应记录。 */
    public void updateExtensionData(IMMessage message){
        // Messages without extension data are left untouched.
        if (message == null || message.extensionData == null){
            return;
        }

        IMMessagePO messagePO = messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(message.msgId))
                .build().unique();
        if (messagePO != null){
            // Stored as the text form returned by getText().
            messagePO.setExtra(message.extensionData.getText());
            messageDao.update(messagePO);
        }
    }

    /** 更新指定消息的状态；seq &gt; 0 时同时写入服务端序号。 */
    public void updateStatus(String msgId, long seq, MessageStatus status){
        IMMessagePO messagePO = messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build().unique();
        if (messagePO != null){
            // A value of seq <= 0 keeps the stored seq. status must not be null.
            if (seq > 0){
                messagePO.setSeq(seq);
            }
            messagePO.setStatus(status.getCode());
            messageDao.update(messagePO);
        }
    }

    /** 将消息标记为撤回。 */
    public void markRecalled(String msgId){
        IMMessagePO messagePO = messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build().unique();
        if (messagePO != null){
            // Only the type and the translate state change; the content and other fields stay as
            // stored.
            messagePO.setMsgType(MessageType.RECALL.getCode());
            messagePO.setTranslateState(0);
            messageDao.update(messagePO);
        }
    }

    /** 清除指定消息的输入中标记。 */
    public void clearTyping(String msgId){
        IMMessagePO messagePO = messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build().unique();
        if (messagePO != null){
            messagePO.setTyping(false);
            messagePO.setTypingTime(0);
            messageDao.update(messagePO);
        }
    }

    /** 更新指定消息的翻译状态与翻译内容。 */
    public void updateTranslation(String msgId, int translateState, String translatedContent){
        IMMessagePO messagePO = messageDao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build().unique();
        if (messagePO != null){
            // Stored in the translateState and translatedContent columns.
            messagePO.setTranslateState(translateState);
            messagePO.setTranslatedContent(translatedContent);
            messageDao.update(messagePO);
        }
    }

}
