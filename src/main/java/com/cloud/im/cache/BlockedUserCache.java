package com.cloud.im.cache;

import com.cloud.im.storage.entity.IMBlackPO;
import com.cloud.im.store.dao.IMBlackStore;
import com.cloud.im.message.BlockedUser;

import java.util.ArrayList;
import java.util.List;

/***
 * 联系人数据的存储和读取
 */
public class BlockedUserCache {

    /**
     * Every read and write goes through this store instance.
     */
    private BlockedUserCache() {
        store = IMBlackStore.getInstance();
    }

    /**
     * Volatile for the double-checked lock below.
     */
    private static volatile BlockedUserCache instance; // 单例实例
    private IMBlackStore store;

    public static void reset() {
        // The next getInstance() builds a new cache and fetches the store again.
        instance = null;
    }

    public static BlockedUserCache getInstance() {
        if (instance == null) {
            synchronized (BlockedUserCache.class) {
                if (instance == null) {
                    instance = new BlockedUserCache();
                }
            }
        }
        return instance;
    }

    /***
     * 根据用户id删除联系人
     */
    public void delete(long userId) {
        store.deleteByUserId(userId);
    }

    /***
     * 保存联系人信息
     */
    public void update(BlockedUser blockedUser) {
        if (blockedUser == null) {
            return;
        }
        store.save(blockedUser.toPO());
    }

    /***
     * 获取全部联系人
     */
    public List<BlockedUser> getAll() {
        List<BlockedUser> result = new ArrayList<>();
        List<IMBlackPO> records = store.getAll();
        for (IMBlackPO item : records) {
            result.add(BlockedUser.fromPO(item));
        }
        return result;
    }

    /***
     * 清空后重新保存全部联系人
     */
    public void saveAll(List<BlockedUser> blockedUsers) {
        if (blockedUsers == null) {
            return;
        }
        // Every blocked user is converted before anything is deleted, so a failing toPO() leaves
        // the stored blocked users as they were.
        List<IMBlackPO> records = new ArrayList<>();
        for (BlockedUser item : blockedUsers) {
            records.add(item.toPO());
        }
        // A null list changes nothing, but an empty list clears every stored blocked user.
        store.deleteAll();
        store.saveAll(records);
    }
}
