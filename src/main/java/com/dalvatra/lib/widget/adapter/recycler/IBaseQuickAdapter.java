package com.dalvatra.lib.widget.adapter.recycler;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvatra.lib.interfaces.ItemModel;

import com.melrovo.peace.R;

import java.util.List;

/**
 * It is a general abstract class of {@link BaseQuickAdapter}
 * The item type and the view holder are determined by the subclass
 *
 * @param <T> extends {@link ItemModel}
 * @param <K> extends {@link IBaseQuickViewHolder}
 * @see IBaseQuickViewHolder
 */
public abstract class IBaseQuickAdapter<T extends ItemModel, K extends IBaseQuickViewHolder>
        extends BaseQuickAdapter<T, K> {
    /**
     * Maps each item type to the layout set through registerLayout.
     */
    private SparseIntArray layoutIds;
    private Context context;
    private View headerView;

    public IBaseQuickAdapter(Context context, List<T> datas) {
        super(datas);
        this.layoutIds = new SparseIntArray();
        this.context = context;
    }

    @Override
    protected void convert(K helper, T item) {
        if (null != helper) {
            // The holder gets the whole data list along with the item.
            helper.bindItem(mData, item);
        }
    }


    /**
     * Set the layout of an item type
     *
     * @param type     item type
     * @param layoutId layout ID
     */
    public void registerLayout(int type, @LayoutRes int layoutId) {
        layoutIds.put(type, layoutId);
    }


    /**
     * Represents a default type of view, returns the method to determine the type by default
     *
     * @param position of data
     * @return type
     */
    @Override
    protected int getDefItemViewType(int position) {
        // The subclass chooses the type from both the position and the item.
        return computeItemType(position, mData.get(position));
    }

    /**
     * Inflates the layout set for the type and creates its holder
     */
    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A type never passed to registerLayout yields 0 from the SparseIntArray.
        View view = getItemView(layoutIds.get(viewType), parent);
        K holder = createViewHolder(view, viewType);
        // The binding is attached before the holder is returned, because convert will use it
        // through bindItem.
        holder.attachBinding(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void setUpFetchEnable(boolean upFetchEnable) {
        super.setUpFetchEnable(upFetchEnable);
        if (upFetchEnable) {
            addFetchHeader();
        } else {
            removeFetchHeader();
        }
    }

    @Override
    public void setUpFetching(boolean upFetching) {
        super.setUpFetching(upFetching);
        if (headerView != null) {
            // The fetch header is visible only while fetching and takes no space otherwise.
            headerView.setVisibility(upFetching ? View.VISIBLE : View.GONE);
        }
    }

    private void removeFetchHeader() {
        if (null != headerView) {
            removeHeaderView(headerView);
            headerView = null;
        }
    }

    private void addFetchHeader() {
        // The header is inflated once and placed at index 0, so it sits above all other headers.
        if (headerView == null) {
            headerView = View.inflate(context, R.layout.pull_to_load_more_header, null);
            TextView tipHint = headerView.findViewById(R.id.head_tips_text);
            tipHint.setText(R.string.pull_to_load_footer_hint_loading);
            addHeaderView(headerView, 0);
        }
    }

    protected View getFetchHeader() {
        return headerView;
    }

    protected abstract int computeItemType(int position, T t);

    protected abstract K createViewHolder(View view, int type);
}
