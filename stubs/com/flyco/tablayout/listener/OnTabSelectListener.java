/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (the library is not served): told when a tab
 * of a CommonTabLayout is clicked.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was clicked and is now current. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
