/*
 * True for null or zero length; whitespace such as " " counts as non-empty.
 */
package com.dalvatra.lib.util;

/**
 * 文本工具
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * null或空字符串
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
