/*
 * Dialog contract that also reports whether the dialog has been destroyed.
 */
package d.h.a.dialog;

public interface DestroyAwareDialog extends DialogBase {
    public boolean isDestroyed();
}
