package com.dalvatra.lib.widget.impl;

import android.view.MotionEvent;
import android.view.View;

import com.dalvatra.lib.widget.base.TouchHandler;

/**
 * Press feedback for a view: it shrinks slightly while pressed and springs back when the touch
 * ends or is cancelled.
 */
public class ViewTouchHandler implements TouchHandler {
    private static final float PRESSED_SCALE = 0.95f;
    private static final long DURATION = 100;

    private final View view;

    public ViewTouchHandler(View view) {
        this.view = view;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                break;
            default:
                break;
        }
    }
}
