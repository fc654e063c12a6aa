/*
 * A one-shot pre-draw hook: it unregisters itself, has the owning helper resize the list, and
 * skips the current frame by returning false.
 */
package com.dalvatra.lib.util;

import android.view.ViewTreeObserver;

class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final ListViewHeightHelper owner;

  LayoutPreDrawListener(ListViewHeightHelper owner) {
    this.owner = owner;
  }

  @Override public boolean onPreDraw() {
    owner.listView.getViewTreeObserver().removeOnPreDrawListener(this);
    owner.adjustHeight();
    return false;
  }
}
