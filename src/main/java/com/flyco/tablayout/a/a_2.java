package com.flyco.tablayout.a;

import androidx.annotation.q;

/**
 * TabLayout实体
 */
public interface a_2 {
    @q int a();

    String b();

    @q int c();
}
