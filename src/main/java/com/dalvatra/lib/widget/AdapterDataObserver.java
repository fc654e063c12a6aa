/*
 * Forwards adapter data-set notifications to the owning AdapterListView. It updates that view's
 * flags, clears its pressed state, and schedules a redraw and relayout.
 */
package com.dalvatra.lib.widget;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
  final AdapterListView owner;

  AdapterDataObserver(AdapterListView searchView) {
    super();
    this.owner = searchView;
  }

  @Override
  public void onChanged() {
    this.owner.dataChanged = true;
    this.owner.lowDataNotified = false;
    this.owner.clearPressedState();
    this.owner.invalidate();
    this.owner.requestLayout();
  }

  @Override
  public void onInvalidated() {
    this.owner.lowDataNotified = false;
    this.owner.clearPressedState();
    // Unlike onChanged, invalidation leaves dataChanged untouched and resets the owner's layout
    // state instead.
    this.owner.resetLayoutState();
    this.owner.invalidate();
    this.owner.requestLayout();
  }
}
