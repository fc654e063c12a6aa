/*
 * Listener for the confirm button of the settings dialog that PermissionManager shows after a
 * refusal.
 */
package d.h.a.permission;

import android.content.DialogInterface;

class SettingsCancelListener implements DialogInterface.OnClickListener {
    final PermissionManager owner;

    SettingsCancelListener(PermissionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
