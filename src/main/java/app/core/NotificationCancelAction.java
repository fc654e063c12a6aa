package app.core;

import app.notify.NotificationSender;

class NotificationCancelAction implements m.d.b_2<Long> {
    final NotificationHelper owner;
    final int notificationId;

    NotificationCancelAction(NotificationHelper owner, int notificationId) {
        this.owner = owner;
        this.notificationId = notificationId;
    }

    @Override
    public void call(Long aLong) {
        NotificationSender.getInstance().cancelNotification(notificationId);
    }
}
