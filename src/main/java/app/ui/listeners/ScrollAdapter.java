/*
 * Forwards RecyclerViewBindings scroll callbacks to ScrollListener.onScrolled, adding the sourceId
 * fixed at construction in front.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.RecyclerViewBindings;

public final class ScrollAdapter implements RecyclerViewBindings.ScrollCallback {

    final ScrollListener listener;
    final int sourceId;

    public ScrollAdapter(ScrollListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The view and the dx and dy deltas pass through untouched. Nothing is filtered or added
        // up here, so a listener that needs totals must sum them itself.
        listener.onScrolled(sourceId, recyclerView, dx, dy);
    }

    public interface ScrollListener {
        void onScrolled(int sourceId, RecyclerView rv, int dx, int dy);
    }
}
