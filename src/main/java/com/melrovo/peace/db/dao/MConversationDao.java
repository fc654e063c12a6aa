/*
 * Maps MConversation objects to a six-column SQLite table through greenDAO, keyed by the text
 * sessionId rather than a number. bindValues, readEntity and the Properties ordinals share one
 * column order, with bind slots one higher than the ordinals and cursor offsets equal to them. The
 * key is supplied by the caller and never generated, so updateKeyAfterInsert returns it unchanged
 * and hasKey refuses to answer.
 */
package com.melrovo.peace.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.MConversation;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MCONVERSATION".
*/
public class MConversationDao extends AbstractDao<MConversation, String> {

    public static final String TABLENAME = "MCONVERSATION";

    /**
     * Properties of entity MConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only SessionId is marked as primary key, and it maps to a SESSION_ID column instead of
         * "_id".
         */
        public final static Property SessionId = new Property(0, String.class, "sessionId", true, "SESSION_ID");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property ConversationType = new Property(2, int.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property UnreadCount = new Property(3, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property ModifyTime = new Property(4, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property LastContent = new Property(5, String.class, "lastContent", false, "LAST_CONTENT");
    }


    public MConversationDao(DaoConfig config) {
        super(config);
    }
    
    public MConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT primary key is not a rowid alias, so SQLite keeps a separate hidden rowid and
        // enforces uniqueness on SESSION_ID itself; inserting a second row with the same sessionId
        // fails.
        db.execSQL("CREATE TABLE " + constraint + "\"MCONVERSATION\" (" +
                "\"SESSION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sessionId
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"CONVERSATION_TYPE\" INTEGER NOT NULL ," + // 2: conversationType
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 3: unreadCount
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 4: modifyTime
                "\"LAST_CONTENT\" TEXT);"); // 5: lastContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MCONVERSATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MConversation entity) {
        stmt.clearBindings();
 
        // sessionId is bound without a null check, so it must be set before the entity is inserted
        // or updated.
        stmt.bindString(1, entity.getSessionId());
 
        // messageId and lastContent are optional; leaving their slots unbound after clearBindings
        // stores NULL.
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        stmt.bindLong(3, entity.getConversationType());
        stmt.bindLong(4, entity.getUnreadCount());
        stmt.bindLong(5, entity.getModifyTime());
 
        String lastContent = entity.getLastContent();
        if (lastContent != null) {
            stmt.bindString(6, lastContent);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MConversation entity) {
        // Mirrors the DatabaseStatement version for a raw SQLiteStatement; the two must bind the
        // same slots in the same order.
        stmt.clearBindings();
 
        // SQLiteStatement.bindString throws IllegalArgumentException for null, so a conversation
        // without a sessionId fails here.
        stmt.bindString(1, entity.getSessionId());
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        stmt.bindLong(3, entity.getConversationType());
        stmt.bindLong(4, entity.getUnreadCount());
        stmt.bindLong(5, entity.getModifyTime());
 
        String lastContent = entity.getLastContent();
        if (lastContent != null) {
            stmt.bindString(6, lastContent);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so this returns the stored session id as it was written.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MConversation readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 becomes sessionId, and a NULL in column 5 gives a null
        // lastContent.
        MConversation entity = new MConversation(
            cursor.getString(offset + 0), // sessionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.getInt(offset + 2), // conversationType
            cursor.getInt(offset + 3), // unreadCount
            cursor.getLong(offset + 4), // modifyTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // lastContent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MConversation entity, int offset) {
        entity.setSessionId(cursor.getString(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationType(cursor.getInt(offset + 2));
        entity.setUnreadCount(cursor.getInt(offset + 3));
        entity.setModifyTime(cursor.getLong(offset + 4));
        entity.setLastContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MConversation entity, long rowId) {
        // rowId is SQLite's hidden row number and unrelated to the text key, so it is ignored and
        // the caller's sessionId is returned as the key.
        return entity.getSessionId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MConversation entity) {
        if(entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MConversation entity) {
        // The key always comes from the caller, so this throws. greenDAO's save(), which asks
        // hasKey to choose between insert and update, fails with UnsupportedOperationException, so
        // callers must use insert, update or insertOrReplace.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public List<MConversation> loadAllAndCloseCursor(Cursor cursor) {
        // Delegates unchanged to AbstractDao, whose version is protected; overriding it as public
        // lets code outside the DAO turn a cursor over this table into a list.
        return super.loadAllAndCloseCursor(cursor);
    }

}
