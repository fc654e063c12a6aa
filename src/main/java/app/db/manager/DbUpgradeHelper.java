/*
 * Holds the table-creation steps that VersionedOpenHelper.onUpgrade runs to bring an older
 * database file up to the current schema. It also holds a check for whether a table's CREATE
 * statement mentions a column.
 */
package app.db.manager;

import android.database.Cursor;

import com.melrovo.peace.db.dao.DownloadModelDao;
import com.melrovo.peace.db.dao.FriendRelationDao;
import com.melrovo.peace.db.dao.MConversationDao;
import com.melrovo.peace.db.dao.MMessageDao;
import com.melrovo.peace.db.dao.UserBasicDao;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.greendao.database.Database;

class DbUpgradeHelper {
    private static final String TAG = "DBUpdate";

    private static boolean columnExists(Database db, String tableName, String columnName) {
        boolean exist = false;
        Cursor cursor = null;
        try {
            // Looks up the table's row in sqlite_master and tests, as a LIKE substring, whether
            // its stored CREATE SQL contains the column name. A query error is logged and reported
            // as false, and the cursor is always closed.
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
               new String[]{tableName, "%" + columnName + "%"});
            exist = cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            ILogger.getLogger("READ").error("checkColumnExists error", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return exist;
    }

    static void createDownloadTable(Database db) {
        // The true flag skips a table that already exists, so running this on a file that has it
        // changes nothing.
        DownloadModelDao.createTable(db, true);
    }

    static void createChatTables(Database db) {
        // Same IF NOT EXISTS behaviour for each of the four chat tables.
        FriendRelationDao.createTable(db, true);
        UserBasicDao.createTable(db, true);
        MMessageDao.createTable(db, true);
        MConversationDao.createTable(db, true);
    }
}
