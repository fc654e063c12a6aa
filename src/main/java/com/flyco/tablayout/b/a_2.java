package com.flyco.tablayout.b;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class a_2 {
    private FragmentManager a;
    private ArrayList<Fragment> c;
    private int b;
    private int d;

    /** 切换Tab（Fragment） */
    public a_2(FragmentManager fm, int containerId, ArrayList<Fragment> fragments) {
        this.a = fm;
        this.b = containerId;
        this.c = fragments;
        // Every fragment is added and index 0 is shown before the constructor returns. With an
        // empty list, a() later throws IndexOutOfBoundsException.
        c();
    }

    /** 添加所有的Fragment */
    private void c() {
        for (Fragment fragment : this.c) {
            a.beginTransaction().add(this.b, fragment).hide(fragment).commit();
        }
        a(0);
    }

    /** 切换Fragment
     * @param index */
    public void a(int index) {
        // Each fragment gets its own transaction, ended by commit(). Only the fragment at index is
        // shown. An out-of-range index shows none, and a() then throws.
        for (int i = 0; i < c.size(); i++) {
            FragmentTransaction ft = a.beginTransaction();
            Fragment fragment = c.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        d = index;
    }

    /** 获得当前Fragment */
    public Fragment a() {
        return c.get(d);
    }

    /** 获得当前位置 */
    public int b() {
        return d;
    }
}
