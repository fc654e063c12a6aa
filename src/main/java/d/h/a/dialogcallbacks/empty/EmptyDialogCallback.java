/*
 * Implements every DialogCallback method as a no-op, so a subclass can override only the events it
 * handles.
 */
package d.h.a.dialogcallbacks.empty;

import d.h.a.dialogcallbacks.DialogCallback;

public class EmptyDialogCallback implements DialogCallback {

    private static final String TAG = "SimpleDialogCallback";

    @Override
    public void onNegative() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onItemClick(int pos) {

    }
}
