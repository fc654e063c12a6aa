/*
 * Broadcast callback for ActionReceiver: every received intent, whatever its action or extras,
 * makes the DateSelectViewModel recompute its entrance visibility.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;

import app.receiver2.ActionReceiver;

class ReloadOnBroadcastAction implements ActionReceiver.ReceiverCallback {
    final DateSelectViewModel viewModel;

    ReloadOnBroadcastAction(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAction(Context context, Intent intent) {
        viewModel.updateEntranceVisibility();
    }
}
