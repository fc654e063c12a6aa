/*
 * Provides a RecyclerView adapter with data-bound rows. onCreateViewHolder inflates the subclass's
 * getLayoutId() layout and wraps it with createViewHolder. onBindViewHolder builds a view model
 * for the item, binds it into the holder, flushes the binding and then calls onBindItem. Unlike
 * BaseBindingAdapter, setData copies into a list this adapter owns; the add, remove and set
 * helpers edit that list in place and send matching notifications. The viewModel field holds only
 * the last model bound.
 */
package com.dalvatra.lib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.interfaces.ModelListCallback;
import app.ui.base.PageLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple implementation of a binding recycler view adapter.
 *
 */
public abstract class BaseBindingRecyclerAdapter<T extends IModel, VB extends ViewDataBinding, VM extends PageLifecycle,
        F extends BindingViewHolder<VB, VM>> extends RecyclerView.Adapter<F> implements ModelListCallback<T> {
    private LayoutInflater inflater;
    protected List<T> items;
    protected int layoutId;
    protected VM viewModel;

    public BaseBindingRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from getLayoutId(), not from the layoutId field that setViewType sets.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    public abstract F createViewHolder(View view);

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(F holder, int position) {
        viewModel = createViewModel(holder, items.get(position));
        holder.bind(viewModel);
        // Applies the new variable immediately, so the views are current before onBindItem runs.
        holder.binding.executePendingBindings();
        onBindItem(holder, position);
    }

    protected abstract void onBindItem(F holder, int position);

    @Override
    public void setViewType(int itemViewID) {
        this.layoutId = itemViewID;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void setData(List<T> data) {
        // The owned list is created lazily and reused, so the caller's list is copied rather than
        // kept; null data leaves the list empty.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 向集合中添加元素
     *
     * @param data
     */
    public void addAllItems(List<T> data) {
        // Counted before adding; for example, 4 items plus 3 new ones give preSize 4. A full
        // refresh follows in every case, even when nothing was added.
        int preSize = items == null ? 0 : items.size();
        if (data != null && data.size() > 0) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.addAll(data);
            notifyItemRangeInserted(preSize, items.size());
        }
        notifyDataSetChanged();
    }

    /**
     * 删除集合中的元素
     *
     * @param element
     */
    public void removeItem(T element) {
        // indexOf and remove(Object) both find the first equal element, so the position reported
        // is the row actually removed.
        if (items.contains(element)) {
            int position = items.indexOf(element);
            items.remove(element);
            notifyItemRemoved(position);
            // Also refreshes the row that moved up into the freed position.
            notifyItemChanged(position);
        }
    }

    /**
     * 删除指定位置的元素
     *
     * @param
     */
    public void removeItemAt(int position) {
        // Ignores positions out of range; for example, with 3 items both 3 and -1 return at once.
        if (items == null || position < 0 || items.size() <= position) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemChanged(position);
    }

    /**
     * 删除元素的集合
     *
     * @param elements
     */
    public void removeItems(List<T> elements) {
        // Returns without removing anything when there are more elements than items: with 2 items
        // and 3 elements nothing changes, even if some match. Each element removes only its first
        // equal item.
        if (items == null || elements == null || elements.size() <= 0 || items.size() < elements.size()) {
            return;
        }
        for (T element : elements) {
            if (items.contains(element)) {
                items.remove(element);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置元素，覆盖掉以前的元素
     *
     * @param element
     * @param position
     */
    public void setItem(T element, int position) {
        // Replacing by remove then add at the same index keeps the size and the positions of all
        // other items.
        if (position < 0 || items.size() <= position) {
            return;
        }
        items.remove(position);
        items.add(position, element);
        notifyItemChanged(position);
    }

    /**
     * 添加元素
     *
     * @param element
     */
    public void addItem(T element) {
        if (element != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.add(element);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * 添加元素
     *
     * @param position
     * @param element
     */
    public void insertItem(int position, T element) {
        if (element != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            // position may run from 0 to the current size; ArrayList.add throws outside that
            // range.
            items.add(position, element);
            notifyItemInserted(position);
        }
    }

    /**
     * 清空列表项
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    /**
     * 每个item绑定自己的viewmodel数据
     * @param viewHolder
     * @param data
     * @return
     */
    protected abstract VM createViewModel(F viewHolder, T data);

}
