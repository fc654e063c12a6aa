/*
 * Hint dialog model that asks the user to confirm a resend. Its message and button labels are read
 * from string resources at construction.
 */
package app.ui.hint;

import app.ui.dialog.ViewModelDialog;
import com.melrovo.peace.R;
import d.h.a.dialog.DestroyAwareDialog;

public class ResendHintDialog extends BaseHintViewModel {
    public ResendHintDialog(DestroyAwareDialog activityView, ViewModelDialog hintDialog) {
        super(activityView, hintDialog);
        confirmText.set(hintDialog.getString(R.string.confirm));
        cancelText.set(hintDialog.getString(R.string.cancel));
        message.set(hintDialog.getString(R.string.resendConfirm));
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onConfirm() {
        // When clickHandler exists and isValid() returns true, confirm returns without dismissing;
        // otherwise the dialog closes.
        if (clickHandler != null && clickHandler.isValid()) {
            return;
        }
        hintDialog.dismissDialog();
    }

    @Override
    public void onCancel() {
        // Cancel likewise skips dismissal when isValidFor accepts 1 and the dialog's
        // "mSerializable" argument.
        if (clickHandler != null && clickHandler.isValidFor(1, hintDialog.getArguments().getSerializable("mSerializable"))) {
            return;
        }

        hintDialog.dismissDialog();
    }
}
