/*
 * List entry pairing a ContentFragment with its time, rank and content type, ordered for sorting
 * by time.
 */
package com.melrovo.peace.model;

import androidx.annotation.NonNull;

import app.ui.fragment.ContentFragment;

public class ContentListItem implements Comparable<ContentListItem> {
    private long time;
    private int rank;
    private int contentType;
    private ContentFragment content;

    @Override
    public int compareTo(@NonNull ContentListItem other) {
        if (this.time > other.time) {
            return -1;
        } else if (this.time < other.time) {
            return 1;
        } else {
            return Integer.compare(this.contentType, other.contentType);
        }
    }

    public long getTime() {
        return time;
    }

    public int getRank() {
        return rank;
    }

    public int getContentType() {
        return contentType;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ContentFragment getContent() {
        return content;
    }

    public void setContent(ContentFragment content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
