package com.dalvatra.lib.widget.base;

import android.view.MotionEvent;

/**
 * Sees the touch events of a view (before the view handles them itself).
 */
public interface TouchHandler {
    void handleTouch(MotionEvent event);
}
