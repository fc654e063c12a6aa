/*
 * On each Void event for a SettingsViewModel, calls AccountManager.ensureLogin with its activity
 * view, then clearAccompanyHint.
 */
package app.viewmodel;

import com.melrovo.peace.global.AccountManager;
import rx.functions.Action1;

class SaveImageAction implements Action1<Void> {
    final SettingsViewModel viewModel;

    SaveImageAction(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        AccountManager.instance.ensureLogin(viewModel.activityView);
        viewModel.clearAccompanyHint();
    }
}
