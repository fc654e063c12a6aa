/*
 * Opens a greenDAO database for the current user, or under a given file name, and gives subclasses
 * its DAOs. A constructor picks the file name, openDatabase gets a DaoMaster from a SessionLoader
 * passed to ChatDbManager.callInDb, then opens a session and fills the six DAO fields from it.
 * closeSession takes this down again; switchUser and reopenDatabase close and then reopen. The
 * chosen file name, logTag and the greenDAO SQL logging flags are static, so every manager
 * instance shares them.
 */
package app.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.SqlLogConfig;
import app.core.PreferenceManager;
import app.fragment.FragmentApplication;

import com.melrovo.peace.db.dao.ContentRecordDao;
import com.melrovo.peace.db.dao.DaoMaster;
import com.melrovo.peace.db.dao.DaoSession;
import com.melrovo.peace.db.dao.DownloadModelDao;
import com.melrovo.peace.db.dao.FriendRelationDao;
import com.melrovo.peace.db.dao.MConversationDao;
import com.melrovo.peace.db.dao.MMessageDao;
import com.melrovo.peace.db.dao.UserBasicDao;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class BaseDbManager {
    /**
     * Each constructor sets this to its runtime class's simple name, so it reflects the most
     * recently built manager.
     */
    public static String logTag = "BaseSQLManager";
    private static final String publicDbName = "moguplan_public.db";
    private static String dbSuffix = "_moguplan.db";
    protected static final Object lock = new Object();
    /**
     * File name of the open user database, set by resolveDbName or resolveUserDbName and cleared
     * by closeSession; being static, all managers see the last value.
     */
    static String currentDbName = null;

    private DaoSession daoSession;
    private DaoMaster daoMaster;

    /**
     * SessionLoader.call assigns this; closeSession closes it and sets it back to null.
     */
    VersionedOpenHelper openHelper;

    protected ContentRecordDao contentRecordDao;
    protected DownloadModelDao downloadModelDao;
    protected MMessageDao messageDao;
    protected MConversationDao conversationDao;
    protected UserBasicDao userBasicDao;
    protected FriendRelationDao friendRelationDao;

    /**
     * userId -1 and a null name make resolveDbName fall back to the stored user id.
     */
    protected BaseDbManager() {
        this(-1, null);
    }

    BaseDbManager(long userId, String dbName) {
        logTag = this.getClass().getSimpleName();
        openUserDb(userId, dbName);
        // sql log 开关
        QueryBuilder.LOG_SQL = SqlLogConfig.enabled;
        // These greenDAO flags are global, so the last manager built decides SQL and value logging
        // for every query.
        QueryBuilder.LOG_VALUES = SqlLogConfig.enabled;
    }

    /**
     * Opens the given file without setting currentDbName, unless dbName is null, in which case
     * openDatabase resolves the name from the stored user id.
     */
    BaseDbManager(String dbName) {
        logTag = this.getClass().getSimpleName();
        openNamedDb(dbName);
        QueryBuilder.LOG_SQL = SqlLogConfig.enabled;
        QueryBuilder.LOG_VALUES = SqlLogConfig.enabled;
    }

    /**
     * An explicit dbName wins over a positive userId, which wins over the stored preference. For
     * example, userId 42 with a null name gives "42_moguplan.db", userId 42 with "x.db" gives
     * "x.db", and userId 0 with a null name reads user_id.
     */
    private void resolveDbName(long userId, String dbName) {
        currentDbName = null;
        if (userId > 0) {
            currentDbName = userId + dbSuffix;
        }
        if (dbName != null) {
            currentDbName = dbName;
        }
        if (currentDbName == null) {
            resolveUserDbName();
        }
    }

    private void resolveUserDbName() {
        // Reads the long user_id preference, which defaults to 0, so with nothing stored the name
        // becomes "0_moguplan.db".
        currentDbName = PreferenceManager.getInstance(FragmentApplication.getInstance()).getDataPreferences().getLong
           ("user_id", 0) + dbSuffix;
    }

    public static String getCurrentDbName() {
        return currentDbName;
    }

    public static String getPublicDbName() {
        return publicDbName;
    }

    public static String getDbSuffix() {
        return dbSuffix;
    }

    private void openDatabase(Context context, String name) {
        if (name == null) {
            resolveUserDbName();
            name = currentDbName;
        }
        ILogger.getLogger("READ").debug("database name-->" + name);
        // Hands callInDb a loader that builds the open helper and the DaoMaster; if this yields
        // null, the DaoMaster is built here from whatever helper is already on openHelper.
        daoMaster = ChatDbManager.callInDb(new SessionLoader(this, context, name),true);
        if (daoMaster == null) {
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        }
        daoSession = daoMaster.newSession();
        // The DAO fields are valid from this point until closeSession clears them.
        initDaos();
    }

    private void initDaos() {
        contentRecordDao = daoSession.getContentRecordDao();
        downloadModelDao = daoSession.getDownloadModelDao();
        messageDao = daoSession.getMMessageDao();
        conversationDao = daoSession.getMConversationDao();
        userBasicDao = daoSession.getUserBasicDao();
        friendRelationDao = daoSession.getFriendRelationDao();
    }

    private void clearDaos() {
        contentRecordDao = null;
        downloadModelDao = null;
        messageDao = null;
        conversationDao = null;
        userBasicDao = null;
        friendRelationDao = null;
    }

    /**
     * 关闭当前会话后回调 onReady
     */
    public void closeAndInit() {
        try {
            // closeSession logs its own failures, so onReady runs even if closing failed partway;
            // an exception thrown by onReady is logged here.
            closeSession();
            onReady();
        } catch (Exception e) {
            ILogger.getLogger("READ").warn(e.toString());
        }
    }

    /**
     * Fixes the schema version at 3. A new file runs onCreate, and a file stored with a lower
     * version runs onUpgrade.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            //更新数据库时在此改变版本号
            super(context, name, factory, 3);
        }

        @Override
        public void onCreate(Database db) {
            ILogger.getLogger("READ").info("Creating tables for schema version-->3");
            // The true flag adds IF NOT EXISTS, so tables that already exist are kept.
            DaoMaster.createAllTables(db, true);
        }
    }

    /**
     * Inner class, so it is bound to a manager instance and SessionLoader builds it with
     * manager.new.
     */
    class VersionedOpenHelper extends SchemaOpenHelper {

        static final String descOrder = "DESC";
        static final String ascOrder = "ASC";

        public VersionedOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            ILogger.getLogger("READ").info("Upgrading schema from version " + oldVersion + " to " + newVersion);
            // Cases fall through. From version 1 both the download and chat tables are created,
            // from 2 only the chat tables, and any other old version changes nothing.
            switch (oldVersion) {
                case 1:
                    DbUpgradeHelper.createDownloadTable(db);
                case 2:
                    DbUpgradeHelper.createChatTables(db);
                    break;
            }
        }
    }

    /**
     * closeAndInit 中关闭会话后的回调
     */
    protected abstract void onReady();


    private void openUserDb(long userId, String dbName) {
        //存储数据库名字
        resolveDbName(userId, dbName);
        openDatabase(FragmentApplication.getInstance(), currentDbName);
    }

    private void openNamedDb(String dbName) {
        openDatabase(FragmentApplication.getInstance(), dbName);
    }

    public final void reopenDatabase() {
        ILogger.getLogger("READ").warn("重新打开数据库");
        // Passing -1 and null makes the reopened file come from the stored user_id preference.
        switchUser(-1, null);
    }

    public final void switchUser(long userId, String dbName) {
        // Closing first clears the static name and the old DAOs before the new file is resolved
        // and opened.
        closeSession();
        openUserDb(userId, dbName);
    }

    /**
     * notIn 构建
     */
    protected String buildNotIn(Object... items) {
        // Each item's string form is wrapped in single quotes and joined with commas. For example,
        // (1, "a") gives " not in('1','a')", and no items give " not in()".
        StringBuilder builder = new StringBuilder(" not in(");
        int length = items.length;
        for (int i = 0; i < length; i++) {
            builder.append("'").append(items[i]).append("'");
            if (i < length - 1) builder.append(",");
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * in 构建
     */
    protected String buildIn(Object... items) {
        // Same format as buildNotIn with the prefix " in(". For example, (5) gives " in('5')".
        StringBuilder builder = new StringBuilder(" in(");
        int length = items.length;
        for (int i = 0; i < length; i++) {
            builder.append("'").append(items[i]).append("'");
            if (i < length - 1) builder.append(",");
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * 关闭会话并释放数据库
     */
    protected void closeSession() {
        try {
            // Steps run in this order; an exception at any step is logged and every step after it
            // is skipped.
            clearDaos();
            daoMaster = null;
            daoSession.clearAllIdentityScopes();
            daoSession = null;
            // Closing the helper releases the SQLite connection that getWritableDatabase opened.
            openHelper.close();
            openHelper = null;
            currentDbName = null;
        } catch (Exception e) {
            ILogger.getLogger("READ").warn(e.toString());
        }
    }
}
