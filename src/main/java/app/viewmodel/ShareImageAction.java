/*
 * Dialog callback that acts only on the negative button, opening notification settings through
 * NotificationSender with the activity from activityView.getAlertHelper(). Other buttons keep
 * EmptyDialogCallback's behaviour.
 */
package app.viewmodel;

import d.h.a.dialogcallbacks.empty.EmptyDialogCallback;
import app.notify.NotificationSender;

class ShareImageAction extends EmptyDialogCallback {
    final DateSelectViewModel viewModel;

    ShareImageAction(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNegative() {
        NotificationSender.getInstance().openSettings(viewModel.activityView.getAlertHelper());
    }
}
