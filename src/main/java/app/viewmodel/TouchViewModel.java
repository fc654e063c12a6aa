package app.viewmodel;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableField;

import app.ui.base.PageLifecycle;

public abstract class TouchViewModel implements PageLifecycle {

    public final ObservableField<MotionEvent> motionEvent = new ObservableField<>();

    //bridge touch event to data binding model
    public boolean viewGroupClick(View view, MotionEvent event) {
        this.motionEvent.set(event);
        this.motionEvent.notifyChange();
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        return false;
    }

    /**
     *
     * @param x event x
     * @param y event y
     * @return whether the point lies outside the bounds
     */
    public boolean interceptorMotionPoint(float x, float y, RectF bounds) {
        // This base version treats every point as inside.
        return false;
    }
}
