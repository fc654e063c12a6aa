/*
 * Starts LikeRecordActivity when bound to a click. The settings page's activity both builds the
 * explicit intent and launches it, so the action needs that activity to be available.
 */
package app.viewmodel;

import rx.functions.Action1;
import android.content.Intent;

import com.melrovo.peace.view.activity.LikeRecordActivity;

class OpenLikeRecordAction implements Action1<Void> {
    final SettingsViewModel viewModel;

    OpenLikeRecordAction(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        Intent recordIntent = new Intent(viewModel.activityView.getAlertHelper(),
                LikeRecordActivity.class);
        viewModel.activityView.getAlertHelper().startActivity(recordIntent);
    }
}
