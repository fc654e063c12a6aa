/*
 * Null-checked entry point that saves a bitmap through ImageUtils.save at quality 100, picking PNG
 * or JPEG by the path's ending.
 */
package com.dalvatra.lib.util;

import android.graphics.Bitmap;

/**
 * Bitmap工具
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 保存图片到文件，后缀为.png时保存为PNG，否则为JPEG（质量100）
     *
     * @return 保存成功时为true
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        return ImageUtils.save(bitmap, filePath, 100);
    }
}
