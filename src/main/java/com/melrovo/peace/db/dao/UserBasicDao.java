/*
 * Maps UserBasic entities to the USER_BASIC SQLite table for greenDAO. createTable and dropTable
 * manage the schema. The two bindValues overloads write an entity's six fields into a statement in
 * column order, and readKey and the readEntity methods read them back from a cursor at a given
 * column offset. Each Properties ordinal must equal the bind index minus one and the cursor offset
 * used here, so reordering columns in one place only misreads data.
 */
package com.melrovo.peace.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.UserBasic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_BASIC".
*/
public class UserBasicDao extends AbstractDao<UserBasic, Long> {

    /**
     * The SQL in createTable and dropTable spells out "USER_BASIC" instead of using this constant,
     * so renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER_BASIC";

    /**
     * Properties of entity UserBasic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the user id, stored as _id like FriendRelation's, so the two tables join on
         * it. totalDuration comes from FRIEND_RELATION and is no column here.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        /**
         * Ordinals 1 to 5 match bind indices 2 to 6 and cursor offsets offset+1 to offset+5. The
         * three String properties may be null. Gender and Status are int and sit in NOT NULL
         * columns.
         */
        public final static Property NickId = new Property(1, String.class, "nickId", false, "NICK_ID");
        public final static Property Gender = new Property(2, int.class, "gender", false, "GENDER");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeaderThumb = new Property(5, String.class, "headerThumb", false, "HEADER_THUMB");
    }


    public UserBasicDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the DaoSession to the base class.
     */
    public UserBasicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS "USER_BASIC", so a
        // second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns (_id, GENDER, STATUS) hold the primitive fields. The TEXT columns
        // accept NULL, which matches the nullable String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BASIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NICK_ID\" TEXT," + // 1: nickId
                "\"GENDER\" INTEGER NOT NULL ," + // 2: gender
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"HEADER_THUMB\" TEXT);"); // 5: headerThumb
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BASIC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBasic entity) {
        // Bindings are cleared first because a statement can be reused for several entities.
        // Without this, a null nickId would leave the previous entity's value bound at index 2.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        // A null String is left unbound, so after clearBindings that column is written as NULL.
        String nickId = entity.getNickId();
        if (nickId != null) {
            stmt.bindString(2, nickId);
        }
        stmt.bindLong(3, entity.getGender());
        stmt.bindLong(4, entity.getStatus());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String headerThumb = entity.getHeaderThumb();
        if (headerThumb != null) {
            stmt.bindString(6, headerThumb);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBasic entity) {
        // Mirrors the DatabaseStatement overload index for index, so a column change must be made
        // in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String nickId = entity.getNickId();
        if (nickId != null) {
            stmt.bindString(2, nickId);
        }
        stmt.bindLong(3, entity.getGender());
        stmt.bindLong(4, entity.getStatus());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String headerThumb = entity.getHeaderThumb();
        if (headerThumb != null) {
            stmt.bindString(6, headerThumb);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets the same method read rows
        // where these columns start later in the row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBasic readEntity(Cursor cursor, int offset) {
        // The text columns are checked with isNull so a stored NULL comes back as null. The int
        // columns are read directly because they are NOT NULL.
        UserBasic entity = new UserBasic(
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickId
            cursor.getInt(offset + 2), // gender
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // headerThumb
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBasic entity, int offset) {
        // Fills an existing instance in the same column order as the constructor-based overload,
        // instead of allocating a new one.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setNickId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeaderThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserBasic entity, long rowId) {
        // _id aliases the rowid, so rowId is the userId that was bound.
        entity.setUserId(rowId);
        // The returned row id becomes the entity's key for the base class.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserBasic entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserBasic entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
