package app.ui.listeners;

import app.binding.ListBindingAdapter;

/**
 * Same pattern as ValueChangeAdapter, for ListBindingAdapter callbacks: sourceId is prepended and
 * newValue forwarded unchanged.
 */
public final class ValueUpdateAdapter implements ListBindingAdapter.ValueChangeCallback {

    final ValueUpdateListener listener;
    final int sourceId;

    public ValueUpdateAdapter(ValueUpdateListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onValueChange(int newValue) {
        listener.onValueUpdate(sourceId, newValue);
    }

    public interface ValueUpdateListener {
        void onValueUpdate(int sourceId, int newValue);
    }
}
