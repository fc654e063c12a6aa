/*
 * Adapts three optional single-method listeners to ViewPager.OnPageChangeListener. Each callback
 * goes only to its own listener, and only when that listener is non-null. ViewPagerBindings
 * creates one when at least one listener is bound.
 */
package app.binding.adapters;

import androidx.viewpager.widget.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerBindings.PageScrollListener scrollListener;
    final ViewPagerBindings.PageSelectListener selectListener;
    final ViewPagerBindings.PageScrollStateListener stateListener;

    /**
     * Arguments come in the order scroll, select, state, which differs from the order of the
     * binding attributes.
     */
    PageChangeListener(ViewPagerBindings.PageScrollListener scrollListener,
                       ViewPagerBindings.PageSelectListener selectListener,
                       ViewPagerBindings.PageScrollStateListener stateListener) {
        this.scrollListener = scrollListener;
        this.selectListener = selectListener;
        this.stateListener = stateListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset is the fraction of the way toward the next page, e.g. 0.25 a quarter into
        // a swipe from position.
        if (scrollListener != null) scrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (selectListener != null) selectListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (stateListener != null) stateListener.onPageScrollStateChanged(state);
    }
}
