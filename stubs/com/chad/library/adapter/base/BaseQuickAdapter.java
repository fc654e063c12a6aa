/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (the library is not served): a
 * RecyclerView adapter over a data list that binds each item through convert(holder, item), with
 * header views placed before the items and "up fetch" (loading older items when the list is
 * scrolled to its top): while up fetch is enabled and not already fetching, binding a row at or
 * above the start position asks the UpFetchListener for more.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;

    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private boolean upFetchEnable;
    private boolean upFetching;
    private int startUpFetchPosition;
    private UpFetchListener upFetchListener;

    public interface UpFetchListener {
        void onUpFetch();
    }

    public BaseQuickAdapter(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Binds one data item to its holder.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Creates the holder of a data row.
     */
    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the data item at position (not counting headers).
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * @return 1 while there are header views (they share one row), else 0
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(header, index);
        if (childCount == 0) {
            notifyItemInserted(0);
        }
        return index;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public void setUpFetchEnable(boolean upFetchEnable) {
        this.upFetchEnable = upFetchEnable;
    }

    public boolean isUpFetchEnable() {
        return upFetchEnable;
    }

    public void setUpFetching(boolean upFetching) {
        this.upFetching = upFetching;
    }

    public boolean isUpFetching() {
        return upFetching;
    }

    /**
     * Binding a row at or above this adapter position triggers the up fetch.
     */
    public void setStartUpFetchPosition(int startUpFetchPosition) {
        this.startUpFetchPosition = startUpFetchPosition;
    }

    public void setUpFetchListener(UpFetchListener upFetchListener) {
        this.upFetchListener = upFetchListener;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - headerCount);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            ViewGroup oldParent = (ViewGroup) mHeaderLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(mHeaderLayout);
            }
            return (K) new BaseViewHolder(mHeaderLayout).setAdapter(this);
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoUpFetch(position);
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    private void autoUpFetch(int position) {
        if (!upFetchEnable || upFetching) {
            return;
        }
        if (position <= startUpFetchPosition && upFetchListener != null) {
            upFetchListener.onUpFetch();
        }
    }
}
