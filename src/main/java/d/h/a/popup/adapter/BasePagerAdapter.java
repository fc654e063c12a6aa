/*
 * Pager adapter that builds one page object per item through createPage, hands each page the
 * shared click listener, and tracks live pages by position so refreshPages redraws only those
 * currently instantiated.
 */
package d.h.a.popup.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvatra.lib.api.model.IModel;

import d.h.a.popup.listener.PageItemClickListener;
import d.h.a.popup.page.BasePage;

import java.util.List;

public abstract class BasePagerAdapter<T extends IModel> extends PagerAdapter {

    protected List<T> items;
    private PageItemClickListener clickListener;
    /**
     * Holds only instantiated pages: instantiateItem adds, destroyItem removes.
     */
    private SparseArray<BasePage> pageMap;
    private Context context;

    public BasePagerAdapter(Context context, List<T> category, PageItemClickListener pageItemClicked) {
        this.items = category;
        this.clickListener = pageItemClicked;
        this.context = context;
        pageMap = new SparseArray<>();
    }

    protected abstract BasePage createPage(Context context, T entity);

    /**
     * Calls refresh on every live page; a destroyed page is absent from the map and is skipped.
     */
    public void refreshPages() {
        int count = pageMap.size();
        for (int i = 0; i < count; i++) {
            BasePage page = pageMap.valueAt(i);
            if (page != null) {
                page.refresh();
            }
        }
    }

    public int getCount() {
        return items.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        pageMap.remove(position);
        container.removeView((View) object);
    }

    /**
     * A new page is built on every call and replaces any earlier entry for the position; the
     * returned root view is what isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T entity = items.get(position);
        BasePage page = createPage(context, entity);
        if (pageMap.get(position) != null) {
            pageMap.remove(position);
        }
        pageMap.put(position, page);
        // Set after construction, since BasePage forwards the listener to its grid adapter only if
        // initViews created one.
        page.setClickListener(clickListener);
        container.addView(page.getRootView(), ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return page.getRootView();
    }
}
