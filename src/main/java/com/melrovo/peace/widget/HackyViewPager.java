/*
 * ViewPager whose paging is switched by a single locked flag that toggleLocked and setLocked can
 * change at any time. While locked, both touch callbacks return false, so the pager neither takes
 * touches from its children nor scrolls. While unlocked, the superclass does the work.
 */
package com.melrovo.peace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.dalvatra.lib.log.ILogger;

/**
 * ViewPager that can be locked against swiping and ignores the IllegalArgumentException
 * thrown while intercepting touch events.
 */
public class HackyViewPager extends ViewPager {
    private static final String TAG = "HackyViewPager";
    private boolean locked = false;


    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyViewPager(Context context) {
        super(context);
    }


    public boolean isLocked() {
        return locked;
    }

    /**
     * 切换是否允许滑动
     */
    public void toggleLocked() {
        locked = !locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // The full stack trace goes to the "READ" logger. Returning false reports the
                // event as not intercepted, so it stays with the children.
                ILogger.getLogger("READ").warn(Log.getStackTraceString(e));
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Short-circuit: when locked, super.onTouchEvent is never called, so the pager ignores the
        // drag entirely.
        return !locked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
