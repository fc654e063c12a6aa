/*
 * Maps ContentRecord objects to rows of the CONTENT_RECORD table for greenDAO's AbstractDao, which
 * calls the hooks here when it inserts, updates, loads and keys entities. Properties fixes each
 * field's ordinal and column name. createTable lays the columns out in that same order, the
 * bindValues overloads write fields to statement parameters at ordinal plus one, and the
 * readEntity methods read them back from cursor position offset plus ordinal. The primary key is a
 * nullable Long that SQLite assigns on insert and that is then written back into the entity. A
 * column that is added or moved must be changed consistently in all of these places.
 */
package com.melrovo.peace.db.dao.temp;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.melrovo.peace.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is the boxed Long id, so a null key marks an entity that has not been inserted yet.
 */
public class ContentRecordDao extends AbstractDao<ContentRecord, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL rather than using this constant,
     * so a rename must touch all three.
     */
    public static final String TABLENAME = "CONTENT_RECORD";

    /**
     * Properties of entity ContentRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to the _id column, and the true flag marks it as the primary key; the
         * order of ordinals must match the column order of createTable and the cursor positions
         * used in readEntity.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property date = new Property(1, long.class, "date", false, "DATE");
        public final static Property likeDate = new Property(2, long.class, "likeDate", false, "LIKE_DATE");
        public final static Property shareDate = new Property(3, long.class, "shareDate", false, "SHARE_DATE");
        public final static Property readDate = new Property(4, long.class, "readDate", false, "READ_DATE");
        public final static Property contentId = new Property(5, long.class, "contentId", false, "CONTENT_ID");
        public final static Property contentType = new Property(6, int.class, "contentType", false, "CONTENT_TYPE");
        /**
         * Booleans such as this one are stored in INTEGER columns as 1 or 0, see bindValues.
         */
        public final static Property hasRead = new Property(7, boolean.class, "hasRead", false, "HAS_READ");
        public final static Property hasLike = new Property(8, boolean.class, "hasLike", false, "HAS_LIKE");
        public final static Property hasShare = new Property(9, boolean.class, "hasShare", false, "HAS_SHARE");
        public final static Property likeCount = new Property(10, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property shareCount = new Property(11, int.class, "shareCount", false, "SHARE_COUNT");
        public final static Property readCount = new Property(12, int.class, "readCount", false, "READ_COUNT");
        /**
         * The String properties from here on map to TEXT columns without NOT NULL, so they may
         * hold NULL and are bound and read with null checks.
         */
        public final static Property title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property author = new Property(14, String.class, "author", false, "AUTHOR");
        public final static Property body = new Property(15, String.class, "body", false, "BODY");
        public final static Property image = new Property(16, String.class, "image", false, "IMAGE");
        public final static Property songUrl = new Property(17, String.class, "songUrl", false, "SONG_URL");
    }


    public ContentRecordDao(DaoConfig config) {
        super(config);
    }

    public ContentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY it is SQLite's rowid alias: an insert that leaves it
        // NULL lets SQLite pick the value, and AUTOINCREMENT stops the ids of deleted rows from
        // being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"DATE\" INTEGER NOT NULL ," + // 1: date
                "\"LIKE_DATE\" INTEGER NOT NULL ," + // 2: likeDate
                "\"SHARE_DATE\" INTEGER NOT NULL ," + // 3: shareDate
                "\"READ_DATE\" INTEGER NOT NULL ," + // 4: readDate
                "\"CONTENT_ID\" INTEGER NOT NULL ," + // 5: contentId
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 6: contentType
                "\"HAS_READ\" INTEGER NOT NULL ," + // 7: hasRead
                "\"HAS_LIKE\" INTEGER NOT NULL ," + // 8: hasLike
                "\"HAS_SHARE\" INTEGER NOT NULL ," + // 9: hasShare
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 10: likeCount
                "\"SHARE_COUNT\" INTEGER NOT NULL ," + // 11: shareCount
                "\"READ_COUNT\" INTEGER NOT NULL ," + // 12: readCount
                "\"TITLE\" TEXT," + // 13: title
                "\"AUTHOR\" TEXT," + // 14: author
                "\"BODY\" TEXT," + // 15: body
                "\"IMAGE\" TEXT," + // 16: image
                "\"SONG_URL\" TEXT);"); // 17: songUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * This overload binds through greenDAO's Database statement wrapper; the SQLiteStatement
     * overload below must bind exactly the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentRecord entity) {
        // Statements are reused across entities, so without this a null field would keep the value
        // bound for the previous entity; after clearing, any parameter left unbound is NULL.
        stmt.clearBindings();

        // A null id is left unbound, so the insert writes NULL to _id and SQLite assigns a new
        // rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are ordinal plus one because SQLite numbers parameters from 1: date
        // has ordinal 1 and binds at index 2.
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getLikeDate());
        stmt.bindLong(4, entity.getShareDate());
        stmt.bindLong(5, entity.getReadDate());
        stmt.bindLong(6, entity.getContentId());
        stmt.bindLong(7, entity.getContentType());
        // true is stored as 1 and false as 0, and readEntity later turns them back into booleans
        // with a non-zero test.
        stmt.bindLong(8, entity.getHasRead() ? 1L : 0L);
        stmt.bindLong(9, entity.getHasLike() ? 1L : 0L);
        stmt.bindLong(10, entity.getHasShare() ? 1L : 0L);
        stmt.bindLong(11, entity.getLikeCount());
        stmt.bindLong(12, entity.getShareCount());
        stmt.bindLong(13, entity.getReadCount());

        // Nullable text columns are bound only when they are set; title has ordinal 13 and goes to
        // index 14.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(15, author);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(16, body);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(17, image);
        }

        // songUrl is the last column, ordinal 17 at index 18, which matches the 18 columns of
        // createTable.
        String songUrl = entity.getSongUrl();
        if (songUrl != null) {
            stmt.bindString(18, songUrl);
        }
    }

    /**
     * This does the same binding as the overload above, but directly on Android's SQLiteStatement,
     * so the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentRecord entity) {
        // Clearing lets a null text field bind as NULL instead of a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getLikeDate());
        stmt.bindLong(4, entity.getShareDate());
        stmt.bindLong(5, entity.getReadDate());
        stmt.bindLong(6, entity.getContentId());
        stmt.bindLong(7, entity.getContentType());
        stmt.bindLong(8, entity.getHasRead() ? 1L : 0L);
        stmt.bindLong(9, entity.getHasLike() ? 1L : 0L);
        stmt.bindLong(10, entity.getHasShare() ? 1L : 0L);
        stmt.bindLong(11, entity.getLikeCount());
        stmt.bindLong(12, entity.getShareCount());
        stmt.bindLong(13, entity.getReadCount());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(15, author);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(16, body);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(17, image);
        }

        String songUrl = entity.getSongUrl();
        if (songUrl != null) {
            stmt.bindString(18, songUrl);
        }
    }

    /**
     * offset is the cursor position of this entity's first column, so the key sits at offset + 0;
     * a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row at positions offset through offset + 17, passing the values
     * to the constructor in Properties ordinal order.
     */
    @Override
    public ContentRecord readEntity(Cursor cursor, int offset) {
        ContentRecord entity = new ContentRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // date
                cursor.getLong(offset + 2), // likeDate
                cursor.getLong(offset + 3), // shareDate
                cursor.getLong(offset + 4), // readDate
                cursor.getLong(offset + 5), // contentId
                cursor.getInt(offset + 6), // contentType
                cursor.getShort(offset + 7) != 0, // hasRead
                cursor.getShort(offset + 8) != 0, // hasLike
                cursor.getShort(offset + 9) != 0, // hasShare
                cursor.getInt(offset + 10), // likeCount
                cursor.getInt(offset + 11), // shareCount
                cursor.getInt(offset + 12), // readCount
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // title
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // author
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // body
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // image
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // songUrl
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, which AbstractDao allows because isEntityUpdateable
     * returns true; every field is overwritten, and NULL text columns become null.
     */
    @Override
    public void readEntity(Cursor cursor, ContentRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setLikeDate(cursor.getLong(offset + 2));
        entity.setShareDate(cursor.getLong(offset + 3));
        entity.setReadDate(cursor.getLong(offset + 4));
        entity.setContentId(cursor.getLong(offset + 5));
        entity.setContentType(cursor.getInt(offset + 6));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setHasRead(cursor.getShort(offset + 7) != 0);
        entity.setHasLike(cursor.getShort(offset + 8) != 0);
        entity.setHasShare(cursor.getShort(offset + 9) != 0);
        entity.setLikeCount(cursor.getInt(offset + 10));
        entity.setShareCount(cursor.getInt(offset + 11));
        entity.setReadCount(cursor.getInt(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBody(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSongUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * After an insert SQLite reports the new row's rowid, which for this table equals _id; storing
     * it in the entity lets later updates and deletes find the row, for example a first insert
     * into an empty table returns 1 and sets id to 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(ContentRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(ContentRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity has a key only when its id is set; the entity itself must not be null here.
     */
    @Override
    public boolean hasKey(ContentRecord entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao refresh entities that are already loaded through the
     * three-argument readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
