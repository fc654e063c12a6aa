/*
 * Per-tick callback of the periodic check: the emitted value is ignored, and each tick triggers
 * the service's onReady check.
 */
package com.dalvatra.lib.im.service;

import com.dalvatra.lib.log.ILogger;

/**
 * 定时检查回调，触发服务检查
 */
class TimeCheckSubscriber implements rx.functions.Action1<Long> {

    final BaseIMService service;

    TimeCheckSubscriber(BaseIMService service) {
        this.service = service;
    } 

    @Override
    public void call(Long aLong) {
        ILogger.getLogger(1).info("start time check");
        service.onReady();
    }
}
