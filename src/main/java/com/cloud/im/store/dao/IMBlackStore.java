package com.cloud.im.store.dao;

import com.cloud.im.db.dao.IMBlackPODao;
import com.cloud.im.IMClientManager;
import com.cloud.im.storage.DaoSessionFactory;
import com.cloud.im.storage.entity.IMBlackPO;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * 按当前用户 UID 打开数据库，管理 IM 黑名单 PO 的增删查。
 */
public class IMBlackStore {
    private static volatile IMBlackStore instance;
    private IMBlackPODao imBlackDao;

    /**
     * Bound to the UID at construction time; resetInstance lets the next getInstance pick up the
     * current UID.
     */
    private IMBlackStore() {
        imBlackDao = DaoSessionFactory.getInstance(IMClientManager.getInstance().getUid()).getDaoSession().getIMBlackPODao();
    }

    /** 重置单例。 */
    public static void resetInstance() { instance = null; }

    public static IMBlackStore getInstance() {
        if (instance == null) {
            synchronized (IMBlackStore.class) {
                if (instance == null) instance = new IMBlackStore();
            }
        }
        return instance;
    }

    /**
     * The bulk delete leaves already-loaded POs in the DAO's identity scope.
     */
    public void deleteByUserId(long userId){
        imBlackDao.queryBuilder()
                .where(IMBlackPODao.Properties.UserId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /** 删除全部黑名单。 */
    public void deleteAll() {
        imBlackDao.deleteAll();
    }

    /** 插入或替换黑名单 PO。 */
    public void save(IMBlackPO po) {
        imBlackDao.insertOrReplaceInTx(po);
    }

    /** 批量插入或替换黑名单 PO。 */
    public void saveAll(List<IMBlackPO> managers) {
        // All rows are written in a single transaction.
        imBlackDao.insertOrReplaceInTx(managers);
    }

    /** 查询全部黑名单。 */
    public List<IMBlackPO> getAll() {
        // Always returns a new, non-null list, empty when there are no rows.
        List<IMBlackPO> result = new ArrayList<>();
        List<IMBlackPO> list = imBlackDao.queryBuilder()
                .list();
        if (ObjectChecks.isNotEmptyCollection(list)) {
            result.addAll(list);
        }
        return result;
    }
}
