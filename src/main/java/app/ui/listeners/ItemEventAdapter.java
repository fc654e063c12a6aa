/*
 * Forwards RecyclerViewBindings.StateCallback state changes to ItemEventListener.onItemEvent,
 * adding the sourceId given at construction in front.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.RecyclerViewBindings;

public final class ItemEventAdapter implements RecyclerViewBindings.StateCallback {

    final ItemEventListener listener;
    final int sourceId;

    public ItemEventAdapter(ItemEventListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onStateChanged(RecyclerView widget, int newState) {
        // The widget and newState pass through unchanged, so the listener receives exactly what
        // the binding reports.
        listener.onItemEvent(sourceId, widget, newState);
    }

    public interface ItemEventListener {
        void onItemEvent(int sourceId, RecyclerView widget, int newState);
    }
}
