/*
 * Callable that builds a VersionedOpenHelper for the named file and stores it on the manager's
 * openHelper, so closeSession can close it later. It returns a DaoMaster over the helper's
 * writable database.
 */
package app.db.manager;

import android.content.Context;

import com.melrovo.peace.db.dao.DaoMaster;

import java.util.concurrent.Callable;

// 创建数据库 helper 并返回 DaoMaster
class SessionLoader implements Callable<DaoMaster> {
    final BaseDbManager manager;
    final Context context;
    final String dbName;

    SessionLoader(BaseDbManager manager, Context context, String dbName) {
        this.manager = manager;
        this.context = context;
        this.dbName = dbName;
    }

    @Override
    public DaoMaster call() throws Exception {
        manager.openHelper = manager.new VersionedOpenHelper(context, dbName,
           null);
        // getWritableDatabase creates or upgrades the file here, running onCreate or onUpgrade.
        return new DaoMaster(manager.openHelper.getWritableDatabase());
    }
}
