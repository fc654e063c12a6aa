/*
 * RecyclerView scroll listener that forwards state changes and scroll deltas to two optional
 * callbacks, skipping whichever one is null; RecyclerViewBindings creates it.
 */
package app.binding.adapters;

import androidx.recyclerview.widget.RecyclerView;

final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerViewBindings.StateCallback stateCallback;
    final RecyclerViewBindings.ScrollCallback scrollCallback;

    RecyclerScrollListener(RecyclerViewBindings.StateCallback stateCallback,
                           RecyclerViewBindings.ScrollCallback scrollCallback) {
        this.stateCallback = stateCallback;
        this.scrollCallback = scrollCallback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (stateCallback != null)
            stateCallback.onStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are pixel deltas since the last callback; a positive dy means the content
        // scrolled toward later items.
        if (scrollCallback != null)
            scrollCallback.onScrolled(recyclerView, dx, dy);
    }
}
