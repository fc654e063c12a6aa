/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (the library is not served): one tab of a
 * CommonTabLayout. The tree already holds this interface under its shortened names
 * (com.flyco.tablayout.a.a_2: a() selected icon, b() title, c() unselected icon); this one gives
 * those names their readable form, so entities of either kind can be handed to the tab layout.
 */
package com.flyco.tablayout.listener;

import com.flyco.tablayout.a.a_2;

public interface CustomTabEntity extends a_2 {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    @Override
    default int a() {
        return getTabSelectedIcon();
    }

    @Override
    default String b() {
        return getTabTitle();
    }

    @Override
    default int c() {
        return getTabUnselectedIcon();
    }
}
