/*
 * Routes View touch events to TouchListener.onTouchEvent with the sourceId fixed at construction.
 * Its boolean is returned as is, and under View.OnTouchListener a value of true consumes the
 * event.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchAdapter implements View.OnTouchListener {

    final TouchListener listener;
    final int sourceId;

    public TouchAdapter(TouchListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listener.onTouchEvent(sourceId, v, event);
    }

    public interface TouchListener {
        boolean onTouchEvent(int sourceId, View v, MotionEvent event);
    }
}
