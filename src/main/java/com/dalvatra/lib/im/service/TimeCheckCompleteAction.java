package com.dalvatra.lib.im.service;

import com.dalvatra.lib.log.ILogger;

class TimeCheckCompleteAction implements m.d.a_2 {

    final BaseIMService service;

    TimeCheckCompleteAction(BaseIMService service) {
        this.service = service;
    }

    /**
     * Only logs. The check is not restarted on completion, unlike on error.
     */
    @Override
    public void call() {

        ILogger.getLogger(1).info("time check complete or unsubscribe");
    }
}
