/*
 * Launches PrivacySettingActivity with an explicit intent; the settings page's activity is both
 * the intent's context and the launcher.
 */
package app.viewmodel;

import rx.functions.Action1;
import android.content.Intent;

import com.melrovo.peace.view.activity.PrivacySettingActivity;

class OpenPrivacyAction implements Action1<Void> {
    final SettingsViewModel viewModel;

    OpenPrivacyAction(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        viewModel.activityView.getAlertHelper().startActivity(new Intent(viewModel.activityView.getAlertHelper(), PrivacySettingActivity.class));
    }
}
