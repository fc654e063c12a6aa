/*
 * Listener told when a refresh starts and when it ends, with a reload flag.
 */
package com.dalvatra.lib.widget.refresh;

public interface StateListener {
    void onRefresh();

    void onRefreshDone(boolean reload);

}
