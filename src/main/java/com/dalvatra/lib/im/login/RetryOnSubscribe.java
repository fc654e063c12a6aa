/*
 * Runs one readiness check per subscription. It emits the task and completes when the task is
 * ready or timed out, and otherwise errors so that retryWhen resubscribes. isTimedOut runs only
 * when isReady returns false.
 */
package com.dalvatra.lib.im.login;

import rx.Observable;
import rx.Subscriber;

class RetryOnSubscribe implements Observable.OnSubscribe<ImController.PendingTask> {

    final ImController manager;
    final ImController.PendingTask task;

    RetryOnSubscribe(ImController manager, ImController.PendingTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void call(Subscriber<? super ImController.PendingTask> subscriber) {
        subscriber.onStart();

        if (task.isReady() || task.isTimedOut()) {
            subscriber.onNext(task);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Throwable("retry"));
        }
    }
}
