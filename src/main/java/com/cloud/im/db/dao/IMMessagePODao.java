/*
 * Maps message entities to and from the SQLite table "message" for the greenDAO framework.
 * Properties gives each field an ordinal, a Java type and a column name. createTable lays the
 * columns out in that same ordinal order, both bindValues overloads write them to 1-based
 * parameters at ordinal+1, and both readEntity forms read them from cursor index offset+ordinal.
 * The auto-incremented _id is the key: it may be null before insert, updateKeyAfterInsert fills it
 * from SQLite's row id, and readKey, getKey and hasKey read it back. Any column change must be
 * made in all of these places together.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.storage.entity.IMMessagePO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "message".
 */
public class IMMessagePODao extends AbstractDao<IMMessagePO, Long> {

    /**
     * Matches the table name spelled out literally in the SQL of createTable and dropTable, so a
     * rename has to change those statements as well.
     */
    public static final String TABLENAME = "message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: the column position in createTable, the bind index
         * minus one, and the cursor offset in readEntity. The true flag marks _id as the primary
         * key, and its boxed Long type lets a new message have no id until SQLite assigns one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * MsgId has a unique index (see createTable), so two rows may not share a non-null value;
         * rows with a null msgId are not constrained, since SQLite treats NULLs as distinct in a
         * unique index.
         */
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        /**
         * Primitive types such as long map to NOT NULL columns and are always bound; boxed and
         * String types map to nullable columns and are bound only when non-null.
         */
        public final static Property ConvId = new Property(2, long.class, "convId", false, "CONV_ID");
        public final static Property FromId = new Property(3, long.class, "fromId", false, "FROM_ID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property TalkType = new Property(5, int.class, "talkType", false, "TALK_TYPE");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property RelationType = new Property(7, int.class, "relationType", false, "RELATION_TYPE");
        public final static Property FromNickName = new Property(8, String.class, "fromNickName", false, "FROM_NICK_NAME");
        public final static Property Avater = new Property(9, String.class, "avater", false, "AVATER");
        public final static Property Seq = new Property(10, long.class, "seq", false, "SEQ");
        public final static Property Timestamp = new Property(11, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Ttl = new Property(12, int.class, "ttl", false, "TTL");
        public final static Property MsgType = new Property(13, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Direction = new Property(14, int.class, "direction", false, "DIRECTION");
        /**
         * Lat and Lng are boxed Float values stored as REAL; null leaves the column NULL.
         */
        public final static Property Lat = new Property(15, Float.class, "lat", false, "LAT");
        public final static Property Lng = new Property(16, Float.class, "lng", false, "LNG");
        public final static Property Level = new Property(17, Integer.class, "level", false, "LEVEL");
        public final static Property Gender = new Property(18, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(19, String.class, "age", false, "AGE");
        public final static Property Country = new Property(20, String.class, "country", false, "COUNTRY");
        public final static Property CountryIcon = new Property(21, String.class, "countryIcon", false, "COUNTRY_ICON");
        /**
         * The extensionData property and the EXTENSION_DATA column are filled through the entity's
         * getExtra and setExtra accessors, not through accessors named after the property.
         */
        public final static Property ExtensionData = new Property(22, String.class, "extensionData", false, "EXTENSION_DATA");
        public final static Property FromUserType = new Property(23, int.class, "fromUserType", false, "FROM_USER_TYPE");
        public final static Property ToUserType = new Property(24, int.class, "toUserType", false, "TO_USER_TYPE");
        /**
         * Typing is a boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property Typing = new Property(25, boolean.class, "typing", false, "TYPING");
        public final static Property TypingTime = new Property(26, int.class, "typingTime", false, "TYPING_TIME");
        public final static Property Lang = new Property(27, String.class, "lang", false, "LANG");
        public final static Property TranslateState = new Property(28, int.class, "translateState", false, "TRANSLATE_STATE");
        public final static Property TranslatedContent = new Property(29, String.class, "translatedContent", false, "TRANSLATED_CONTENT");
        public final static Property LocalId = new Property(30, int.class, "localId", false, "LOCAL_ID");
        /**
         * Cookie has the last ordinal, 31, so the table has 32 columns and bindValues uses
         * parameters 1 through 32.
         */
        public final static Property Cookie = new Property(31, long.class, "cookie", false, "COOKIE");
    };


    /**
     * greenDAO supplies the table configuration and the owning session, which are handed straight
     * to AbstractDao.
     */
    public IMMessagePODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes. With ifNotExists true the method
        // can rerun on an existing schema without error; with false a second run fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases
        // SQLite's row id, and an insert that leaves it NULL gets a new id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"message\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"CONV_ID\" INTEGER NOT NULL ," + // 2: convId
                "\"FROM_ID\" INTEGER NOT NULL ," + // 3: fromId
                "\"CONTENT\" TEXT," + // 4: content
                "\"TALK_TYPE\" INTEGER NOT NULL ," + // 5: talkType
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"RELATION_TYPE\" INTEGER NOT NULL ," + // 7: relationType
                "\"FROM_NICK_NAME\" TEXT," + // 8: fromNickName
                "\"AVATER\" TEXT," + // 9: avater
                "\"SEQ\" INTEGER NOT NULL ," + // 10: seq
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 11: timestamp
                "\"TTL\" INTEGER NOT NULL ," + // 12: ttl
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 13: msgType
                "\"DIRECTION\" INTEGER NOT NULL ," + // 14: direction
                "\"LAT\" REAL," + // 15: lat
                "\"LNG\" REAL," + // 16: lng
                "\"LEVEL\" INTEGER," + // 17: level
                "\"GENDER\" INTEGER NOT NULL ," + // 18: gender
                "\"AGE\" TEXT," + // 19: age
                "\"COUNTRY\" TEXT," + // 20: country
                "\"COUNTRY_ICON\" TEXT," + // 21: countryIcon
                "\"EXTENSION_DATA\" TEXT," + // 22: extensionData
                "\"FROM_USER_TYPE\" INTEGER NOT NULL ," + // 23: fromUserType
                "\"TO_USER_TYPE\" INTEGER NOT NULL ," + // 24: toUserType
                "\"TYPING\" INTEGER NOT NULL ," + // 25: typing
                "\"TYPING_TIME\" INTEGER NOT NULL ," + // 26: typingTime
                "\"LANG\" TEXT," + // 27: lang
                "\"TRANSLATE_STATE\" INTEGER NOT NULL ," + // 28: translateState
                "\"TRANSLATED_CONTENT\" TEXT," + // 29: translatedContent
                "\"LOCAL_ID\" INTEGER NOT NULL ," + // 30: localId
                "\"COOKIE\" INTEGER NOT NULL );"); // 31: cookie
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_message_MSG_ID ON \"message\"" +
                " (\"MSG_ID\" ASC);");
        // Non-unique index, so any number of rows may share the same CONTENT.
        db.execSQL("CREATE INDEX " + constraint + "IDX_message_CONTENT ON \"message\"" +
                " (\"CONTENT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's two indexes along with it; with ifExists false the call fails
        // if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMMessagePO entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null does not keep a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the id on insert; a non-null id is
        // written as given.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        stmt.bindLong(3, entity.getConvId());
        stmt.bindLong(4, entity.getFromId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getTalkType());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getRelationType());
 
        String fromNickName = entity.getFromNickName();
        if (fromNickName != null) {
            stmt.bindString(9, fromNickName);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(10, avater);
        }
        stmt.bindLong(11, entity.getSeq());
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getTtl());
        stmt.bindLong(14, entity.getMsgType());
        stmt.bindLong(15, entity.getDirection());
 
        Float lat = entity.getLat();
        if (lat != null) {
            // The Float is widened to double for binding, and readEntity narrows it back with
            // getFloat, so a value such as 31.5f comes back unchanged.
            stmt.bindDouble(16, lat);
        }
 
        Float lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(17, lng);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(18, level);
        }
        stmt.bindLong(19, entity.getGender());
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(20, age);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(21, country);
        }
 
        String countryIcon = entity.getCountryIcon();
        if (countryIcon != null) {
            stmt.bindString(22, countryIcon);
        }
 
        // The entity's extra value goes to EXTENSION_DATA, parameter 23 (ordinal 22).
        String extensionData = entity.getExtra();
        if (extensionData != null) {
            stmt.bindString(23, extensionData);
        }
        stmt.bindLong(24, entity.getFromUserType());
        stmt.bindLong(25, entity.getToUserType());
        // True is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(26, entity.isTyping() ? 1L: 0L);
        stmt.bindLong(27, entity.getTypingTime());
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(28, lang);
        }
        stmt.bindLong(29, entity.getTranslateState());
 
        String translatedContent = entity.getTranslatedContent();
        if (translatedContent != null) {
            stmt.bindString(30, translatedContent);
        }
        stmt.bindLong(31, entity.getLocalId());
        stmt.bindLong(32, entity.getCookie());
    }

    /**
     * Binds the same columns in the same order as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper. The two must stay in step, or writes through one path would store
     * different columns than writes through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMMessagePO entity) {
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        stmt.bindLong(3, entity.getConvId());
        stmt.bindLong(4, entity.getFromId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getTalkType());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getRelationType());
 
        String fromNickName = entity.getFromNickName();
        if (fromNickName != null) {
            stmt.bindString(9, fromNickName);
        }
 
        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(10, avater);
        }
        stmt.bindLong(11, entity.getSeq());
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getTtl());
        stmt.bindLong(14, entity.getMsgType());
        stmt.bindLong(15, entity.getDirection());
 
        Float lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(16, lat);
        }
 
        Float lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(17, lng);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(18, level);
        }
        stmt.bindLong(19, entity.getGender());
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(20, age);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(21, country);
        }
 
        String countryIcon = entity.getCountryIcon();
        if (countryIcon != null) {
            stmt.bindString(22, countryIcon);
        }
 
        String extensionData = entity.getExtra();
        if (extensionData != null) {
            stmt.bindString(23, extensionData);
        }
        stmt.bindLong(24, entity.getFromUserType());
        stmt.bindLong(25, entity.getToUserType());
        stmt.bindLong(26, entity.isTyping() ? 1L: 0L);
        stmt.bindLong(27, entity.getTypingTime());
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(28, lang);
        }
        stmt.bindLong(29, entity.getTranslateState());
 
        String translatedContent = entity.getTranslatedContent();
        if (translatedContent != null) {
            stmt.bindString(30, translatedContent);
        }
        stmt.bindLong(31, entity.getLocalId());
        stmt.bindLong(32, entity.getCookie());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMMessagePO readEntity(Cursor cursor, int offset) {
        // Passes each column in ordinal order, offset+0 through offset+31. Nullable columns are
        // checked with isNull first so they come back as null, and NOT NULL columns are read
        // directly with the getter that fits their Java type.
        IMMessagePO entity = new IMMessagePO(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.getLong(offset + 2), // convId
            cursor.getLong(offset + 3), // fromId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // talkType
            cursor.getInt(offset + 6), // status
            cursor.getInt(offset + 7), // relationType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromNickName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avater
            cursor.getLong(offset + 10), // seq
            cursor.getLong(offset + 11), // timestamp
            cursor.getInt(offset + 12), // ttl
            cursor.getInt(offset + 13), // msgType
            cursor.getInt(offset + 14), // direction
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // lat
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // lng
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // level
            cursor.getInt(offset + 18), // gender
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // age
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // country
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // countryIcon
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // extensionData
            cursor.getInt(offset + 23), // fromUserType
            cursor.getInt(offset + 24), // toUserType
            cursor.getShort(offset + 25) != 0, // typing
            cursor.getInt(offset + 26), // typingTime
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // lang
            cursor.getInt(offset + 28), // translateState
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // translatedContent
            cursor.getInt(offset + 30), // localId
            cursor.getLong(offset + 31) // cookie
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMMessagePO entity, int offset) {
        // Overwrites every field of an existing entity from the same cursor positions the
        // constructing form uses, so afterwards the instance matches the row.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConvId(cursor.getLong(offset + 2));
        entity.setFromId(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTalkType(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setRelationType(cursor.getInt(offset + 7));
        entity.setFromNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvater(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSeq(cursor.getLong(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
        entity.setTtl(cursor.getInt(offset + 12));
        entity.setMsgType(cursor.getInt(offset + 13));
        entity.setDirection(cursor.getInt(offset + 14));
        entity.setLat(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setLng(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setLevel(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setGender(cursor.getInt(offset + 18));
        entity.setAge(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCountry(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCountryIcon(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtra(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFromUserType(cursor.getInt(offset + 23));
        entity.setToUserType(cursor.getInt(offset + 24));
        // Any nonzero stored value reads as true.
        entity.setTyping(cursor.getShort(offset + 25) != 0);
        entity.setTypingTime(cursor.getInt(offset + 26));
        entity.setLang(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTranslateState(cursor.getInt(offset + 28));
        entity.setTranslatedContent(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLocalId(cursor.getInt(offset + 30));
        entity.setCookie(cursor.getLong(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMMessagePO entity, long rowId) {
        // rowId is SQLite's row id for the inserted row; because _id is INTEGER PRIMARY KEY it
        // equals the stored _id, so the entity now carries its database key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMMessagePO entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(IMMessagePO entity) {
        // True only when the entity already has an id; a new message built without one returns
        // false, and a row read from the table always has one because _id aliases the row id.
        return entity.get_id() != null;
    }

}
