/*
 * Maps FriendRelation objects to a four-column SQLite table through greenDAO. The Properties
 * ordinals, the CREATE TABLE order, the 1-based bind slots and the 0-based cursor offsets all line
 * up. The key is the primitive userId, stored in "_id", so every row carries the caller's own id
 * rather than one generated by SQLite.
 */
package com.melrovo.peace.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.FriendRelation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND_RELATION".
*/
public class FriendRelationDao extends AbstractDao<FriendRelation, Long> {

    public static final String TABLENAME = "FRIEND_RELATION";

    /**
     * Properties of entity FriendRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * userId is the primary key and a primitive long, so it can never be null and no method
         * below needs null handling for it.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property ReleationType = new Property(1, int.class, "releationType", false, "RELEATION_TYPE");
        public final static Property ModifyTime = new Property(2, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property TotalDuration = new Property(3, long.class, "totalDuration", false, "TOTAL_DURATION");
    }


    public FriendRelationDao(DaoConfig config) {
        super(config);
    }
    
    public FriendRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, and without AUTOINCREMENT the
        // inserted userId becomes the row id; a second insert with the same userId violates the
        // primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_RELATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"RELEATION_TYPE\" INTEGER NOT NULL ," + // 1: releationType
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 2: modifyTime
                "\"TOTAL_DURATION\" INTEGER NOT NULL );"); // 3: totalDuration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_RELATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendRelation entity) {
        stmt.clearBindings();
 
        // Every slot is bound, including the key, so no column of this table is left NULL after
        // clearing.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getReleationType());
        stmt.bindLong(3, entity.getModifyTime());
        stmt.bindLong(4, entity.getTotalDuration());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendRelation entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getReleationType());
        stmt.bindLong(3, entity.getModifyTime());
        stmt.bindLong(4, entity.getTotalDuration());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The column is NOT NULL, so the key read here is always a stored value.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendRelation entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setReleationType(cursor.getInt(offset + 1));
        entity.setModifyTime(cursor.getLong(offset + 2));
        entity.setTotalDuration(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FriendRelation entity, long rowId) {
        // Because _id aliases rowid and the key was bound explicitly, rowId here equals the userId
        // already in the entity, so after a normal insert this write changes nothing.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FriendRelation entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FriendRelation entity) {
        // With a primitive key every entity counts as having one, so this throws instead.
        // greenDAO's save(), which asks hasKey to choose between insert and update, fails with
        // UnsupportedOperationException, so callers must use insert, update or insertOrReplace
        // directly.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
