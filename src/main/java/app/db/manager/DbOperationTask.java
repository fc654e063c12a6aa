/*
 * Applies one write of an entity through its greenDAO DAO, then tells the entity which operation
 * ran by calling notifyDB. INSERT and UPDATE both use insertOrReplace, so updating a missing row
 * inserts it.
 */
package app.db.manager;

import app.common.enums.DbOperation;

import com.melrovo.peace.model.dbmodel.DBModel;

import org.greenrobot.greendao.AbstractDao;

public class DbOperationTask<T extends DBModel, K> implements Runnable {
    private T entity;
    private AbstractDao<T, K> dao;
    private DbOperation status;

    public DbOperationTask(T entity, AbstractDao<T, K> dao, DbOperation status) {
        this.entity = entity;
        this.dao = dao;
        this.status = status;
    }

    @Override
    public void run() {
        // A status outside these three cases does nothing, and notifyDB is not called.
        switch (status) {
            case INSERT:
                dao.insertOrReplace(entity);
                entity.notifyDB(status);
                break;
            case UPDATE:
                dao.insertOrReplace(entity);
                entity.notifyDB(status);
                break;
            case DELETE:
                dao.delete(entity);
                entity.notifyDB(status);
                break;
        }
    }
}
