/*
 * Each page inflates a layout holding a grid, gets a copied slice of the data and a fresh
 * BaseAdapter from createAdapter, and its adapter is remembered by position. A click goes to
 * onItemClicked with the page's slice, then notifyAllPages redraws every remembered adapter so
 * marks shown on other pages update too.
 */
package d.h.a.popup.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalvatra.lib.pageboard.model.MarkModel;

import d.h.a.popup.listener.PageItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits dataList into grid pages of horizontalNum × verticalNum items, each page backed by its
 * own grid adapter.
 */
public abstract class GridPagerAdapter<T extends MarkModel> extends PagerAdapter {

    /**
     * Grid adapters by page position, replaced when a position is instantiated again;
     * notifyAllPages and refresh walk this map.
     */
    private SparseArray<BaseAdapter> adapters;
    private List<T> dataList;
    protected Context context;
    private int pageSize;
    protected PageItemClickListener clickListener;
    private int numColumns;

    public GridPagerAdapter(Context context, List<T> dataRes, int horizontalNum, int verticalNum) {
        this.context = context;
        this.dataList = dataRes;
        numColumns = horizontalNum;
        // Both counts must be positive: a page size of 0 makes getCount divide by zero.
        pageSize = horizontalNum * verticalNum;
        adapters = new SparseArray<>();
    }

    public PageItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(PageItemClickListener pageItemClicked) {
        this.clickListener = pageItemClicked;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Rounds up: with pageSize 8, 16 items give 2 pages and 17 items give 3.
     */
    public int getCount() {
        return dataList.size() / pageSize + (dataList.size() % pageSize == 0 ? 0 : 1);
    }

    /**
     * Example with pageSize 8 and 10 items: position 1 starts at 8, its end 16 is clamped to 10,
     * so items 8 and 9 come back in a new list unaffected by later additions or removals in
     * dataList.
     */
    private List<T> getPageItems(int position) {
        int startIndex = position * pageSize;
        int endIndex = pageSize + startIndex;
        int length = dataList.size();
        // An empty list or a start past the end yields an empty page instead of a subList
        // exception.
        if (length == 0 || length < startIndex) {
            return new ArrayList<>();
        }
        endIndex = endIndex < length ? endIndex : length;
        List<T> pageList = new ArrayList<>();
        pageList.addAll(dataList.subList(startIndex, endIndex));
        return pageList;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(getItemLayoutId(), null);
        GridView gridView = rootView.findViewById(getGridId());
        gridView.setNumColumns(numColumns);
        container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<T> pageRes = getPageItems(position);
        BaseAdapter adapter = createAdapter(context, pageRes);
        if (adapters.get(position, null) != null) {
            adapters.remove(position);
        }
        adapters.put(position, adapter);
        gridView.setAdapter(adapter);
        // The listener receives this page's slice, so onItemClicked gets a page-relative position
        // and list.
        gridView.setOnItemClickListener(new GridItemClickListener(this, pageRes));
        return rootView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract int getItemLayoutId();

    protected abstract int getGridId();

    protected abstract BaseAdapter createAdapter(Context context, List<T> dataList);

    protected abstract void onItemClicked(int position, List<T> item);

    /**
     * Calls notifyDataSetChanged on each adapter in the map; GridItemClickListener calls this
     * after every valid click.
     */
    protected void notifyAllPages() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.valueAt(i).notifyDataSetChanged();
        }
    }

    public void refresh() {
        notifyAllPages();
    }
}
