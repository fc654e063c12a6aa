/*
 * Thin alias: the result is exactly FileNameUtils.fromUrl's, null for a null url.
 */
package com.dalvatra.lib.util;

/**
 * url工具
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * 从url中取文件名，见{@link FileNameUtils#fromUrl(String)}
     */
    public static String getFileName(String url) {
        return FileNameUtils.fromUrl(url);
    }
}
