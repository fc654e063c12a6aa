/*
 * Turns each retry signal from a pending task check into a resubscription 2 seconds later on the
 * io scheduler. There is no retry limit; the task's own 50 second timeout ends the loop.
 */
package com.dalvatra.lib.im.login;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class RetryDelayFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    final ImController manager;

    RetryDelayFunc(ImController manager) {
        this.manager = manager;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.delay(2, TimeUnit.SECONDS, Schedulers.io());
    }
}
