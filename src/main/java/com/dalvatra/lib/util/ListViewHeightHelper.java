/*
 * Caps a ListView's height at the height of its first maxShowItem rows. Both refresh and
 * applyAdapter register a one-shot LayoutPreDrawListener before changing the data, so adjustHeight
 * runs after the new rows are laid out but before they are drawn.
 */
package com.dalvatra.lib.util;

import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListViewHeightHelper {
  ListView listView;
  private BaseAdapter adapter;

  private int maxShowItem;

  public ListViewHeightHelper(ListView listView, BaseAdapter adapter, int maxShowItem) {
    this.listView = listView;
    this.adapter = adapter;
    this.maxShowItem = maxShowItem;
  }

  public void refresh() {
    addPreDrawListener();
    adapter.notifyDataSetChanged();
  }

  public void applyAdapter() {
    addPreDrawListener();

    listView.setAdapter(adapter);
  }

  private void addPreDrawListener() {
    listView.getViewTreeObserver().addOnPreDrawListener(new LayoutPreDrawListener(this));
  }

  final void adjustHeight() {
    int count = listView.getChildCount();
    // Only rows already laid out as children are counted; with maxShowItem rows or fewer, the
    // height is left unchanged.
    if (count <= maxShowItem) {
      return;
    }

    int h = 0;
    for (int i = 0; i < maxShowItem; i++) {
      h += listView.getChildAt(i).getHeight();
    }
    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
    // For example, three rows of 40px with a 1px divider and 4px top and bottom padding give 120 +
    // 2 + 8 = 130.
    layoutParams.height =
        h + (maxShowItem - 1) * listView.getDividerHeight() + listView.getPaddingBottom() + listView.getPaddingTop();

    listView.setLayoutParams(layoutParams);

  }
}
