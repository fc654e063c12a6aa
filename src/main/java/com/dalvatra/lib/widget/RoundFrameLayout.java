/*
 * Clips all child drawing to a rounded rectangle the size of the measured view, with the corner
 * radius taken from the roundRadius attribute (default 25 px). Only the attribute-taking
 * constructor reads that attribute; the one-argument constructor leaves the radius at 0, which
 * gives square corners.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrovo.peace.R;

public class RoundFrameLayout extends FrameLayout {

    private int roundRadius;

    public RoundFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        roundRadius = ta.getDimensionPixelSize(R.styleable.RoundFrameLayout_roundRadius, 25);
        ta.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        // The clip must be applied before super.dispatchDraw so the children are drawn inside it;
        // the path is rebuilt each frame so it follows size changes.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
