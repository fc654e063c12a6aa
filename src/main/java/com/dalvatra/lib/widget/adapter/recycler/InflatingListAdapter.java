/*
 * Adapter base that inflates a layout chosen for each view type, creates the subclass's holder for
 * it, and leaves all binding to the holder using the shared item list. Subclasses map types to
 * layouts and to holders, and the adapter links itself to each holder it creates.
 */
package com.dalvatra.lib.widget.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.interfaces.ItemModel;

import java.util.List;

public abstract class InflatingListAdapter<T extends ItemModel, VH extends BindingViewHolder> extends
        RecyclerView.Adapter<VH> {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    protected List<T> items;
    private LayoutInflater inflater;

    public InflatingListAdapter(Context context, List<T> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the reference and sends no change notification, so callers must notify the
     * adapter themselves.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID = getLayoutId(viewType);
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the view's layout params are resolved against it.
        View view = inflater.inflate(layoutID, parent, false);
        VH holder = createViewHolder(view, viewType);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The holder gets the whole list plus the position and reads its item from there.
        holder.bindItem(items, position);
    }


    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * <p>在这里对type进行判断，然后返回对应的Layout，Holder可以做一些逻辑性的工作，
     * 比如对view设置点击事件</p>
     * - 根据Type获取布局的ID
     */
    protected abstract int getLayoutId(int type);

    protected abstract VH createViewHolder(View view, int type);


}
