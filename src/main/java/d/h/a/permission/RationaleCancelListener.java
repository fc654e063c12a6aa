/*
 * Negative-button listener for the rationale dialog: a click calls cancel on the pending action,
 * which reports denial if the manager and request still exist.
 */
package d.h.a.permission;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

class RationaleCancelListener implements DialogInterface.OnClickListener {
    final PermissionManager owner;
    final PermissionAction request;

    RationaleCancelListener(PermissionManager owner, PermissionAction request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int i) {
        request.cancel();
    }
}
