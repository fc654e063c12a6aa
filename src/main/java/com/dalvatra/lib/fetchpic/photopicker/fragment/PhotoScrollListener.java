/*
 * Pauses the fragment's Glide requests during fast vertical scrolls and resumes them on slower
 * ones and when scrolling stops.
 */
package com.dalvatra.lib.fetchpic.photopicker.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Photopicker 照相滚动监听器
 *
 */
class PhotoScrollListener extends RecyclerView.OnScrollListener {

    final /*package-local*/ PhotoPickerFragment fragment;

    /*package-local*/ PhotoScrollListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is this event's pixel delta. With the default threshold of 30, dy = -45 pauses and dy
        // = 12 resumes.
        if (Math.abs(dy) > fragment.scrollThreshold) {
            fragment.glideManager.pauseRequests();
        }
        else {
            fragment.glideManager.resumeRequests();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Resuming on idle covers a fling whose last event still exceeded the threshold.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.glideManager.resumeRequests();
        }

    }
}
