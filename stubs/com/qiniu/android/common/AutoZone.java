/*
 * Stand-in for the Qiniu SDK's automatic region (com.qiniu.android.common.AutoZone), which is not
 * served: the upload url comes from the token (see Zone).
 */
package com.qiniu.android.common;

public final class AutoZone extends Zone {

    public static final AutoZone autoZone = new AutoZone();

    private AutoZone() {
    }
}
