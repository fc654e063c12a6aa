/*
 * Handles a Void event from a DateSelectViewModel by opening SettingsActivity. The
 * AppCompatActivity from activityView.getAlertHelper() serves as both the Intent's Context and the
 * starter.
 */
package app.viewmodel;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.melrovo.peace.view.activity.SettingsActivity;
import rx.functions.Action1;

class OpenSettingsAction implements Action1<Void> {
    final DateSelectViewModel viewModel;

    OpenSettingsAction(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        AppCompatActivity activity = viewModel.activityView.getAlertHelper();
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
