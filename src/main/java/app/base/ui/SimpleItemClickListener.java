/*
 * Item listener built with a BaseActivity2. It dismisses the dialog before anything else, then
 * forwards the tapped item's index to the callback's onItemClick if the callback is not null.
 */
package app.base.ui;

import android.content.DialogInterface;

import d.h.a.dialogcallbacks.DialogCallback;

class SimpleItemClickListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;

    final DialogCallback callback;

    SimpleItemClickListener(BaseActivity2 activity, DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (callback != null) {
            callback.onItemClick(i);
        }
    }
}
