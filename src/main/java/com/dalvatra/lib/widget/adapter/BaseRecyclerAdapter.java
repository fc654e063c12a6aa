/*
 * Provides a generic RecyclerView base that owns a list of items and turns each edit into adapter
 * notifications, while subclasses create and bind holders. The list starts as an empty ArrayList.
 * The replace, add, remove and set helpers change it in place, then notify either a range or the
 * whole data set. The class also stores a click listener that subclasses read through
 * getItemClickListener, plus small helpers for visibility, enabled state and resource lookups
 * through the stored context.
 */
package com.dalvatra.lib.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.widget.common.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表基类
 *
 * @param <T>
 * @param <F>
 */
public abstract class BaseRecyclerAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected Context context;
    /**
     * Owned by the adapter; replaceItems copies into this list rather than keeping the caller's
     * list.
     */
    protected List<T> items = new ArrayList<T>();
    private OnItemClickListener<T, F> itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 删除原来的数据替换成新的数据
     *
     * @param data
     */
    public void replaceItems(List<T> data) {
        // Null data clears the list. By contrast, replaceItemsArray keeps the old items when given
        // a null or empty array.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除原来的数据替换成新的数据
     *
     * @param data
     */
    public void replaceItemsArray(T[] data) {
        // A null or empty array is ignored, so the old items stay on screen.
        if (data != null && data.length > 0) {
            replaceItems(Arrays.asList(data));
        }
    }

    /**
     * 向集合中添加元素
     *
     * @param data
     */
    public void addAllItems(List<T> data) {
        // For example, 5 existing items and 3 new ones report an insert at position 5 with count
        // 3. A full refresh follows in every case, even when nothing was added.
        int preSize = items.size();
        if (data != null && data.size() > 0) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.addAll(data);
            notifyItemRangeInserted(preSize, data.size());
        }
        notifyDataSetChanged();
    }

    /**
     * 向集合中添加元素
     *
     * @param data
     */
    public void addAllItemsArray(T[] data) {
        addAllItems(Arrays.asList(data));
    }

    /**
     * 删除集合中的元素
     *
     * @param element
     */
    public void removeItem(T element) {
        // Only the first equal element is removed, and it is the one whose position is reported.
        // The changed call refreshes the row that moved into the freed position.
        if (items.contains(element)) {
            int position = items.indexOf(element);
            items.remove(element);
            notifyItemRemoved(position);
            notifyItemChanged(position);
        }
    }

    /**
     * 删除指定位置的元素
     *
     * @param
     */
    public void removeItemAt(int position) {
        // Positions at or past the end are ignored; for example, with 3 items, position 3 returns
        // at once.
        if (items == null || items.size() <= position) {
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
        // Nothing is removed when there are more elements than items, even if some of them match.
        // Each element removes only its first equal item.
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
     * 删除元素的数组
     *
     * @param elements
     */
    public void removeItemsArray(T[] elements) {
        // Null and empty arrays are ignored before delegating to removeItems.
        if (elements != null && elements.length > 0) {
            removeItems(Arrays.asList(elements));
        }
    }

    /**
     * 设置元素，覆盖掉以前的元素
     *
     * @param element
     * @param position
     */
    public void setItem(T element, int position) {
        // Remove then add at the same index keeps the size and all other positions, and only that
        // row is refreshed.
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
            // position must lie between 0 and the current size, or ArrayList.add throws.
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

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    protected void invisibleView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    protected void enableView(View view) {
        view.setEnabled(true);
    }

    protected void disableView(View view) {
        view.setEnabled(false);
    }

    protected Drawable getDrawableById(int resId) {
        // Resources are looked up through the context passed to the constructor.
        return context.getResources().getDrawable(resId);
    }

    protected String getStringById(int resId) {
        return context.getResources().getString(resId);
    }

    protected int getColorById(int resId) {
        return context.getResources().getColor(resId);
    }

    @Override
    public abstract F onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(F holder, int position);

    public List<T> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener<T, F> recItemClick) {
        this.itemClickListener = recItemClick;
    }

    public OnItemClickListener<T, F> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value, which is 0 for every position, so all rows share one view type
        // unless a subclass overrides this.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0, so a subclass that sets items to null still reports an empty
        // list.
        return items == null || items.isEmpty() ? 0 : items.size();
    }
}
