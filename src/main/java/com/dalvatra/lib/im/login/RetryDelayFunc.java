package com.dalvatra.lib.im.login;

import java.util.concurrent.TimeUnit;

import m.d.A;
import m.na;

/**
 * Used by ImController.schedule: decides how attempts are spaced after RetryOnSubscribe reports an
 * error.
 */
class RetryDelayFunc implements A<na<? extends Throwable>, na<?>> {

    final ImController manager;

    RetryDelayFunc(ImController manager) {
        this.manager = manager;
    }

    @Override
    public na<?> call(na<? extends Throwable> observable) {
        // The fixed 2 second value applies to every attempt; the error stream passed in is
        // otherwise left as is.
        return observable.c(2, TimeUnit.SECONDS, m.i.c_2.c());
    }
}
