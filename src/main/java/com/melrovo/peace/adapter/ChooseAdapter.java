/*
 * Lists header images and tracks one selected position. Each view holder is built with the adapter
 * as its selection listener. When a row reports a selection, the adapter records it, refreshes the
 * old and new rows, and forwards the position to the outer listener.
 */
package com.melrovo.peace.adapter;

import android.content.Context;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.HeaderImageRes;
import com.melrovo.peace.viewholder.HeaderImageItemVH;
import com.dalvatra.lib.widget.adapter.recycler.InflatingListAdapter;

import java.util.List;

import app.viewmodel.SelectableItemViewModel.OnPositionSelectedListener;

public class ChooseAdapter extends InflatingListAdapter<HeaderImageRes, HeaderImageItemVH> implements OnPositionSelectedListener {
    /**
     * A value of -1 means nothing has been selected yet.
     */
    private int selectedPosition = -1;
    private OnPositionSelectedListener listener;

    public ChooseAdapter(Context context, List<HeaderImageRes> data, OnPositionSelectedListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.layout_header_image;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This only stores the value. Unlike onSelected, it neither refreshes rows nor notifies the
     * listener.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onSelected(int position) {
        // The previous position is kept so both the old and new rows redraw. On the first
        // selection it is still -1.
        int cachedPosition = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(cachedPosition);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    @Override
    protected HeaderImageItemVH createViewHolder(View v, int viewType) {
        return new HeaderImageItemVH(v, this);
    }

}
