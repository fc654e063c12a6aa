/*
 * Button listener for the single-button BaseActivity.showAlert. It dismisses the dialog, then
 * calls the callback's onNegative; with a null callback the press only closes it.
 */
package app.base.ui;

import android.content.DialogInterface;

import d.h.a.dialogcallbacks.DialogCallback;

class OkClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    final DialogCallback callback;

    OkClickListener(BaseActivity activity, DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (callback != null) {
            callback.onNegative();
        }
    }
}
