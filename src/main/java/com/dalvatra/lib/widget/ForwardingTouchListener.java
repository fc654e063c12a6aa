/*
 * Routes every touch on the view it is attached to into the owning AdapterListView's gesture
 * detector, returning whether that detector consumed the event.
 */
package com.dalvatra.lib.widget;

import android.view.MotionEvent;
import android.view.View;

class ForwardingTouchListener implements View.OnTouchListener {
  final AdapterListView owner;

  ForwardingTouchListener(AdapterListView searchView) {
    this.owner = searchView;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return this.owner.gestureDetector.onTouchEvent(event);
  }
}
