/*
 * Listens to an inner adapter and repeats each change on a HeaderFooterAdapter, shifting every
 * position past its header rows. For example, with 2 headers, an inner insert at position 0 of 3
 * items becomes an outer insert at position 2 of 3 items.
 */
package com.dalvatra.lib.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderDataObserver extends RecyclerView.AdapterDataObserver {
    private HeaderFooterAdapter adapter;

    public HeaderDataObserver(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        // The header count is read at each event, so headers added later shift every later event
        // as well.
        adapter.notifyItemRangeChanged(adapter.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        adapter.notifyItemRangeInserted(adapter.getHeaderCount() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        // Only the start and end positions are shifted and passed on, because notifyItemMoved
        // takes no count.
        adapter.notifyItemMoved(adapter.getHeaderCount() + fromPosition, adapter.getHeaderCount()
                + toPosition);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        adapter.notifyItemRangeRemoved(adapter.getHeaderCount() + positionStart, itemCount);
    }
}
