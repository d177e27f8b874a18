/*
 * Holds one DAO for each of the five tables, built from per-session copies of the configs
 * DaoMaster registered. The constructor clones each config, gives the clone an identity scope of
 * the requested type and builds the DAO on it. It then registers the DAO under its entity class so
 * the base session's generic methods can route entities to it. clearIdentityScope empties these
 * per-session caches, and the getters return the same DAO instances for the session's whole
 * lifetime.
 */
package com.cloud.im.db.dao;

import com.cloud.im.storage.entity.AnchorTaskPO;
import com.cloud.im.storage.entity.ConversationPO;
import com.cloud.im.storage.entity.IMBlackPO;
import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.storage.entity.IMUserPO;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session; clearIdentityScope reaches each identity scope through
     * them.
     */
    private final DaoConfig anchorTaskPODaoConfig;
    private final DaoConfig iMBlackPODaoConfig;
    private final DaoConfig iMConversationPODaoConfig;
    private final DaoConfig iMMessagePODaoConfig;
    private final DaoConfig iMUserPODaoConfig;

    private final AnchorTaskPODao anchorTaskPODao;
    private final IMBlackPODao iMBlackPODao;
    private final IMConversationPODao iMConversationPODao;
    private final IMMessagePODao iMMessagePODao;
    private final IMUserPODao iMUserPODao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session: sessions made from the same DaoMaster
        // share the table metadata but not cached entities. A DAO class missing from the map makes
        // get return null, and clone then throws.
        anchorTaskPODaoConfig = daoConfigMap.get(AnchorTaskPODao.class).clone();
        anchorTaskPODaoConfig.initIdentityScope(type);

        iMBlackPODaoConfig = daoConfigMap.get(IMBlackPODao.class).clone();
        iMBlackPODaoConfig.initIdentityScope(type);

        iMConversationPODaoConfig = daoConfigMap.get(IMConversationPODao.class).clone();
        iMConversationPODaoConfig.initIdentityScope(type);

        iMMessagePODaoConfig = daoConfigMap.get(IMMessagePODao.class).clone();
        iMMessagePODaoConfig.initIdentityScope(type);

        iMUserPODaoConfig = daoConfigMap.get(IMUserPODao.class).clone();
        iMUserPODaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config and this session, so it uses this session's
        // identity scope.
        anchorTaskPODao = new AnchorTaskPODao(anchorTaskPODaoConfig, this);
        iMBlackPODao = new IMBlackPODao(iMBlackPODaoConfig, this);
        iMConversationPODao = new IMConversationPODao(iMConversationPODaoConfig, this);
        iMMessagePODao = new IMMessagePODao(iMMessagePODaoConfig, this);
        iMUserPODao = new IMUserPODao(iMUserPODaoConfig, this);

        // Registration maps an entity class to its DAO, which lets the base session's generic
        // insert, update, delete and load calls pick the right table from the object's class.
        registerDao(AnchorTaskPO.class, anchorTaskPODao);
        registerDao(IMBlackPO.class, iMBlackPODao);
        // ConversationPO is the entity class handled by IMConversationPODao, so the key here does
        // not match the DAO's name.
        registerDao(ConversationPO.class, iMConversationPODao);
        registerDao(IMMessagePO.class, iMMessagePODao);
        registerDao(IMUserPO.class, iMUserPODao);
    }
    
    /**
     * Empties the cache of every one of the five configs, so later loads build new objects from
     * the database rather than returning cached instances.
     */
    public void clearIdentityScope() {
        anchorTaskPODaoConfig.clearIdentityScope();
        iMBlackPODaoConfig.clearIdentityScope();
        iMConversationPODaoConfig.clearIdentityScope();
        iMMessagePODaoConfig.clearIdentityScope();
        iMUserPODaoConfig.clearIdentityScope();
    }

    public AnchorTaskPODao getAnchorTaskPODao() {
        return anchorTaskPODao;
    }

    public IMBlackPODao getIMBlackPODao() {
        return iMBlackPODao;
    }

    public IMConversationPODao getIMConversationPODao() {
        return iMConversationPODao;
    }

    public IMMessagePODao getIMMessagePODao() {
        return iMMessagePODao;
    }

    public IMUserPODao getIMUserPODao() {
        return iMUserPODao;
    }

}
