/*
 * Sizes and paints grid lines for a RecyclerView. getItemOffsets reserves a strip at the bottom of
 * a cell for the horizontal drawable and at its right edge for the vertical one, and onDraw paints
 * the drawables into those same strips, so both methods must agree on which cells get which line.
 * Both decide through getSpanCount and isLastColumn, which read the layout manager on every call
 * rather than caching it. Passing null to a setter turns that line off.
 */
package com.dalvatra.lib.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider for the day picker: the horizontal drawable is drawn under each cell and the
 * vertical drawable at its right edge, except after the last column. With a non-grid layout
 * manager it behaves as a list divider in the given orientation.
 */
public class DateDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read only when the layout manager is not a GridLayoutManager: RecyclerView.VERTICAL gives
     * one column, any other value gives one unbounded row.
     */
    private final int orientation;
    private Drawable horizontalDrawable;
    private Drawable verticalDrawable;
    /**
     * Reused for every child in onDraw, so drawing allocates no Rect per frame.
     */
    private final Rect bounds = new Rect();

    public DateDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    /**
     * Divider between rows (its intrinsic height is the line thickness).
     */
    public void setHorizontalDrawable(Drawable drawable) {
        this.horizontalDrawable = drawable;
    }

    /**
     * Divider between columns (its intrinsic width is the line thickness).
     */
    public void setVerticalDrawable(Drawable drawable) {
        this.verticalDrawable = drawable;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        // Integer.MAX_VALUE stands for a single horizontal row in which no cell sits below
        // another, so both methods skip the horizontal line in that case.
        return orientation == RecyclerView.VERTICAL ? 1 : Integer.MAX_VALUE;
    }

    private boolean isLastColumn(RecyclerView parent, int position) {
        int spanCount = getSpanCount(parent);
        // The column is derived from the adapter position, which holds when each item takes one
        // span. With 7 spans, positions 6 and 13 give (6+1)%7 = 0 and (13+1)%7 = 0, so they are
        // last and get no right line, while position 5 gives 6 and gets one.
        return spanCount == 1 || (position + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int right = 0;
        int bottom = 0;
        if (verticalDrawable != null && position != RecyclerView.NO_POSITION
                && !isLastColumn(parent, position)) {
            right = verticalDrawable.getIntrinsicWidth();
        }
        if (horizontalDrawable != null && getSpanCount(parent) != Integer.MAX_VALUE) {
            bottom = horizontalDrawable.getIntrinsicHeight();
        }
        // Math.max turns the -1 that a Drawable reports when it has no intrinsic size, as a plain
        // ColorDrawable does, into no offset.
        outRect.set(0, 0, Math.max(right, 0), Math.max(bottom, 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // These bounds include the offsets from getItemOffsets, so the strips drawn below land
            // in the reserved space. Adding the translation keeps the lines moving with children
            // that are being animated.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = bounds.left + Math.round(child.getTranslationX());
            int right = bounds.right + Math.round(child.getTranslationX());
            int top = bounds.top + Math.round(child.getTranslationY());
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            // The > 0 check skips drawables without an intrinsic size, whose offsets were clamped
            // to zero above.
            if (horizontalDrawable != null && horizontalDrawable.getIntrinsicHeight() > 0
                    && getSpanCount(parent) != Integer.MAX_VALUE) {
                horizontalDrawable.setBounds(left, bottom - horizontalDrawable.getIntrinsicHeight(), right, bottom);
                horizontalDrawable.draw(c);
            }
            if (verticalDrawable != null && verticalDrawable.getIntrinsicWidth() > 0
                    && position != RecyclerView.NO_POSITION && !isLastColumn(parent, position)) {
                verticalDrawable.setBounds(right - verticalDrawable.getIntrinsicWidth(), top, right, bottom);
                verticalDrawable.draw(c);
            }
        }
    }
}
