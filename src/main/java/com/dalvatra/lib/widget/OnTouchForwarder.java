/*
 * Relays each touch event a view receives to the handler that a TouchHolder holds, read again at
 * every call.
 */
package com.dalvatra.lib.widget;

import android.view.MotionEvent;
import android.view.View;

class OnTouchForwarder implements View.OnTouchListener{

    final TouchHolder target;

    OnTouchForwarder(TouchHolder holder) {
        this.target = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
            // The returned flag tells the view whether the event was consumed.
            return target.touchHandler.onTouchEvent(event);
    }
}
