/*
 * Draws two stroked arcs in a centred square: a full rim circle and a progress arc. setProgress
 * clamps and invalidates, and onDraw recomputes the square from size and padding on each draw.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress indicator: a faint rim and an arc whose sweep is the progress in degrees
 * (0..360).
 */
public class ProgressWheel extends View {
    /**
     * Alpha 0x44 out of 0xFF over white gives the faint rim.
     */
    private static final int RIM_COLOR = 0x44FFFFFF;
    private static final int BAR_COLOR = Color.WHITE;

    /**
     * Paints and the bounds rect are created once and reused, keeping onDraw free of allocations.
     */
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress = 0;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp converted to pixels, e.g. 6 px at density 2, shared by both strokes.
        float barWidth = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(RIM_COLOR);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(BAR_COLOR);
    }

    /**
     * @param progress degrees of the arc, from 0 to 360
     */
    public void setProgress(int progress) {
        // Clamped to 0..360: 400 becomes 360 and -20 becomes 0.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the square.
        float inset = barPaint.getStrokeWidth() / 2;
        // Taking the smaller content side keeps the ring circular.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square: a 200x100 view with no padding gives size 100 and left 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // A 360-degree sweep draws the full rim behind the bar.
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // The arc starts at twelve o'clock.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}
