/*
 * Click handler that forwards a bound view event to the settings view model's update check.
 */
package app.viewmodel;

import rx.functions.Action1;
class CheckUpdateAction implements Action1<Void> {
    final SettingsViewModel viewModel;

    CheckUpdateAction(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        viewModel.checkUpdate();
    }
}
