/*
 * Stand-in for the Alibaba security SDK (SecurityGuard) initializer interface, which is not
 * served: only the asynchronous initialization the app calls.
 */
package com.alibaba.wireless.security.open.initialize;

import android.content.Context;

public interface IInitializeComponent {

    void initializeAsync(Context context);
}
