package app.core;

import app.notify.NotificationSender;
import rx.functions.Action1;

class NotificationCancelAction implements Action1<Long> {
    final NotificationHelper owner;
    final int notificationId;

    NotificationCancelAction(NotificationHelper owner, int notificationId) {
        this.owner = owner;
        this.notificationId = notificationId;
    }

    @Override
    public void call(Long aLong) {
        NotificationSender.getInstance().cancel2(notificationId);
    }
}
