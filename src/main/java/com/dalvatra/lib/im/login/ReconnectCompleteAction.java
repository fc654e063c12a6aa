/*
 * Completion handler for the reconnect timer; it only logs, because Observable.timer completes
 * right after its single emission.
 */
package com.dalvatra.lib.im.login;

import com.dalvatra.lib.log.ILogger;

class ReconnectCompleteAction implements rx.functions.Action0 {

    final ConnectionManager manager;

    ReconnectCompleteAction(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() {
        ILogger.getLogger(1).info("reconnect complete");
    }
}
