package com.dalvatra.lib.widget.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.widget.adapter.recycler.SwipeViewHolder;

/**
 * Swipe-to-reveal for {@link SwipeViewHolder} rows: swiping left slides the holder's dragView
 * over at most the width of its swipeView (the action behind it). A row released past half of
 * that width stays open, otherwise it slides back. Rows are never swiped away, and at most one
 * row is open at a time.
 */
public class SwipeItemCallback extends ItemTouchHelper.Callback {

    private SwipeViewHolder opened;

    public SwipeItemCallback() {
    }

    /**
     * Slides the open row, if any, back into place.
     */
    public void closeOpened() {
        if (opened != null) {
            opened.resetTranslation(true);
            opened = null;
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SwipeViewHolder) {
            return makeMovementFlags(0, viewHolder == opened
                    ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT);
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Never reached: the thresholds below keep rows from being swiped out.
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != opened) {
            closeOpened();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (!(viewHolder instanceof SwipeViewHolder) || actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        // Only the finger drives the row; the release is settled in clearView.
        if (isCurrentlyActive) {
            SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            int menuWidth = holder.swipeView.getWidth();
            float start = holder == opened ? -menuWidth : 0;
            float x = Math.max(-menuWidth, Math.min(0, start + dX));
            holder.dragView.setTranslationX(x);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (!(viewHolder instanceof SwipeViewHolder)) {
            return;
        }
        SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
        int menuWidth = holder.swipeView.getWidth();
        if (menuWidth > 0 && holder.dragView.getTranslationX() < -menuWidth / 2f) {
            holder.dragView.setTranslationX(-menuWidth);
            opened = holder;
        } else {
            holder.resetTranslation(true);
            if (opened == holder) {
                opened = null;
            }
        }
    }
}
