/*
 * Base for one popup page: the constructor inflates the subclass layout, finds its pager and
 * indicator, lets initViews set up the grid adapter and data, then sets indicator visibility.
 * refresh, setData, notifyDataChanged and setClickListener all reach the grid through pagerAdapter
 * and leave it alone while initViews has not created one.
 */
package d.h.a.popup.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.pageboard.model.MarkModel;
import com.viewpagerindicator.CirclePageIndicator;

import d.h.a.popup.adapter.GridPagerAdapter;
import d.h.a.popup.listener.PageItemClickListener;

import java.util.List;

public abstract class BasePage<T extends MarkModel, R extends IModel> {

    protected ViewPager viewPager;
    protected GridPagerAdapter pagerAdapter;
    protected Context context;
    protected PageItemClickListener clickListener;
    protected View rootView;
    protected CirclePageIndicator indicator;
    protected List<T> data;
    protected R category;

    public BasePage(@NonNull Context context, R category) {
        this.context = context;
        this.category = category;
        // getLayoutId, the id getters and initViews run before subclass field initializers, so
        // they must not rely on subclass fields.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        viewPager = rootView.findViewById(getViewPagerId());
        indicator = rootView.findViewById(getIndicatorId());
        initViews();
        updateIndicator();
    }

    protected abstract void initViews();

    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }
    }

    public PageItemClickListener getClickListener() {
        return clickListener;
    }

    protected abstract int getLayoutId();

    protected abstract int getViewPagerId();

    protected abstract int getIndicatorId();

    public View getRootView() {
        return rootView;
    }

    /**
     * The listener is also kept for getClickListener even when no adapter exists yet.
     */
    public void setClickListener(PageItemClickListener pageItemClicked) {
        this.clickListener = pageItemClicked;
        if (pagerAdapter != null) {
            pagerAdapter.setClickListener(pageItemClicked);
        }
    }

    /**
     * Contents are copied into the existing list, keeping its reference; when data is null the new
     * list is ignored and only the indicator is updated. Passing the same list as data empties it,
     * because clear runs before addAll.
     */
    public void setData(List<T> dataRes) {
        if (data != null) {
            data.clear();
            data.addAll(dataRes);
            notifyDataChanged();
        }
        updateIndicator();

    }

    public void notifyDataChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Visible only for more than one page: 2 pages show it, 1 or 0 hide it; nothing changes if
     * either view is missing.
     */
    protected void updateIndicator() {
        if (indicator != null && pagerAdapter != null) {
            if (pagerAdapter.getCount() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }
}
