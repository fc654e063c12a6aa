/*
 * Runs when the reconnect timer fires and asks the manager to reconnect.
 */
package com.dalvatra.lib.im.login;

import com.dalvatra.lib.log.ILogger;

class ReconnectSubscriber implements rx.functions.Action1<Long> {

    final ConnectionManager manager;

    ReconnectSubscriber(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Long interval) {
        ILogger.getLogger(1).debug("start reconnect,need reconnect: " + manager.needReconnect);
        // The flag is checked again at fire time because a KICKED_OFF event may have cleared it
        // during the delay.
        if (manager.needReconnect) {
            manager.doReconnect();
        }
    }
}
