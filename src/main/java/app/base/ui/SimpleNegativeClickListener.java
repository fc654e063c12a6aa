/*
 * Button listener built with a BaseActivity2. It dismisses the dialog first, then calls the
 * callback's onConfirm when the callback is not null; otherwise the press only closes the dialog.
 */
package app.base.ui;

import android.content.DialogInterface;

import d.h.a.dialogcallbacks.DialogCallback;

class SimpleNegativeClickListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;

    final DialogCallback callback;

    SimpleNegativeClickListener(BaseActivity2 activity, DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
