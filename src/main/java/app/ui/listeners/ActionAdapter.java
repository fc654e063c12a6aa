/*
 * Adapts the no-argument PopupBindingAdapter.ActionListener callback to an ActionListener that
 * also receives the sourceId fixed at construction, so one listener can serve several sources.
 */
package app.ui.listeners;

import app.binding.PopupBindingAdapter;

public final class ActionAdapter implements PopupBindingAdapter.ActionListener {

    final ActionListener listener;
    final int sourceId;

    public ActionAdapter(ActionListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onAction() {
        listener.onAction(sourceId);
    }

    public interface ActionListener {
        void onAction(int sourceId);
    }
}
