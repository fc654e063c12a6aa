package app.ui.listeners;

import app.binding.ValueUpdateBinding;

/**
 * Same pattern as ValueChangeAdapter, for ValueUpdateBinding callbacks: sourceId is prepended and
 * newValue forwarded unchanged.
 */
public final class ValueUpdateAdapter implements ValueUpdateBinding.ValueUpdateCallback {

    final ValueUpdateListener listener;
    final int sourceId;

    public ValueUpdateAdapter(ValueUpdateListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onValueUpdate(int newValue) {
        listener.onValueUpdate(sourceId, newValue);
    }

    public interface ValueUpdateListener {
        void onValueUpdate(int sourceId, int newValue);
    }
}
