package com.cloud.im.store.dao;

import com.cloud.im.db.dao.AnchorTaskPODao;
import com.cloud.im.IMClientManager;
import com.cloud.im.storage.DaoSessionFactory;
import com.cloud.im.storage.entity.AnchorTaskPO;

/**
 * 按当前用户 UID 打开数据库，管理主播任务 PO。
 */
public class AnchorTaskStore {
    /**
     * Volatile keeps the double-checked lazy initialisation in getInstance from handing out a
     * partly constructed store.
     */
    private static volatile AnchorTaskStore instance;
    private AnchorTaskPODao anchorTaskDao;

    private AnchorTaskStore() {
        // The DAO is fixed to the UID current at construction; after a user switch, call
        // resetInstance so the next getInstance reopens with the new UID.
        anchorTaskDao = DaoSessionFactory.getInstance(IMClientManager.getInstance().getUid()).getDaoSession().getAnchorTaskPODao();
    }

    /** 重置单例。 */
    public static void resetInstance() { instance = null; }

    public static AnchorTaskStore getInstance() {
        if (instance == null) {
            synchronized (AnchorTaskStore.class) {
                if (instance == null) instance = new AnchorTaskStore();
            }
        }
        return instance;
    }

    public void save(AnchorTaskPO po) {
        anchorTaskDao.insertOrReplaceInTx(po);
    }

    /**
     * Returns null when no row matches; greenDAO's unique() throws if more than one row has this
     * uid.
     */
    public AnchorTaskPO getByUid(long uid) {
        return anchorTaskDao.queryBuilder()
                .where(AnchorTaskPODao.Properties.Uid.eq(uid))
                .build().unique();
    }
}
