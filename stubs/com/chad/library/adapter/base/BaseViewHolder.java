/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (the library is not served): a
 * RecyclerView holder that knows the BaseQuickAdapter it belongs to.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
