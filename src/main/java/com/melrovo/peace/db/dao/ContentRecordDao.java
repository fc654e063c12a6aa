/*
 * Maps ContentRecord objects to rows of one SQLite table through greenDAO: createTable and
 * dropTable manage the schema, bindValues writes an entity into a prepared statement, and readKey
 * and readEntity rebuild keys and objects from a cursor. Column positions are shared by the
 * Properties ordinals, the CREATE TABLE order, the 1-based bind indices and the cursor offsets, so
 * adding or moving a column means changing all four together. The id is nullable and SQLite
 * assigns it on insert, after which updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package com.melrovo.peace.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.ContentRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONTENT_RECORD".
*/
public class ContentRecordDao extends AbstractDao<ContentRecord, Long> {

    public static final String TABLENAME = "CONTENT_RECORD";

    /**
     * Properties of entity ContentRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in CREATE TABLE and its cursor offset,
         * and is one less than its bind index; only ID is flagged as the key, and it maps to the
         * "_id" column.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, long.class, "date", false, "DATE");
        public final static Property LikeDate = new Property(2, long.class, "likeDate", false, "LIKE_DATE");
        public final static Property ShareDate = new Property(3, long.class, "shareDate", false, "SHARE_DATE");
        public final static Property ReadDate = new Property(4, long.class, "readDate", false, "READ_DATE");
        public final static Property ContentId = new Property(5, long.class, "contentId", false, "CONTENT_ID");
        public final static Property ContentType = new Property(6, int.class, "contentType", false, "CONTENT_TYPE");
        /**
         * These flags are boolean in Java but stored as INTEGER 0 or 1 in the table.
         */
        public final static Property HasRead = new Property(7, boolean.class, "hasRead", false, "HAS_READ");
        public final static Property HasLike = new Property(8, boolean.class, "hasLike", false, "HAS_LIKE");
        public final static Property HasShare = new Property(9, boolean.class, "hasShare", false, "HAS_SHARE");
        public final static Property LikeCount = new Property(10, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property ShareCount = new Property(11, int.class, "shareCount", false, "SHARE_COUNT");
        public final static Property ReadCount = new Property(12, int.class, "readCount", false, "READ_COUNT");
        /**
         * The five String properties are the only columns without NOT NULL, matching the nullable
         * fields that bindValues skips and readEntity reads back as null.
         */
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(14, String.class, "author", false, "AUTHOR");
        public final static Property Body = new Property(15, String.class, "body", false, "BODY");
        public final static Property Image = new Property(16, String.class, "image", false, "IMAGE");
        public final static Property SongUrl = new Property(17, String.class, "songUrl", false, "SONG_URL");
    }


    public ContentRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ContentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused from deleted rows; the
        // primitive fields get NOT NULL because their Java types cannot hold null.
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

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentRecord entity) {
        // Clearing first matters because any slot left unbound below, such as a null id or title,
        // must read as SQL NULL rather than a value left over from the previous entity bound to
        // the same statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL so SQLite picks the next AUTOINCREMENT value; a set id is
        // written as given.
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
        // Booleans become 1 or 0, the form readEntity turns back into true or false with getShort
        // != 0.
        stmt.bindLong(8, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(9, entity.getHasLike() ? 1L: 0L);
        stmt.bindLong(10, entity.getHasShare() ? 1L: 0L);
        stmt.bindLong(11, entity.getLikeCount());
        stmt.bindLong(12, entity.getShareCount());
        stmt.bindLong(13, entity.getReadCount());
 
        // Bind index 14 is the title's property ordinal 13 plus one, because statement slots start
        // at 1 while cursor offsets start at 0.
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

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentRecord entity) {
        // Same binding as the DatabaseStatement version above but on a raw Android
        // SQLiteStatement; the two must stay identical or rows written through one path would
        // differ from the other.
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
        stmt.bindLong(8, entity.getHasRead() ? 1L: 0L);
        stmt.bindLong(9, entity.getHasLike() ? 1L: 0L);
        stmt.bindLong(10, entity.getHasShare() ? 1L: 0L);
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to every column index, so with offset 0 the key is column 0 and with
        // offset 18 it would be column 18; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContentRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order; with offset 0 the title comes from column 13, and a NULL
        // there yields null.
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContentRecord entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the constructor form
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setLikeDate(cursor.getLong(offset + 2));
        entity.setShareDate(cursor.getLong(offset + 3));
        entity.setReadDate(cursor.getLong(offset + 4));
        entity.setContentId(cursor.getLong(offset + 5));
        entity.setContentType(cursor.getInt(offset + 6));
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
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContentRecord entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it means getKey returns the new row's
        // id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContentRecord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ContentRecord entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null; one not yet
        // inserted has a null id and reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
