/*
 * Negative-button handler for UpgradeDialog that reports completion through the dialog's callback
 * and skips the report when no callback was given.
 */
package app.ui.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final UpgradeDialog owner;

    NegativeClickListener(UpgradeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.callback != null) {
            owner.callback.onComplete();
        }
    }
}
