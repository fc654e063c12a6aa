/*
 * Paint provider that returns the same Paint instance for every position, so all callers share one
 * object and any change made to it shows everywhere it is used.
 */
package com.dalvatra.lib.widget.decoration;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

class ConstantPaintProvider implements AbstractDividerDecoration.PaintProvider {

    final AbstractDividerDecoration.Builder provider;

    final Paint paint;

    ConstantPaintProvider(AbstractDividerDecoration.Builder provider, Paint paint) {
        this.provider = provider;
        this.paint = paint;
    }

    @Override
    public Paint getPaint(int position, RecyclerView parent) {
        return paint;
    }
}
