/*
 * A RelativeLayout that passes every touch event reaching onTouchEvent to a ViewTouchHandler bound
 * to itself. It then returns the usual RelativeLayout result, so the handler sees touches without
 * changing whether they are consumed.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dalvatra.lib.widget.base.TouchHandler;
import com.dalvatra.lib.widget.impl.ViewTouchHandler;

public class TouchRelativeLayout extends RelativeLayout {

    private TouchHandler touchHandler;

    public TouchRelativeLayout(Context context) {
        this(context, null);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchHandler = new ViewTouchHandler(TouchRelativeLayout.this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHandler.handleTouch(event);
        return super.onTouchEvent(event);
    }
}
