/*
 * Hint dialog model shown for an invalid token. Its texts are set in onCreate through the alert
 * helper. Confirm only dismisses, while cancel dismisses and then opens InputPhoneFragment in a
 * FragmentContainerActivity.
 */
package app.ui.hint;

import android.content.Intent;

import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.FragmentContainerActivity;
import app.ui.dialog.ViewModelDialog;
import app.ui.fragment.InputPhoneFragment;
import d.h.a.dialog.DestroyAwareDialog;
import app.base.ui.BaseFragmentContainerActivity;

public class TokenInvalidDialog extends BaseHintViewModel {
    public static final String TOKEN_INVALID = "token_invalid";

    public TokenInvalidDialog(DestroyAwareDialog activityView, ViewModelDialog hintDialog) {
        super(activityView, hintDialog);
    }

    @Override
    public void onCreate() {
        message.set(activityView.getAlertHelper().getString(R.string.tokenInvalid));
        cancelText.set(activityView.getAlertHelper().getString(R.string.cancel));
        confirmText.set(activityView.getAlertHelper().getString(R.string.loginNow));
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onConfirm() {
        hintDialog.dismissDialog();
    }

    @Override
    public void onCancel() {
        hintDialog.dismissDialog();
        // The dialog is dismissed before the activity starts. The alert helper serves both to
        // build the intent hosting InputPhoneFragment and to start it.
        Intent intent = BaseFragmentContainerActivity.createIntent(activityView.getAlertHelper(), InputPhoneFragment.class, FragmentContainerActivity.class, 19, "input_phone_number", null);
        activityView.getAlertHelper().startActivity(intent);
    }
}
