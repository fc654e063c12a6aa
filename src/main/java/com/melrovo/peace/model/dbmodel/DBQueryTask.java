/*
 * Packages a query type and its arguments as a Callable, deferring DBModel.queryInternal until
 * call runs.
 */
package com.melrovo.peace.model.dbmodel;

import java.util.concurrent.Callable;

final class DBQueryTask implements Callable<DBModel> {

    final int type;
    final Object[] args;

    DBQueryTask(int type, Object[] args) {
        this.type = type;
        this.args = args;
    }

    @Override
    public DBModel call() throws Exception {
        return DBModel.queryInternal(type, args);
    }
}
