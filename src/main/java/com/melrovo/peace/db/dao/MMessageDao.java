/*
 * Maps MMessage objects to rows of MMESSAGE, keyed by the text messageId. Each of the nineteen
 * columns keeps one position across the Property ordinals, the CREATE TABLE order, the 1-based
 * bind indices and the cursor offsets, so a change to any column must be made in all four places.
 * Nullable text and the extra blob are skipped on bind when null and read back as null. Booleans
 * are stored as 0 or 1, and every int and long column is NOT NULL. Both bindValues overloads write
 * identical values.
 */
package com.melrovo.peace.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.MMessage;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MMESSAGE".
*/
public class MMessageDao extends AbstractDao<MMessage, String> {

    public static final String TABLENAME = "MMESSAGE";

    /**
     * Properties of entity MMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Date is the modify time, SendType the send flag and Status the send status; the raw SQL
         * of ChatDbManager uses these column names.
         */
        public final static Property MessageId = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        /**
         * Nullable text. Ordinals from 1 on are bound at the ordinal plus one and read at offset
         * plus the ordinal.
         */
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        /**
         * Primitive int, so its column is INTEGER NOT NULL and the value is always bound.
         */
        public final static Property FromType = new Property(4, int.class, "fromType", false, "FROM_TYPE");
        /**
         * Primitive long. Ordinal 5 is bound at index 6 and read with getLong at offset + 5.
         */
        public final static Property Date = new Property(5, long.class, "modifyTime", false, "DATE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * A boolean stored as INTEGER 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property SendType = new Property(7, boolean.class, "send", false, "SEND_TYPE");
        public final static Property Status = new Property(8, int.class, "sendStatus", false, "STATUS");
        public final static Property Read = new Property(9, boolean.class, "read", false, "READ");
        public final static Property MessageType = new Property(10, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property ConversationType = new Property(11, int.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property SubType = new Property(12, int.class, "subType", false, "SUB_TYPE");
        public final static Property GroupType = new Property(13, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property Length = new Property(14, int.class, "length", false, "LENGTH");
        public final static Property RemotePath = new Property(15, String.class, "remotePath", false, "REMOTE_PATH");
        public final static Property LocalPath = new Property(16, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Unsupported = new Property(17, String.class, "unsupported", false, "UNSUPPORTED");
        /**
         * byte[] maps to the only BLOB column. It is bound with bindBlob and read with getBlob.
         */
        public final static Property Extra = new Property(18, byte[].class, "extra", false, "EXTRA");
    }


    public MMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Built by DaoSession with its session-local config.
     */
    public MMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The names are double-quoted, which lets FROM and TO, both SQL keywords, serve as column
        // names. Any raw SQL on this table must quote them too.
        db.execSQL("CREATE TABLE " + constraint + "\"MMESSAGE\" (" +
                "\"MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"FROM_TYPE\" INTEGER NOT NULL ," + // 4: fromType
                "\"DATE\" INTEGER NOT NULL ," + // 5: modifyTime
                "\"CONTENT\" TEXT," + // 6: content
                "\"SEND_TYPE\" INTEGER NOT NULL ," + // 7: send
                "\"STATUS\" INTEGER NOT NULL ," + // 8: sendStatus
                "\"READ\" INTEGER NOT NULL ," + // 9: read
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 10: messageType
                "\"CONVERSATION_TYPE\" INTEGER NOT NULL ," + // 11: conversationType
                "\"SUB_TYPE\" INTEGER NOT NULL ," + // 12: subType
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 13: groupType
                "\"LENGTH\" INTEGER NOT NULL ," + // 14: length
                "\"REMOTE_PATH\" TEXT," + // 15: remotePath
                "\"LOCAL_PATH\" TEXT," + // 16: localPath
                "\"UNSUPPORTED\" TEXT," + // 17: unsupported
                "\"EXTRA\" BLOB);"); // 18: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes the DROP a no-op on a missing table, while false makes it fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MMESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MMessage entity) {
        // Clearing first leaves each skipped nullable slot as NULL rather than holding the value
        // from the statement's previous use.
        stmt.clearBindings();
        // messageId is bound unconditionally as the key, so it must be non-null.
        stmt.bindString(1, entity.getMessageId());
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
        // int values widen to long for bindLong, and primitives need no null check.
        stmt.bindLong(5, entity.getFromType());
        stmt.bindLong(6, entity.getModifyTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        // send becomes 1 or 0, and readEntity turns it back with getShort != 0.
        stmt.bindLong(8, entity.getSend() ? 1L: 0L);
        stmt.bindLong(9, entity.getSendStatus());
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getMessageType());
        stmt.bindLong(12, entity.getConversationType());
        stmt.bindLong(13, entity.getSubType());
        stmt.bindLong(14, entity.getGroupType());
        // Index 15 holds length, ordinal 14. The string columns after it resume at index 16.
        stmt.bindLong(15, entity.getLength());
 
        String remotePath = entity.getRemotePath();
        if (remotePath != null) {
            stmt.bindString(16, remotePath);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(17, localPath);
        }
 
        String unsupported = entity.getUnsupported();
        if (unsupported != null) {
            stmt.bindString(18, unsupported);
        }
 
        byte[] extra = entity.getExtra();
        if (extra != null) {
            // Index 19 is the last parameter, matching the nineteen columns of createTable.
            stmt.bindBlob(19, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MMessage entity) {
        // Same bindings as the DatabaseStatement overload, for the raw SQLiteStatement path. A
        // change to one overload must be copied to the other.
        stmt.clearBindings();
        // Android's SQLiteStatement.bindString throws IllegalArgumentException on null, so a
        // message without an id cannot be written.
        stmt.bindString(1, entity.getMessageId());
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
        stmt.bindLong(5, entity.getFromType());
        stmt.bindLong(6, entity.getModifyTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getSend() ? 1L: 0L);
        stmt.bindLong(9, entity.getSendStatus());
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getMessageType());
        stmt.bindLong(12, entity.getConversationType());
        stmt.bindLong(13, entity.getSubType());
        stmt.bindLong(14, entity.getGroupType());
        stmt.bindLong(15, entity.getLength());
 
        String remotePath = entity.getRemotePath();
        if (remotePath != null) {
            stmt.bindString(16, remotePath);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(17, localPath);
        }
 
        String unsupported = entity.getUnsupported();
        if (unsupported != null) {
            stmt.bindString(18, unsupported);
        }
 
        byte[] extra = entity.getExtra();
        if (extra != null) {
            stmt.bindBlob(19, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin within the row, which is 0 for a plain query
        // on this table.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MMessage readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which is the column order.
        // Nullable columns are checked with isNull before they are read.
        MMessage entity = new MMessage(
            cursor.getString(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to
            cursor.getInt(offset + 4), // fromType
            cursor.getLong(offset + 5), // modifyTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getShort(offset + 7) != 0, // send
            cursor.getInt(offset + 8), // sendStatus
            cursor.getShort(offset + 9) != 0, // read
            cursor.getInt(offset + 10), // messageType
            cursor.getInt(offset + 11), // conversationType
            cursor.getInt(offset + 12), // subType
            cursor.getInt(offset + 13), // groupType
            cursor.getInt(offset + 14), // length
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remotePath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // localPath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // unsupported
            cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MMessage entity, int offset) {
        // Refreshes an existing object in place, reading the same columns as the constructor form.
        entity.setMessageId(cursor.getString(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromType(cursor.getInt(offset + 4));
        entity.setModifyTime(cursor.getLong(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSend(cursor.getShort(offset + 7) != 0);
        entity.setSendStatus(cursor.getInt(offset + 8));
        entity.setRead(cursor.getShort(offset + 9) != 0);
        entity.setMessageType(cursor.getInt(offset + 10));
        entity.setConversationType(cursor.getInt(offset + 11));
        entity.setSubType(cursor.getInt(offset + 12));
        entity.setGroupType(cursor.getInt(offset + 13));
        entity.setLength(cursor.getInt(offset + 14));
        entity.setRemotePath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLocalPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnsupported(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // extra stays null when the BLOB column is NULL, rather than becoming an empty array.
        entity.setExtra(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MMessage entity, long rowId) {
        // The text key is not the rowid; the entity already carries it.
        return entity.getMessageId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MMessage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MMessage entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public List<MMessage> loadAllAndCloseCursor(Cursor cursor) {
        // Public so that ChatDbManager can read the rows of its raw queries.
        return super.loadAllAndCloseCursor(cursor);
    }

}
