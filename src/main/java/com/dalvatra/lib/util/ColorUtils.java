/*
 * Color helpers: one replaces a color's alpha and caches its red, green and blue parts between
 * calls, one sets alpha from a fraction by bit masking, and one parses a comma-separated RGB
 * string. The cache is plain static state.
 */
package com.dalvatra.lib.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {
    private static int cachedColor = -1;
    private static int cachedRed = -1;
    private static int cachedGreen = -1;
    private static int cachedBlue = -1;

    public static int withAlphaCached(int opacity, int color) {
        // 白色(-1)与初始值相同，还需判断缓存的分量是否有效
        if (cachedColor != color || cachedRed == -1) {
            resetCache();
            cachedColor = color;
            cachedRed = Color.red(color);
            cachedGreen = Color.green(color);
            cachedBlue = Color.blue(color);
        }
        return Color.argb(opacity, cachedRed, cachedGreen, cachedBlue);
    }

    public static int withAlphaFraction(float alphaFraction, int color) {
        // The fraction is scaled to 0..255 and clamped: 0.5 gives 127, 1.5 gives 255 and negative
        // values give 0.
        int alpha = Math.min(255, Math.max(0, (int) (255f * alphaFraction)));
        // The low 24 bits keep RGB and the alpha fills the top byte, e.g. 0xFF336699 with fraction
        // 0.5 gives 0x7F336699.
        return (color & 0x00FFFFFF) + (alpha << 24);
    }

    private static void resetCache() {
        cachedRed = -1;
        cachedGreen = -1;
        cachedBlue = -1;
    }

    public static int parseRgbColor(String colorNum) {
        if(!TextUtils.isEmpty(colorNum)) {
            String[] array = colorNum.split(",");
            if(array.length == 3) {
                // Integer.valueOf rejects spaces and other non-digits, so "255, 0, 0" throws
                // NumberFormatException.
                return Color.argb(0xFF, Integer.valueOf(array[0]), Integer.valueOf(array[1]), Integer.valueOf(array[2]));
            }
        }
        // 0 is fully transparent black and is returned for empty input or for any count of parts
        // other than three.
        return 0;
    }
}
