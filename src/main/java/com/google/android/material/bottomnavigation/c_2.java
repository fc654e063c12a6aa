package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * 添加了最大5个的限制
 * {@link android.view.Menu} for the bottom navigation view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class c_2 extends MenuBuilder {

    public static final int F = 5;

    public c_2(Context context) {
        super(context);
    }

    @Override
    protected MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // The limit is checked before anything is added, so a sixth item throws and the menu keeps
        // five.
        if (size() + 1 > F) {
            throw new IllegalArgumentException("Maximum number of items supported by"
                    + " BottomNavigationView is " + F + ". Limit can be checked"
                    + " with BottomNavigationView#getMaxItemCount()");
        }

        // Item-change dispatch is stopped before the superclass add and restarted after it; an
        // exception from super.addInternal skips the restart.
        stopDispatchingItemsChanged();
        MenuItem item = super.addInternal(group, id, categoryOrder, title);
        // Only MenuItemImpl items are made exclusive-checkable.
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();

        return item;
    }

    @NonNull
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }
}
