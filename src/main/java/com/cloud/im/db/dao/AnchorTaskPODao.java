/*
 * Maps AnchorTaskPO objects to rows of the anchor_task SQLite table for greenDAO, keyed by
 * sessionId in the _id column. Properties fixes each field's ordinal and column name. createTable,
 * both bindValues overloads and both readEntity methods must list the eight columns in that same
 * order. greenDAO calls bindValues when it writes rows, and readKey or readEntity when it loads
 * rows from a cursor.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.storage.entity.AnchorTaskPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "anchor_task".
 */
public class AnchorTaskPODao extends AbstractDao<AnchorTaskPO, Long> {

    public static final String TABLENAME = "anchor_task";

    /**
     * Properties of entity AnchorTaskPO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: the field sessionId is stored as _id, which acts as
         * SQLite's rowid alias because it is an INTEGER PRIMARY KEY.
         */
        public final static Property Uid = new Property(0, long.class, "sessionId", true, "_id");
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "START_TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property State = new Property(3, int.class, "state", false, "STATE");
        public final static Property Finished = new Property(4, boolean.class, "finished", false, "FINISHED");
        public final static Property ImageCount = new Property(5, int.class, "imageCount", false, "IMAGE_COUNT");
        public final static Property VoiceCount = new Property(6, int.class, "voiceCount", false, "VOICE_COUNT");
        public final static Property RecvCount = new Property(7, int.class, "recvCount", false, "RECV_COUNT");
    }

    public AnchorTaskPODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the SQL gains IF NOT EXISTS, so creating an existing table is not an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"anchor_task\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sessionId
                "\"START_TIME\" INTEGER NOT NULL ," + // 1: startTime
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"FINISHED\" INTEGER NOT NULL ," + // 4: finished
                "\"IMAGE_COUNT\" INTEGER NOT NULL ," + // 5: imageCount
                "\"VOICE_COUNT\" INTEGER NOT NULL ," + // 6: voiceCount
                "\"RECV_COUNT\" INTEGER NOT NULL );"); // 7: recvCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"anchor_task\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnchorTaskPO entity) {
        // Bind indices start at 1, so the property with ordinal n goes to index n+1; for example
        // RECV_COUNT, ordinal 7, binds at 8. clearBindings drops any values left from the
        // statement's last use.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSessionId());
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getState());
        // SQLite has no boolean type, so finished is stored as 1 or 0.
        stmt.bindLong(5, entity.isFinished() ? 1L: 0L);
        stmt.bindLong(6, entity.getImageCount());
        stmt.bindLong(7, entity.getVoiceCount());
        stmt.bindLong(8, entity.getRecvCount());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnchorTaskPO entity) {
        // Binds the same values through greenDAO's DatabaseStatement; it must stay in step with
        // the SQLiteStatement overload above.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSessionId());
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getState());
        stmt.bindLong(5, entity.isFinished() ? 1L: 0L);
        stmt.bindLong(6, entity.getImageCount());
        stmt.bindLong(7, entity.getVoiceCount());
        stmt.bindLong(8, entity.getRecvCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns for this entity start at offset, so the key is read from the first of
        // them.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public AnchorTaskPO readEntity(Cursor cursor, int offset) {
        AnchorTaskPO entity = new AnchorTaskPO( //
            cursor.getLong(offset + 0), // sessionId
            cursor.getLong(offset + 1), // startTime
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // state
            cursor.getShort(offset + 4) != 0, // finished
            cursor.getInt(offset + 5), // imageCount
            cursor.getInt(offset + 6), // voiceCount
            cursor.getInt(offset + 7) // recvCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AnchorTaskPO entity, int offset) {
        // Refills an existing entity in place, reading the same columns in the same order as the
        // constructor form above.
        entity.setSessionId(cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setFinished(cursor.getShort(offset + 4) != 0);
        entity.setImageCount(cursor.getInt(offset + 5));
        entity.setVoiceCount(cursor.getInt(offset + 6));
        entity.setRecvCount(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(AnchorTaskPO entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the new rowId is the key itself, so writing it back
        // keeps sessionId equal to the row's _id.
        entity.setSessionId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AnchorTaskPO entity) {
        // Returns the key boxed; only a null entity gives null, since sessionId is a primitive
        // long.
        if(entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AnchorTaskPO entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
