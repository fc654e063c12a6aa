/*
 * Button listener built with a BaseActivity2. It dismisses the dialog first, then calls the
 * callback's onNegative when a callback was given; a null callback leaves only the dismissal.
 */
package app.base.ui;

import android.content.DialogInterface;

import d.h.a.dialogcallbacks.DialogCallback;

class SimpleYesClickListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;

    final DialogCallback callback;

    SimpleYesClickListener(BaseActivity2 activity, DialogCallback callback) {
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
