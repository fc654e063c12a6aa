/*
 * Forwards ListBindingAdapter value changes to ValueChangeListener, adding the sourceId fixed at
 * construction in front and passing newValue unchanged, so one listener can serve several sources.
 */
package app.ui.listeners;

import app.binding.ListBindingAdapter;

public final class ValueChangeAdapter implements ListBindingAdapter.ValueChangeCallback {

    final ValueChangeListener listener;
    final int sourceId;

    public ValueChangeAdapter(ValueChangeListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onValueChange(int newValue) {
        listener.onValueChange(sourceId, newValue);
    }

    public interface ValueChangeListener {
        void onValueChange(int sourceId, int newValue);
    }
}
