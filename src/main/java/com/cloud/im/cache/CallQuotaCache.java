/*
 * Persists call quota states through AnchorTaskStore and reads them back by user id, through one
 * lazily built instance. save writes the record first and then caches the same object in
 * ChatSessionManager under its sessionId, so both hold the latest state. getCallQuota never
 * returns null.
 */
package com.cloud.im.cache;

import androidx.annotation.NonNull;

import com.cloud.im.storage.entity.AnchorTaskPO;
import com.cloud.im.store.dao.AnchorTaskStore;
import com.cloud.im.call.state.CallQuotaState;
import com.cloud.im.dispatch.ChatSessionManager;

/***
 * CallQuotaState 数据的存储和读取
 */
public class CallQuotaCache {

    private CallQuotaCache() {
        store = AnchorTaskStore.getInstance();
    }
    private static volatile  CallQuotaCache instance; // 单例实例
    private AnchorTaskStore store;

    public static void reset() {
        instance = null;
    }

    public static CallQuotaCache getInstance() {
        if (instance == null) {
            synchronized (CallQuotaCache.class) {
                if (instance == null) {
                    instance = new CallQuotaCache();
                }
            }
        }
        return instance;
    }

    /***
     * 保存到数据库，并更新会话管理器中的缓存
     */
    public void save(CallQuotaState callQuotaState) {
        if (callQuotaState == null) {
            return;
        }
        // The database write comes first, so if it throws, the session manager cache is left
        // unchanged.
        store.save(callQuotaState.toRecord());
        ChatSessionManager.getInstance().cacheCallQuota(callQuotaState.sessionId,callQuotaState);
    }

    /**
     * 根据用户id查询，不存在时返回新的实体
     */
    @NonNull
    public CallQuotaState getCallQuota(long userId) {

        AnchorTaskPO record = store.getByUid(userId);
        if (record != null) {
            return CallQuotaState.fromRecord(record);
        } else {
            // No stored record gives a new state for this user id, so callers need no null check.
            return new CallQuotaState(userId);
        }
    }
}
