/*
 * Callable that defers DBModel.queryInternal with the stored query id and arguments until call
 * runs, then returns its result.
 */
package com.melrovo.peace.model.dbmodel;

import java.util.concurrent.Callable;

final class QueryCallable implements Callable<DBModel> {

    final int queryId;
    final Object[] args;

    QueryCallable(int queryId, Object[] args) {
        this.queryId = queryId;
        this.args = args;
    }

    @Override
    public DBModel call() throws Exception {
        return DBModel.queryInternal(queryId, args);
    }
}
