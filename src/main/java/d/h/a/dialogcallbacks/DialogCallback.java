package d.h.a.dialogcallbacks;

/**
 * dialog callback
 */
public interface DialogCallback {
    /**
     * Negative button and cancel are reported through separate methods.
     */
    void onNegative();

    void onConfirm();

    void onCancel();

    /**
     * listen the item click
     *
     * @param pos
     */
    void onItemClick(int pos);
}
