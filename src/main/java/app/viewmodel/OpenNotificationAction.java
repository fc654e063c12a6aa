package app.viewmodel;

import app.notify.NotificationSender;
import d.h.a.dialogcallbacks.empty.EmptyDialogCallback;

/**
 * The "open notification" button of the notification hint opens the system notification
 * settings of the app. (BaseActivity's positive button reports through onNegative.)
 */
class OpenNotificationAction extends EmptyDialogCallback {
    final DateSelectViewModel owner;

    OpenNotificationAction(DateSelectViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative() {
        NotificationSender.getInstance().openSettings(owner.activityView.getAlertHelper());
    }
}
