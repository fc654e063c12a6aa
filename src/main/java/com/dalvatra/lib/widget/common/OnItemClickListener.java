package com.dalvatra.lib.widget.common;

/**
 * Click on a row of a list adapter.
 *
 * @param <T> the item type
 * @param <F> the row's view holder type
 */
public interface OnItemClickListener<T, F> {
    void onItemClick(F holder, T item, int position);
}
