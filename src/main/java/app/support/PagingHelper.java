/*
 * Tracks paging state for a RefreshView. setListener installs a RefreshListenerAdapter, which
 * turns pulls into onRefresh or onLoadMore calls and sets the flags here. The caller must call
 * finishLoad when each load ends. The adapter ignores every pull while loading is true and only
 * finishLoad clears it, so a missed finishLoad blocks all further pulls.
 */
package app.support;

import com.blankj.utilcode.util.TimeUtils;
import com.dalvatra.lib.widget.RefreshView;

import com.melrovo.peace.R;

public class PagingHelper<T extends RefreshView> {
    private T view;
    /**
     * These flags are package-private so RefreshListenerAdapter can set them. hasMore starts
     * false, so pull-up is ignored until finishLoad(true) has run.
     */
    boolean hasMore;
    boolean loading;
    boolean loadingMore;

    public PagingHelper(T view) {
        this.view = view;
    }

    public void setListener(PagingListener<T> listener) {
        this.view.setOnRefreshListener(new RefreshListenerAdapter(this, listener));
    }

    public void finishLoad(boolean hasMore) {
        updateLastUpdatedLabel(this.view);
        this.view.completeRefresh();
        this.view.completeLoadMore();
        this.view.setHasMoreData(hasMore);
        this.loading = false;
        this.hasMore = hasMore;
    }

    private void updateLastUpdatedLabel(T refreshView) {
        String label = refreshView.getContext().getString(R.string.latest_update) + TimeUtils.getNowString();
        refreshView.setLastUpdatedLabel(label);
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoadingMore(boolean loadMore) {
        this.loadingMore = loadMore;
    }

    public boolean isLoadingMore() {
        return this.loadingMore;
    }

    public interface PagingListener<T extends RefreshView> {
        void onLoadMore(T refreshView);

        void onRefresh(T refreshView);
    }
}
