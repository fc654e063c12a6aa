/*
 * Error handler for the reconnect timer subscription; it logs the throwable and does not retry,
 * leaving the next attempt to later events.
 */
package com.dalvatra.lib.im.login;

import com.dalvatra.lib.log.ILogger;

class ReconnectErrorHandler implements rx.functions.Action1<Throwable> {

    final ConnectionManager manager;

    ReconnectErrorHandler(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        ILogger.getLogger(1).warn("reconnect error", throwable);
    }
}
