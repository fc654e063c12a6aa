/*
 * Contract for one tab entry: two drawable resource ids and a title string.
 */
package com.flyco.tablayout.a;

import androidx.annotation.DrawableRes;

/**
 * TabLayout实体
 */
public interface a_2 {
    @DrawableRes int a();

    String b();

    @DrawableRes int c();
}
