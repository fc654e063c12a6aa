/*
 * Puts fixed header views before and footer views after the rows of another RecyclerView adapter,
 * and shows all three as one list ordered headers, wrapped rows, footers. View types are split
 * into bands so each kind can be told apart: a header's type is Integer.MIN_VALUE plus its index,
 * a footer's is FOOTER_TYPE_BASE plus its index, and a wrapped row's is the base stored for the
 * wrapped adapter's class plus that adapter's own type. onCreateViewHolder reverses this mapping,
 * wrapping header and footer views in SimpleViewHolder and passing other types back to the wrapped
 * adapter. The add and remove methods send their own notifications, with positions shifted into
 * the combined list.
 */
package com.dalvatra.lib.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatra.lib.widget.viewHolder.SimpleViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a {@link RecyclerView.Adapter} to add header and footer views.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Cloneable {
    /**
     * The bands are 1000 apart, so header and footer indexes must stay below 1000 to keep their
     * types inside their own band.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE + 1000;
    private static final int ADAPTER_TYPE_BASE = Integer.MIN_VALUE + 2000;

    private RecyclerView.Adapter wrappedAdapter;
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();
    /**
     * Registered on the wrapped adapter in setWrappedAdapter, and unregistered from any earlier
     * adapter before it is replaced.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new HeaderDataObserver(this);
    /**
     * Keys are adapter classes, and each newly seen class gets a base 100 above the previous one.
     */
    private Map<Class, Integer> typeOffsets;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this(adapter, null, null);
    }

    public HeaderFooterAdapter(RecyclerView.Adapter adapter, List<View> headerViews,
                               List<View> footerViews) {
        if (null != headerViews && headerViews.size() > 0) {
            headers.addAll(headerViews);
        }

        if (null != footerViews && footerViews.size() > 0) {
            footers.addAll(footerViews);
        }

        if (null == typeOffsets) {
            typeOffsets = new HashMap<>();
        }

        setWrappedAdapter(adapter);
    }

    private void setWrappedAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return;
        }

        // Removing the observer from the old adapter keeps it from being registered on two
        // adapters at once.
        if (null != wrappedAdapter) {
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        this.wrappedAdapter = adapter;
        Class adapterClass = this.wrappedAdapter.getClass();
        if (!typeOffsets.containsKey(adapterClass)) {
            registerType(adapterClass);
        }
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    private void registerType(Class clazz) {
        // With an empty map the first class gets ADAPTER_TYPE_BASE, and a second class would get
        // ADAPTER_TYPE_BASE + 100.
        typeOffsets.put(clazz, typeOffsets.size() * 100 + ADAPTER_TYPE_BASE);
    }

    private int getAdapterTypeBase() {
        return typeOffsets.get(wrappedAdapter.getClass());
    }

    private boolean isWrappedEmpty() {
        return getWrappedItemCount() == 0;
    }

    public boolean addHeader(int pos, View view) {
        if (view == null || headers.contains(view)) {
            return false;
        }
        headers.add(pos, view);
        notifyItemInserted(pos);
        return true;
    }

    public boolean addHeader(View view) {
        return addHeader(getHeaderCount(), view);
    }

    public boolean addFooter(int pos, View view) {
        if (null == view || footers.contains(view)) {
            return false;
        }
        footers.add(pos, view);
        // Footers come after every header and wrapped row, so with 2 headers and 3 rows, a footer
        // added at index 0 is inserted at combined position 5.
        notifyItemInserted(getHeaderCount() + getWrappedItemCount() + pos);
        return true;
    }

    public boolean addFooter(View view) {
        return addFooter(getFooterCount(), view);
    }

    public boolean removeHeader(View view) {
        if (null == view && !headers.contains(view)) {
            return false;
        }
        // The index is read before removal because the view can no longer be found afterwards;
        // header indexes equal combined positions.
        int pos = headers.indexOf(view);
        boolean result = headers.remove(view);
        if (result) {
            notifyItemRemoved(pos);
            // Detaching the view from its current parent lets it be added to another layout later.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return result;
    }

    public boolean clearHeaders() {
        headers.clear();
        // Uses a full refresh because every position after the headers moves.
        notifyDataSetChanged();
        return true;
    }

    public boolean clearFooters() {
        footers.clear();
        notifyDataSetChanged();
        return true;
    }

    public boolean removeFooter(View view) {
        boolean result = footers.contains(view);
        int pos = footers.indexOf(view);
        // indexOf returns -1 for a view not in the list, which leaves result false and skips the
        // notification.
        if (pos > -1) {
            result = footers.remove(view);
        }
        if (result) {
            notifyItemRemoved(pos + getHeaderCount()
                    + getWrappedItemCount());
        }

        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With 2 headers, types MIN_VALUE and MIN_VALUE + 1 land here, and index becomes 0 or 1.
        if (viewType < getHeaderCount() + HEADER_TYPE_BASE) {
            int index = viewType - HEADER_TYPE_BASE;
            View view = headers.get(index);
            return new SimpleViewHolder(view);
        } else if ((getWrappedItemCount() > 0 && viewType < getWrappedItemCount() + FOOTER_TYPE_BASE)
                || viewType <= getFooterCount() + FOOTER_TYPE_BASE) {
            // A footer's index is its type minus FOOTER_TYPE_BASE; an index outside the footer
            // list falls through to the wrapped adapter.
            int index = viewType - FOOTER_TYPE_BASE;
            if (index < footers.size()) {
                View view = footers.get(index);
                return new SimpleViewHolder(view);
            }
        }

        // Subtracting the base gives back the type the wrapped adapter returned from
        // getItemViewType.
        int index = viewType - getAdapterTypeBase();
        return wrappedAdapter.onCreateViewHolder(parent, index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headViewSize = getHeaderCount();
        // Header and footer holders show fixed views, so only wrapped rows are bound, with the
        // position moved back by the header count.
        if (position < headViewSize || position >= headViewSize + getWrappedItemCount()) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - headViewSize);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getWrappedItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getWrappedItemCount() > 0) {
            if (position < getHeaderCount()) {
                return position + HEADER_TYPE_BASE;
            } else if (position < getHeaderCount() + getWrappedItemCount()) {
                // For example, with 2 headers, position 4 is wrapped position 2, and its type is
                // shifted by the adapter's base.
                return getAdapterTypeBase()
                        + wrappedAdapter.getItemViewType(position - getHeaderCount());
            } else {
                return FOOTER_TYPE_BASE + position - getHeaderCount() - getWrappedItemCount();
            }
        } else {
            // With no wrapped rows, every position after the headers is a footer.
            if (getHeaderCount() > 0 && position < getHeaderCount()) {
                return HEADER_TYPE_BASE + position;
            }
            return FOOTER_TYPE_BASE + position - getHeaderCount();
        }
    }

    /**
     * Uses the same ranges as getItemViewType: a position below the header count, or at or after
     * the first footer position.
     */
    public boolean isHeaderOrFooter(int position) {
        return position < getHeaderCount()
                || position >= getHeaderCount() + getWrappedItemCount();
    }


    public int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public int getHeaderCount() {
        return null != headers ? headers.size() : 0;
    }

    public int getFooterCount() {
        return null != footers ? footers.size() : 0;
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // The copy wraps the same adapter and then takes this object's own header and footer
        // lists, so a change made through either adapter shows in both.
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(getWrappedAdapter());
        adapter.headers = this.headers;
        adapter.footers = this.footers;
        return adapter;
    }

    public List<View> getHeaders() {
        return headers;
    }

    public List<View> getFooters() {
        return footers;
    }
}
