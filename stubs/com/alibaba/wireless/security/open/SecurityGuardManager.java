/*
 * Stand-in for the Alibaba security SDK (SecurityGuard) manager, which is not served. There is no
 * native guard to load, so its initializer has nothing to do.
 */
package com.alibaba.wireless.security.open;

import android.content.Context;

import com.alibaba.wireless.security.open.initialize.IInitializeComponent;

public class SecurityGuardManager {

    private static final IInitializeComponent INITIALIZER = new IInitializeComponent() {
        @Override
        public void initializeAsync(Context context) {
        }
    };

    public static IInitializeComponent getInitializer() {
        return INITIALIZER;
    }
}
