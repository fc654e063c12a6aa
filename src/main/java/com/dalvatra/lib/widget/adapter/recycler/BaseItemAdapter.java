/*
 * Base RecyclerView adapter: for each view type it asks the subclass for a layout, inflates it,
 * wraps it in a holder the subclass creates, and links that holder back to this adapter. Binding
 * each row is handed to the holder's bind method, which receives the whole list and the position.
 */
package com.dalvatra.lib.widget.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.interfaces.ItemModel;

import java.util.List;

public abstract class BaseItemAdapter<T extends ItemModel, VH extends BaseItemViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;
    private LayoutInflater inflater;

    public BaseItemAdapter(Context context, List<T> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(items, position);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing on size().
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The inherited method returns 0 for every position, so unless a subclass overrides this,
        // getLayoutId and createViewHolder always receive view type 0.
        return super.getItemViewType(position);
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's params are resolved against it.
        View inflate = inflater.inflate(layoutId, parent, false);
        VH vh = createViewHolder(inflate, viewType);
        vh.setAdapter(this);
        return vh;
    }

    protected abstract VH createViewHolder(View itemView, int viewType);

    protected abstract int getLayoutId(int viewType);
}
