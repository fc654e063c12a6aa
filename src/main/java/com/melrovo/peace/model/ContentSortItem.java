/*
 * Pairs a content fragment with its release date, content type and title resource so that items
 * can be ordered.
 */
package com.melrovo.peace.model;

import androidx.annotation.NonNull;

import app.ui.fragment.ContentFragment;

public class ContentSortItem implements Comparable<ContentSortItem>{
    private long releaseDate;
    private int contentType;
    private int titleRes;
    private ContentFragment fragment;


    /**
     * Example: A (date 200, type 2), B (200, 1) and C (100, 0) sort as B, A, C. Dates are compared
     * rather than subtracted, so large values cannot overflow.
     */
    @Override
    public int compareTo(@NonNull ContentSortItem o) {
        // newest first, then by content type
        if (releaseDate > o.releaseDate) {
            return -1;
        }
        if (releaseDate < o.releaseDate) {
            return 1;
        }

        return Integer.compare(contentType, o.contentType);
    }

    public ContentFragment getFragment() {
        return fragment;
    }

    public void setFragment(ContentFragment fragment) {
        this.fragment = fragment;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
