/*
 * Maps MConversation objects to rows of the MCONVERSATION table for greenDAO's AbstractDao, keyed
 * by the text column SESSION_ID rather than by a numeric rowid. The bindValues overloads copy
 * fields to statement parameters at ordinal plus one, and the readEntity methods read them from
 * cursor position offset plus ordinal, both in the order fixed by Properties and createTable.
 * Because the key is text, the rowid that SQLite reports after an insert plays no part in the
 * entity's identity.
 */
package com.melrovo.peace.db.dao.temp;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type String matches the sessionId primary key.
 */
public class MConversationDao extends AbstractDao<MConversation, String> {

    public static final String TABLENAME = "MCONVERSATION";

    /**
     * Properties of entity MConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * sessionId is the primary key, stored in SESSION_ID; this table has no _id column.
         */
        public final static Property sessionId = new Property(0, String.class, "sessionId", true, "SESSION_ID");
        public final static Property messageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property conversationType = new Property(2, int.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property unreadCount = new Property(3, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property modifyTime = new Property(4, long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property lastContent = new Property(5, String.class, "lastContent", false, "LAST_CONTENT");
    }


    public MConversationDao(DaoConfig config) {
        super(config);
    }

    public MConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A TEXT primary key is not a rowid alias, so SQLite keeps a separate hidden rowid and the
        // caller must supply a unique, non-null SESSION_ID for each row.
        db.execSQL("CREATE TABLE " + constraint + "\"MCONVERSATION\" (" +
                "\"SESSION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sessionId
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"CONVERSATION_TYPE\" INTEGER NOT NULL ," + // 2: conversationType
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 3: unreadCount
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 4: modifyTime
                "\"LAST_CONTENT\" TEXT);"); // 5: lastContent
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MCONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MConversation entity) {
        // Clearing lets a null messageId or lastContent bind as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        // The session id is bound without a null check, so it must be set before an insert or
        // update.
        stmt.bindString(1, entity.getSessionId());

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
        // conversationType has ordinal 2 and binds at index 3, following the ordinal plus one
        // rule.
        stmt.bindLong(3, entity.getConversationType());
        stmt.bindLong(4, entity.getUnreadCount());
        stmt.bindLong(5, entity.getModifyTime());

        // lastContent, ordinal 5, binds at index 6 only when it is set.
        String lastContent = entity.getLastContent();
        if (lastContent != null) {
            stmt.bindString(6, lastContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MConversation entity) {
        stmt.clearBindings();

        // Same bindings as the Database overload above; the two must be kept in step.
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // There is no null check because SESSION_ID is declared NOT NULL.
        return cursor.getString(offset + 0);
    }

    /**
     * Reads six columns starting at offset; messageId and lastContent become null where the stored
     * value is NULL.
     */
    @Override
    public MConversation readEntity(Cursor cursor, int offset) {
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

    /**
     * Overwrites every field of an existing entity, which is used for refresh because
     * isEntityUpdateable returns true.
     */
    @Override
    public void readEntity(Cursor cursor, MConversation entity, int offset) {
        entity.setSessionId(cursor.getString(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationType(cursor.getInt(offset + 2));
        entity.setUnreadCount(cursor.getInt(offset + 3));
        entity.setModifyTime(cursor.getLong(offset + 4));
        entity.setLastContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * rowId is SQLite's hidden rowid rather than the key, so it is ignored and the entity's own
     * session id is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(MConversation entity, long rowId) {
        return entity.getSessionId();
    }

    /**
     * A null entity gives a null key.
     */
    @Override
    public String getKey(MConversation entity) {
        if (entity != null) {
            return entity.getSessionId();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call instead of reporting whether a key is present.
     */
    @Override
    public boolean hasKey(MConversation entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets loaded entities be refreshed in place through the three-argument
     * readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
