/*
 * Error callback for the periodic check: it logs the throwable and calls startTimeCheck on the
 * service, so an error restarts the check.
 */
package com.dalvatra.lib.im.service;

import com.dalvatra.lib.log.ILogger;

class TimeCheckErrorAction implements rx.functions.Action1<Throwable> {

    final BaseIMService service;

    TimeCheckErrorAction(BaseIMService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {

        ILogger.getLogger(1).warn("time check error，register again", throwable);
        service.startTimeCheck();
    }

}
