/*
 * Listener that receives each touch MotionEvent handed to it.
 */
package com.dalvatra.lib.widget.refresh;

import android.view.MotionEvent;

public interface TouchListener {

    void onTouch(MotionEvent ev);
}
