/*
 * Adapts RefreshView pull events to a PagingListener, using the PagingHelper's flags to drop pulls
 * that would overlap a running load.
 */
package app.support;

import com.dalvatra.lib.widget.RefreshView;

class RefreshListenerAdapter implements RefreshView.OnRefreshListener {
    final PagingHelper.PagingListener listener;
    final PagingHelper outer;

    RefreshListenerAdapter(PagingHelper outer, PagingHelper.PagingListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onPullDownToRefresh(RefreshView refreshView) {
        if (this.outer.loading) {
            return;
        }
        this.outer.loading = true;
        // A refresh clears loadingMore, so isLoadingMore tells which kind of load is running.
        this.outer.loadingMore = false;
        this.listener.onRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(RefreshView refreshView) {
        // Load-more also needs hasMore; e.g. after finishLoad(false), pull-up does nothing until a
        // refresh ends with finishLoad(true).
        if (this.outer.loading || !this.outer.hasMore) {
            return;
        }
        this.outer.loadingMore = true;
        this.outer.loading = true;
        this.listener.onLoadMore(refreshView);
    }
}
