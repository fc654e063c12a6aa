/*
 * Forwards ViewPagerBindings page selections to PageSelectedListener.onPageChosen. It adds the
 * sourceId fixed at construction in front and passes the position unchanged, so one listener can
 * serve several sources.
 */
package app.ui.listeners;

import app.binding.adapters.ViewPagerBindings;

public final class PageSelectedAdapter implements ViewPagerBindings.PageSelectListener {

    final PageSelectedListener listener;
    final int sourceId;

    public PageSelectedAdapter(PageSelectedListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageChosen(sourceId, position);
    }

    public interface PageSelectedListener {
        void onPageChosen(int sourceId, int position);
    }
}
