/*
 * Maps user entities to and from the SQLite table "user" for greenDAO. Each Properties ordinal is
 * the column's position in createTable, its bind index minus one in bindValues and its cursor
 * offset in readEntity. The key is the primitive uid stored in _id, so it is always bound and is
 * supplied by the caller rather than generated; hasKey throws on every call.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.storage.entity.IMUserPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user".
 */
public class IMUserPODao extends AbstractDao<IMUserPO, Long> {

    /**
     * Matches the table name written literally into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "user";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uid is a primitive long mapped to the _id primary-key column, so every user row is
         * written with an explicit key and a new entity cannot leave it unset.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        /**
         * String columns are nullable and bound only when non-null; primitive columns are NOT NULL
         * and always bound.
         */
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(5, String.class, "age", false, "AGE");
        public final static Property Country = new Property(6, String.class, "country", false, "COUNTRY");
        public final static Property CountryIcon = new Property(7, String.class, "countryIcon", false, "COUNTRY_ICON");
        /**
         * IsVip is kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsVip = new Property(8, boolean.class, "isVip", false, "IS_VIP");
        public final static Property UserType = new Property(9, int.class, "userType", false, "USER_TYPE");
    };


    public IMUserPODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes on both the table and its index, so with ifNotExists true the call can
        // be repeated without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL and aliases SQLite's row id, so a plain INSERT of a
        // uid that is already present breaks the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"user\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"TOKEN\" TEXT," + // 1: token
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"GENDER\" INTEGER NOT NULL ," + // 4: gender
                "\"AGE\" TEXT," + // 5: age
                "\"COUNTRY\" TEXT," + // 6: country
                "\"COUNTRY_ICON\" TEXT," + // 7: countryIcon
                "\"IS_VIP\" INTEGER NOT NULL ," + // 8: isVip
                "\"USER_TYPE\" INTEGER NOT NULL );"); // 9: userType
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_user__id ON \"user\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUserPO entity) {
        // Clearing resets every parameter to NULL, so a null string skipped below is stored as
        // NULL rather than a value bound for an earlier entity.
        stmt.clearBindings();
        // uid is bound unconditionally, so each row is written under the key the entity carries.
        stmt.bindLong(1, entity.getUid());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getGender());
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(6, age);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
 
        String countryIcon = entity.getCountryIcon();
        if (countryIcon != null) {
            stmt.bindString(8, countryIcon);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.isVip() ? 1L: 0L);
        stmt.bindLong(10, entity.getUserType());
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's DatabaseStatement; keep both
     * identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUserPO entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getGender());
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(6, age);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
 
        String countryIcon = entity.getCountryIcon();
        if (countryIcon != null) {
            stmt.bindString(8, countryIcon);
        }
        stmt.bindLong(9, entity.isVip() ? 1L: 0L);
        stmt.bindLong(10, entity.getUserType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id without a null check, since the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMUserPO readEntity(Cursor cursor, int offset) {
        // Passes columns in ordinal order, offset+0 through offset+9; nullable strings are
        // isNull-checked and primitives are read directly.
        IMUserPO entity = new IMUserPO(
            cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.getInt(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // age
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // country
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // countryIcon
            cursor.getShort(offset + 8) != 0, // isVip
            cursor.getInt(offset + 9) // userType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMUserPO entity, int offset) {
        // Refreshes an existing instance field by field from the same cursor positions as the
        // constructing form.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setAge(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountry(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCountryIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value gives a VIP flag of true.
        entity.setVip(cursor.getShort(offset + 8) != 0);
        entity.setUserType(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMUserPO entity, long rowId) {
        // Since _id aliases the row id, rowId equals the uid that was bound, so this write leaves
        // the uid unchanged.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMUserPO entity) {
        // A null entity gives a null key; otherwise the primitive uid is boxed and returned.
        if(entity != null) {
            return entity.getUid();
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
    public boolean hasKey(IMUserPO entity) {
        // Throws for every entity, so callers cannot use this method to test whether a user has a
        // key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
