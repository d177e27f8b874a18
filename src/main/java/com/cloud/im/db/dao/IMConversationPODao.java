/*
 * Maps ConversationPO objects to rows of the "conversation" SQLite table for greenDAO. createTable
 * and dropTable manage the schema, the two bindValues methods write an entity into an insert or
 * update statement, and the readEntity methods rebuild one from a cursor row. Column position is
 * shared by three places: the Properties ordinal, the 1-based bind index (ordinal + 1) and the
 * cursor offset (offset + ordinal). A column added or moved must change all three together. After
 * an insert, updateKeyAfterInsert stores the new row id in the entity.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.storage.entity.ConversationPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "conversation".
 */
public class IMConversationPODao extends AbstractDao<ConversationPO, Long> {

    /**
     * The CREATE and DROP statements below spell the table name out literally, so a rename must
     * change them as well as this constant.
     */
    public static final String TABLENAME = "conversation";

    /**
     * Properties of entity ConversationPO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * _id is the key, and its boxed Long lets a null id mean a row not yet inserted.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ConvId = new Property(1, long.class, "convId", false, "CONV_ID");
        /**
         * The constant is named Type but its property name is "convType", so queries built on
         * Properties.Type filter the CONV_TYPE column.
         */
        public final static Property Type = new Property(2, int.class, "convType", false, "CONV_TYPE");
        public final static Property ConvName = new Property(3, String.class, "convName", false, "CONV_NAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property LastMessageId = new Property(5, String.class, "lastMessageId", false, "LAST_MESSAGE_ID");
        public final static Property LastUpdateTime = new Property(6, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property LastUpdateMessage = new Property(7, String.class, "lastUpdateMessage", false, "LAST_UPDATE_MESSAGE");
        public final static Property LastUpdateStatus = new Property(8, int.class, "lastUpdateStatus", false, "LAST_UPDATE_STATUS");
        public final static Property UnreadCount = new Property(9, int.class, "unreadCount", false, "UNREAD_COUNT");
        /**
         * Stored as INTEGER 1 or 0 and turned back into a boolean with a non-zero test when read.
         */
        public final static Property IsStickyTop = new Property(10, boolean.class, "stickyTop", false, "STICKY_TOP");
        public final static Property ConvSettings = new Property(11, String.class, "convSettings", false, "CONV_SETTINGS");
        public final static Property Ext = new Property(12, String.class, "ext", false, "EXT");
    }

    public IMConversationPODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are NOT NULL, while String columns and _id accept
        // NULL; AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"conversation\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CONV_ID\" INTEGER NOT NULL ," + // 1: convId
                "\"CONV_TYPE\" INTEGER NOT NULL ," + // 2: convType
                "\"CONV_NAME\" TEXT," + // 3: convName
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"LAST_MESSAGE_ID\" TEXT," + // 5: lastMessageId
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 6: lastUpdateTime
                "\"LAST_UPDATE_MESSAGE\" TEXT," + // 7: lastUpdateMessage
                "\"LAST_UPDATE_STATUS\" INTEGER NOT NULL ," + // 8: lastUpdateStatus
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 9: unreadCount
                "\"STICKY_TOP\" INTEGER NOT NULL ," + // 10: stickyTop
                "\"CONV_SETTINGS\" TEXT," + // 11: convSettings
                "\"EXT\" TEXT );"); // 12: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationPO entity) {
        // Null String fields skip their bind below, so without clearing first a slot would keep
        // the previous entity's value; after clearing, an unbound slot is NULL.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, so the insert gets a new rowid from SQLite.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getConvId());
        stmt.bindLong(3, entity.getConvType());

        String convName = entity.getConvName();
        if (convName != null) {
            stmt.bindString(4, convName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindString(6, lastMessageId);
        }
        stmt.bindLong(7, entity.getLastUpdateTime());

        String lastUpdateMessage = entity.getLastUpdateMessage();
        if (lastUpdateMessage != null) {
            stmt.bindString(8, lastUpdateMessage);
        }
        stmt.bindLong(9, entity.getLastUpdateStatus());
        stmt.bindLong(10, entity.getUnreadCount());
        // Booleans go in as 1L or 0L; readEntity reads them back with getShort() != 0.
        stmt.bindLong(11, entity.isStickyTop() ? 1L: 0L);

        String convSettings = entity.getConvSettings();
        if (convSettings != null) {
            stmt.bindString(12, convSettings);
        }

        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(13, ext);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationPO entity) {
        // This overload must bind the same slots in the same order as the SQLiteStatement overload
        // above, or the two write paths store different rows.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getConvId());
        stmt.bindLong(3, entity.getConvType());

        String convName = entity.getConvName();
        if (convName != null) {
            stmt.bindString(4, convName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindString(6, lastMessageId);
        }
        stmt.bindLong(7, entity.getLastUpdateTime());

        String lastUpdateMessage = entity.getLastUpdateMessage();
        if (lastUpdateMessage != null) {
            stmt.bindString(8, lastUpdateMessage);
        }
        stmt.bindLong(9, entity.getLastUpdateStatus());
        stmt.bindLong(10, entity.getUnreadCount());
        stmt.bindLong(11, entity.isStickyTop() ? 1L: 0L);

        String convSettings = entity.getConvSettings();
        if (convSettings != null) {
            stmt.bindString(12, convSettings);
        }

        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(13, ext);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConversationPO readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so each field sits at offset
        // plus its ordinal; with offset 13, convName is read from column 16.
        ConversationPO entity = new ConversationPO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // convId
            cursor.getInt(offset + 2), // convType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // convName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastMessageId
            cursor.getLong(offset + 6), // lastUpdateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastUpdateMessage
            cursor.getInt(offset + 8), // lastUpdateStatus
            cursor.getInt(offset + 9), // unreadCount
            cursor.getShort(offset + 10) != 0, // stickyTop
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // convSettings
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // ext
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationPO entity, int offset) {
        // Fills an existing instance in place instead of allocating one; nullable columns become
        // null when NULL, primitive columns are read directly.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConvId(cursor.getLong(offset + 1));
        entity.setConvType(cursor.getInt(offset + 2));
        entity.setConvName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastMessageId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastUpdateTime(cursor.getLong(offset + 6));
        entity.setLastUpdateMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastUpdateStatus(cursor.getInt(offset + 8));
        entity.setUnreadCount(cursor.getInt(offset + 9));
        // Any non-zero stored value reads back as true.
        entity.setStickyTop(cursor.getShort(offset + 10) != 0);
        entity.setConvSettings(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExt(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(ConversationPO entity, long rowId) {
        // The insert's rowId is written into the entity so later updates and deletes by key find
        // the row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationPO entity) {
        // A null entity gives a null key here, whereas hasKey below dereferences the entity and
        // throws on null.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationPO entity) {
        return entity.get_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows from entities that already have a key.
        return true;
    }

}
