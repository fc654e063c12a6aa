/*
 * RxJava action that runs execute on each PendingTask it receives.
 */
package com.dalvatra.lib.im.login;

class TaskCancelAction implements rx.functions.Action1<ImController.PendingTask> {

    final ImController manager;

    TaskCancelAction(ImController manager) {
        this.manager = manager;
    }

    @Override
    public void call(ImController.PendingTask tasks) {
        tasks.execute();
    }
}
