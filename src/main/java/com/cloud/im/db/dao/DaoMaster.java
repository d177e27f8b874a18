/*
 * Sets up a greenDAO database of schema version 7 holding five entity tables. Static helpers
 * create or drop every table in one pass, and the nested OpenHelper creates them when Android
 * builds a new database file. The constructor registers each DAO class so that newSession can hand
 * the collected configs to a DaoSession. Callers open a database through an OpenHelper subclass,
 * wrap it in a DaoMaster, then take sessions from it.
 */
package com.cloud.im.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the base class, so Android compares it with the
     * version stored in an existing database file.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists is passed unchanged to each DAO's createTable, so all five tables are
        // created under the same rule.
        AnchorTaskPODao.createTable(db, ifNotExists);
        IMBlackPODao.createTable(db, ifNotExists);
        IMConversationPODao.createTable(db, ifNotExists);
        IMMessagePODao.createTable(db, ifNotExists);
        IMUserPODao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AnchorTaskPODao.dropTable(db, ifExists);
        IMBlackPODao.dropTable(db, ifExists);
        IMConversationPODao.dropTable(db, ifExists);
        IMMessagePODao.dropTable(db, ifExists);
        IMUserPODao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a newly created database file, so the tables are created
            // without the if-not-exists guard.
            createAllTables(db, false);
        }
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's Database interface and defers to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, and DaoSession looks every one
        // up by class, so a DAO left out here makes the session constructor fail on a null config.
        registerDaoClass(AnchorTaskPODao.class);
        registerDaoClass(IMBlackPODao.class);
        registerDaoClass(IMConversationPODao.class);
        registerDaoClass(IMMessagePODao.class);
        registerDaoClass(IMUserPODao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
