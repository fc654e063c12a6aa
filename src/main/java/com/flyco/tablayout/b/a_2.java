package com.flyco.tablayout.b;

import androidx.fragment.app.E;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;

import java.util.ArrayList;

public class a_2 {
    private n a;
    private ArrayList<Fragment> c;
    private int b;
    private int d;

    /** 切换Tab（Fragment） */
    public a_2(n fm, int containerId, ArrayList<Fragment> fragments) {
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
            a.a().a(this.b, fragment).c(fragment).a();
        }
        a(0);
    }

    /** 切换Fragment
     * @param index */
    public void a(int index) {
        // Each fragment gets its own E, ended by a(). Only the fragment at index gets f. An
        // out-of-range index gets f on none, and a() then throws.
        for (int i = 0; i < c.size(); i++) {
            E ft = a.a();
            Fragment fragment = c.get(i);
            if (i == index) {
                ft.f(fragment);
            } else {
                ft.c(fragment);
            }
            ft.a();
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
