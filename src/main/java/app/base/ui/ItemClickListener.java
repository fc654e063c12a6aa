/*
 * List item listener used by BaseActivity.showChoices. It dismisses the dialog first, then passes
 * the tapped index to onItemClick when a callback was given.
 */
package app.base.ui;

import android.content.DialogInterface;

import d.h.a.dialogcallbacks.DialogCallback;

class ItemClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    final DialogCallback callback;

    ItemClickListener(BaseActivity activity, DialogCallback callback) {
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
