package com.dalvatra.lib.widget.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for rows that need no binding, such as header and footer views.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
