/*
 * Forwards PopupWindow dismissals to DismissListener.onDismissed with the sourceId fixed at
 * construction. The listener is stored without a check, so a null one fails only when a dismissal
 * fires.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

public final class DismissAdapter implements PopupWindow.OnDismissListener {

    final DismissListener listener;
    final int sourceId;

    public DismissAdapter(DismissListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDismiss() {
        listener.onDismissed(sourceId);
    }

    public interface DismissListener {
        void onDismissed(int sourceId);
    }
}
