package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.H;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.k_2;
import androidx.appcompat.view.menu.o;

/**
 * 添加了最大5个的限制
 * {@link android.view.Menu} for the bottom navigation view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class c_2 extends k_2 {

    public static final int F = 5;

    public c_2(Context context) {
        super(context);
    }

    @Override
    protected MenuItem a(int group, int id, int categoryOrder, CharSequence title) {
        // The limit is checked before anything is added, so a sixth item throws and the menu keeps
        // five.
        if (size() + 1 > F) {
            throw new IllegalArgumentException("Maximum number of items supported by"
                    + " BottomNavigationView is " + F + ". Limit can be checked"
                    + " with BottomNavigationView#getMaxItemCount()");
        }

        // t() runs before the superclass add and s() after it; an exception from super.a skips
        // s().
        t();
        MenuItem item = super.a(group, id, categoryOrder, title);
        // Only items of type o receive c(true).
        if (item instanceof o) {
            ((o) item).c(true);
        }
        s();

        return item;
    }

    @H
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }
}
