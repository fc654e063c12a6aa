package com.dalvatra.lib.widget.refresh;

public interface IPullLayout {
    /**
     * States a pull header or footer moves through; LOADING is deprecated.
     */
    enum PullState {
        /**
         * pull state
         */
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING,
        @Deprecated LOADING, NO_MORE_DATA
    }

    /**
     * get state
     */
    PullState getState();

    /**
     * set state
     */
    void setState(PullState state);

    /**
     * pull percent
     */
    void onPull(float percent);

    /**
     * content size
     */
    int getContentSize();

}
