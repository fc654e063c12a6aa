package com.dalvatra.lib.im.service;

import com.dalvatra.lib.log.ILogger;

class TimeCheckNextAction implements m.d.b_2<Long> {

    final BaseService service;

    TimeCheckNextAction(BaseService service) {
        this.service = service;
    }

    @Override
    public void call(Long aLong) {
        ILogger.getLogger(1).info("start time check");
        service.onReady();
    }
}
