/*
 * Stand-in for Meituan's Walle channel reader (com.meituan.android.walle), which is not served
 * here. Walle reads the distribution channel that its packaging tool writes into the APK
 * signing block; builds made without that tool carry no channel, so this stand-in answers as
 * the reader does for such an APK: no channel (null), and the caller falls back to the manifest
 * meta-data.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * @return the channel written into the installed APK, or null when there is none
     */
    public static String getChannel(Context context) {
        return null;
    }
}
