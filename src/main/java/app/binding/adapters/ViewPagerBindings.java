/*
 * ViewPager binding adapters for page callbacks, the current item and a page transformer. Three
 * single-method listener interfaces let layouts bind lambdas. setPageListener combines whichever
 * are bound into a PageChangeListener and swaps it in through a tag slot, so each rebind replaces
 * the earlier listener.
 */
package app.binding.adapters;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;

/**
 * 标签切换相关属性值的绑定
 */
public final class ViewPagerBindings {

    public interface PageSelectListener {
        /**
         * Called with the index of the newly selected page.
         */
        void onPageSelected(int position);
    }

    public interface PageScrollListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public interface PageScrollStateListener {
        /**
         * state is one of ViewPager's SCROLL_STATE values: idle, dragging or settling.
         */
        void onPageScrollStateChanged(int state);
    }

    @BindingAdapter(requireAll = false, value = {"pageSelect", "pageScroll", "pageScrollChange"})
    public static void setPageListener(ViewPager viewPager,
                                       PageSelectListener selectListener,
                                       PageScrollListener scrollListener,
                                       PageScrollStateListener stateListener) {
        ViewPager.OnPageChangeListener pageChangeListener = null;
        // With no listener bound, nothing is built and the bind only removes the previous
        // listener.
        if (selectListener != null || scrollListener != null || stateListener != null) {
            // Constructor order is scroll, select, state, not the order of the parameters here.
            pageChangeListener = new PageChangeListener(scrollListener, selectListener, stateListener);
        }
        // The listener from the last bind is taken out of the tag and removed first, so callbacks
        // are not delivered twice.
        ViewPager.OnPageChangeListener oldListener = ListenerUtil.trackListener(viewPager, pageChangeListener,
                R.id.pageChange);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        if (pageChangeListener != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @BindingAdapter(requireAll = false, value = {"selectItem",
            "smoothScroll"})
    public static void setSelectedItem(ViewPager viewPager, int item, boolean smoothScroll) {
        // Omitted attributes arrive as 0 and false, so the pager jumps to the first page without
        // animation.
        viewPager.setCurrentItem(item, smoothScroll);
    }

    @BindingAdapter("pageTransformer")
    public static void setPageTransformer(ViewPager viewPager, ViewPager.PageTransformer transformer) {
        // False keeps the normal drawing order, and a null transformer clears the current one.
        viewPager.setPageTransformer(false, transformer);
    }

}
