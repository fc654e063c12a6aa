/*
 * Completion callback for the periodic check subscription, run on completion or unsubscribe; it
 * only logs.
 */
package com.dalvatra.lib.im.service;

import com.dalvatra.lib.log.ILogger;

class TimeCheckCompleteAction implements rx.functions.Action0 {

    final BaseIMService service;

    TimeCheckCompleteAction(BaseIMService service) {
        this.service = service;
    }

    @Override
    public void call() {

        ILogger.getLogger(1).info("time check complete or unsubscribe");
    }
}
