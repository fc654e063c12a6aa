package com.dalvatra.lib.im.service;

import com.dalvatra.lib.log.ILogger;

/**
 * An RxJava Action1 that, for each emitted Long, logs a line and calls onReady() on the service it
 * holds; the emitted value is ignored.
 */
class TimeCheckNextAction implements rx.functions.Action1<Long> {

    final BaseIMService service;

    TimeCheckNextAction(BaseIMService service) {
        this.service = service;
    }

    @Override
    public void call(Long aLong) {
        ILogger.getLogger(1).info("start time check");
        service.onReady();
    }
}
