/*
 * Maps DownloadModel objects to rows of DOWNLOAD_MODEL, keyed by the text downloadId rather than
 * by the SQLite rowid. Each column has one position shared by three places: the Property ordinal,
 * the cursor offset plus that ordinal when reading, and the bind index, which is the ordinal plus
 * one when writing. The two bindValues overloads write the same values, one through greenDAO's
 * statement wrapper and one through a raw SQLiteStatement.
 */
package com.melrovo.peace.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.DownloadModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_MODEL".
*/
public class DownloadModelDao extends AbstractDao<DownloadModel, String> {

    public static final String TABLENAME = "DOWNLOAD_MODEL";

    /**
     * Properties of entity DownloadModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. Ordinal 0 means it is read at offset + 0 and bound
         * at index 1.
         */
        public final static Property DownloadId = new Property(0, String.class, "downloadId", true, "DOWNLOAD_ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        /**
         * Primitive long, so its column is NOT NULL and the value is always bound.
         */
        public final static Property CompletedSize = new Property(2, long.class, "completedSize", false, "COMPLETED_SIZE");
        public final static Property ContentSize = new Property(3, long.class, "contentSize", false, "CONTENT_SIZE");
    }


    public DownloadModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, which links the DAO to its session.
     */
    public DownloadModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals, because reads go by position,
        // not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_MODEL\" (" +
                "\"DOWNLOAD_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: downloadId
                "\"URL\" TEXT," + // 1: url
                "\"COMPLETED_SIZE\" INTEGER NOT NULL ," + // 2: completedSize
                "\"CONTENT_SIZE\" INTEGER NOT NULL );"); // 3: contentSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadModel entity) {
        // Clearing first matters because the statement is reused. A null url is written as NULL
        // only because its slot was cleared and then left unbound.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDownloadId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        // Bind indices are the ordinal plus one: completedSize, ordinal 2, goes to index 3.
        stmt.bindLong(3, entity.getCompletedSize());
        stmt.bindLong(4, entity.getContentSize());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadModel entity) {
        stmt.clearBindings();
        // The key must be non-null, because Android's SQLiteStatement.bindString rejects null with
        // an IllegalArgumentException.
        stmt.bindString(1, entity.getDownloadId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getCompletedSize());
        stmt.bindLong(4, entity.getContentSize());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start within the row, which is 0 for a plain query
        // on this table.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadModel readEntity(Cursor cursor, int offset) {
        // Only url can be NULL. The size columns are NOT NULL and are read directly.
        DownloadModel entity = new DownloadModel(
            cursor.getString(offset + 0), // downloadId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getLong(offset + 2), // completedSize
            cursor.getLong(offset + 3) // contentSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadModel entity, int offset) {
        // Fills an existing object in place, reading the columns in the same order as the
        // constructor form.
        entity.setDownloadId(cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompletedSize(cursor.getLong(offset + 2));
        entity.setContentSize(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DownloadModel entity, long rowId) {
        // The text key is not the rowid; the entity already carries it.
        return entity.getDownloadId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownloadModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDownloadId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownloadModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
