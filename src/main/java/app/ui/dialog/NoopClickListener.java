/*
 * Click handler that does nothing; UpgradeDialog attaches it to the negative button when an update
 * is forced.
 */
package app.ui.dialog;

import android.content.DialogInterface;

/**
 * 空点击监听类，点击无事发生
 */
class NoopClickListener implements DialogInterface.OnClickListener {

    final UpgradeDialog owner;

    NoopClickListener(UpgradeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //no operation
    }


}
