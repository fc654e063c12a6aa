/*
 * Positive-button listener for the rationale dialog: a click calls proceed on the pending action,
 * which asks the system again if the manager and request still exist.
 */
package d.h.a.permission;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

class RationaleOkListener implements DialogInterface.OnClickListener {
    final PermissionManager owner;
    final PermissionAction request;

    RationaleOkListener(PermissionManager owner, PermissionAction request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int i) {
        request.proceed();
    }
}
