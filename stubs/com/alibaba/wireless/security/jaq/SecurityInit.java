/*
 * Stand-in for the Alibaba security SDK (JAQ) initializer, which is not served. There is no native
 * security component behind it: Initialize only answers 0 (success).
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityInit {

    public static int Initialize(Context context) throws JAQException {
        return 0;
    }
}
