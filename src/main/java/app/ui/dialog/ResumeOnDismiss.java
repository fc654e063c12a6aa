package app.ui.dialog;

import android.content.DialogInterface;

import app.notify.event.NotifyBus;

class ResumeOnDismiss implements DialogInterface.OnDismissListener {
    final DownloadFragment owner;

    ResumeOnDismiss(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        NotifyBus.getInstance().unregister(owner);
    }
}
