/*
 * Contract for a pull-to-refresh container around a view of type T. It covers refresh and load
 * state, refresh completion, and the header and footer loading layouts. It also holds switches for
 * pull refresh, pull load and scroll load.
 */
package com.dalvatra.lib.widget.refresh;

import android.view.View;

import com.dalvatra.lib.widget.PullLayoutBase;
import com.dalvatra.lib.widget.RefreshListeners;

public interface IPullToRefresh<T extends View> {
    void refresh();

    boolean isRefreshing();

    boolean isLoading();

    void onRefreshComplete();

    boolean isReadyToLoad();

    PullLayoutBase getFooterLoadingLayout();

    PullLayoutBase getHeaderLoadingLayout();

    T getRefreshableView();

    void setLastUpdatedLabel(CharSequence label);

    void setOnRefreshListener(RefreshListeners.OnRefreshListener<T> refreshListener);

    void setPullLoadEnabled(boolean pullLoadEnabled);

    void setPullRefreshEnabled(boolean pullRefreshEnabled);

    void setScrollLoadEnabled(boolean scrollLoadEnabled);

}
