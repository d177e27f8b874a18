/*
 * Maps IMBlackPO objects to the single-column black SQLite table for greenDAO. Each row holds only
 * a blocked user's id, stored as the _id primary key. bindValues writes that id, and readKey and
 * both readEntity methods read it back from the cursor column at offset.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.storage.entity.IMBlackPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "black".
 */
public class IMBlackPODao extends AbstractDao<IMBlackPO, Long> {

    public static final String TABLENAME = "black";

    /**
     * Properties of entity IMBlackPO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The user id is the primary key, so the table holds each id at most once.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
    }

    public IMBlackPODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"black\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 0: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"black\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMBlackPO entity) {
        stmt.clearBindings();
        // Index 1 is the first bind slot and the only column, _id.
        stmt.bindLong(1, entity.getUserId());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMBlackPO entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public IMBlackPO readEntity(Cursor cursor, int offset) {
        IMBlackPO entity = new IMBlackPO( //
            cursor.getLong(offset + 0) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMBlackPO entity, int offset) {
        // Refills an existing object from the same column the constructor form reads.
        entity.setUserId(cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(IMBlackPO entity, long rowId) {
        // The rowId of an INTEGER PRIMARY KEY table is the key itself, so userId ends up equal to
        // the id just inserted.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IMBlackPO entity) {
        // A null entity gives null; otherwise the primitive userId is boxed.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IMBlackPO entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
