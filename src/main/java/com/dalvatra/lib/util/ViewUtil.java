/*
 * Returns a view's bounds in screen pixels, combining its on-screen top-left corner with its
 * laid-out width and height.
 */
package com.dalvatra.lib.util;

import android.graphics.RectF;
import android.view.View;

/**
 * View工具
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * view在屏幕坐标系中的区域
     */
    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Before layout the width and height are 0, giving an empty rect at the view's position.
        return new RectF(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
