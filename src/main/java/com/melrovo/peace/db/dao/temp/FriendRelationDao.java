/*
 * Maps FriendRelation objects to rows of the FRIEND_RELATION table for greenDAO's AbstractDao. The
 * key is the primitive userId, stored in the _id column; the caller always binds it and SQLite
 * does not assign it. The other three fields are non-null integers. The bindValues overloads write
 * each field at parameter index ordinal plus one, and the readEntity methods read it at offset
 * plus ordinal, in the order fixed by Properties and createTable.
 */
package com.melrovo.peace.db.dao.temp;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.FriendRelation;
import com.melrovo.peace.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FriendRelationDao extends AbstractDao<FriendRelation, Long> {

    public static final String TABLENAME = "FRIEND_RELATION";

    /**
     * Properties of entity FriendRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * userId is the primary key and lives in the _id column; because it is a primitive long it
         * can never be null, so every entity carries a key.
         */
        public final static Property userId = new Property(0, long.class, "userId", true, "_id");
        public final static Property releationType = new Property(1, int.class, "releationType", false, "RELEATION_TYPE");
        public final static Property modifyTime = new Property(2, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property totalDuration = new Property(3, long.class, "totalDuration", false, "TOTAL_DURATION");
    }


    public FriendRelationDao(DaoConfig config) {
        super(config);
    }

    public FriendRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the rowid alias, so a plain insert of two relations with
        // the same userId conflicts.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_RELATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"RELEATION_TYPE\" INTEGER NOT NULL ," + // 1: releationType
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 2: modifyTime
                "\"TOTAL_DURATION\" INTEGER NOT NULL );"); // 3: totalDuration
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_RELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendRelation entity) {
        // Clearing first keeps reused statements from mixing values, although all four parameters
        // are bound here anyway.
        stmt.clearBindings();

        // userId is always bound, so the row takes the caller's value as its rowid; userId 42
        // gives rowid 42.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getReleationType());
        stmt.bindLong(3, entity.getModifyTime());
        stmt.bindLong(4, entity.getTotalDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendRelation entity) {
        stmt.clearBindings();

        // Same bindings as the Database overload above; the two must be kept in step.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getReleationType());
        stmt.bindLong(3, entity.getModifyTime());
        stmt.bindLong(4, entity.getTotalDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because _id is declared NOT NULL and the key is a primitive.
        return cursor.getLong(offset + 0);
    }

    @Override
    public FriendRelation readEntity(Cursor cursor, int offset) {
        FriendRelation entity = new FriendRelation(
                cursor.getLong(offset + 0), // userId
                cursor.getInt(offset + 1), // releationType
                cursor.getLong(offset + 2), // modifyTime
                cursor.getLong(offset + 3) // totalDuration
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, which is used for refresh because
     * isEntityUpdateable returns true.
     */
    @Override
    public void readEntity(Cursor cursor, FriendRelation entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setReleationType(cursor.getInt(offset + 1));
        entity.setModifyTime(cursor.getLong(offset + 2));
        entity.setTotalDuration(cursor.getLong(offset + 3));
    }

    /**
     * _id is the rowid alias, so rowId equals the bound userId and setting it leaves the value
     * unchanged, for example inserting userId 42 returns rowId 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(FriendRelation entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * Boxes userId into a Long; a null entity gives null.
     */
    @Override
    public Long getKey(FriendRelation entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call instead of reporting whether a key is present.
     */
    @Override
    public boolean hasKey(FriendRelation entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
