/*
 * ViewPager that logs and swallows IllegalArgumentException from touch dispatch and handling,
 * reporting such events as unhandled. It records each requestDisallowInterceptTouchEvent value in
 * interceptDisallowed so that dispatchTouchEvent knows when a multi-pointer event needs the flag
 * lifted around the superclass dispatch.
 */
package com.melrovo.peace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.dalvatra.lib.log.ILogger;

public class MultiViewPage extends ViewPager {
    private static final String TAG = "MultiViewPage";
    private boolean interceptDisallowed = false;

    public MultiViewPage(Context context) {
        super(context);
    }

    public MultiViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {

            //多指触摸且已禁止拦截时，分发期间临时允许父类拦截，之后恢复禁止
            if (ev.getPointerCount() > 1 && interceptDisallowed) {
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(ev);
                // This call goes through the override below, so interceptDisallowed is true again
                // afterwards. If super.dispatchTouchEvent throws, this step is skipped and the
                // flag stays false.
                requestDisallowInterceptTouchEvent(true);
                return handled;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            // Only the exception's toString is logged, not its stack trace.
            ILogger.getLogger("READ").warn(e.toString());
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            ILogger.getLogger("READ").warn(e.toString());
            return false;
        }
    }


    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded before forwarding, so dispatchTouchEvent sees the same value the parents were
        // given.
        this.interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
