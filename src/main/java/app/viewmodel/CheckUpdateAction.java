package app.viewmodel;

/**
 * Click binding that delegates to checkUpdate. That method shows loading until UpdateCheckCallback
 * responds.
 */
class CheckUpdateAction implements m.d.b_2<Void> {
    final SettingsViewModel viewModel;

    CheckUpdateAction(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        viewModel.checkUpdate();
    }
}
