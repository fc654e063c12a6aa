/*
 * Base for database-backed models; each subclass reports a type code through getDBType. notifyDB
 * wraps TYPE_6 and TYPE_7 models in a DbModelEvent carrying the operation and posts it on the
 * default EventBus. The static helpers run type-based lookups, either through
 * ChatDbManager.callInDb or directly.
 */
package com.melrovo.peace.model.dbmodel;

import com.dalvatra.lib.api.model.IModel;

import org.greenrobot.eventbus.EventBus;

import app.common.enums.DbOperation;
import app.common.event.DbModelEvent;
import app.db.manager.ChatDbManager;

public abstract class DBModel implements IModel
{

    private static final long serialVersionUID = 2450682466821692032L;

    static public class DbType
    {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;

    }
    /**
     * For types other than TYPE_6 and TYPE_7 createByDbType returns null and nothing is posted.
     */
    public void notifyDB(DbOperation dbcurdStatus)
    {
        DbModelEvent dbModelChange = createByDbType();
        if (dbModelChange != null)
        {
            dbModelChange.setStatus(dbcurdStatus);
            EventBus.getDefault().post(dbModelChange);
        }
    }

    private DbModelEvent createByDbType()
    {
        DbModelEvent event = null;
        switch (getDBType())
        {
            case DbType.TYPE_6:
                // The cast requires any model reporting TYPE_6 to be an MMessage; any other class
                // would throw ClassCastException.
                event = new DbModelEvent<MMessage>();
                event.setValue((MMessage) this);
                break;
            case DbType.TYPE_7:
                event = new DbModelEvent<MConversation>();
                event.setValue(((MConversation) this));
                break;
            default:
                break;
        }
        return event;
    }


    /**
     * Negative types return null; otherwise a QueryCallable with the same arguments goes to
     * ChatDbManager.callInDb, whose result is returned.
     */
    public static DBModel queryInDB(int dbType, Object... args)
    {
        if (dbType < 0)
            return null;
        return ChatDbManager.callInDb(new QueryCallable(dbType, args));
    }

    /**
     * Only TYPE_4 is handled: args[0] must be a Long user id, and any other type returns null.
     */
    public static DBModel queryInternal(int dbType, Object... args)
    {
        if (dbType < 0)
        {
            return null;
        }
        DBModel result = null;
        switch (dbType)
        {
            case DbType.TYPE_4:
                result = ChatDbManager.resolveUserDbName().findUserBasic((long) args[0]);
                break;
            default:
                break;
        }
        return result;
    }

    public abstract int getDBType();
}
