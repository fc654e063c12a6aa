/*
 * Reads an image's pixel size from a content Uri by decoding only its bounds; uploadOption mirrors
 * ImageUtils.MAX_IMAGE_LENGTH, 1280.
 */
package com.dalvatra.lib.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dalvatra.lib.log.ILogger;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片信息工具
 */
public final class ImageUtil {

    /**
     * 聊天图片上传时的最大边长（像素）
     */
    public static final int uploadOption = ImageUtils.MAX_IMAGE_LENGTH;

    private ImageUtil() {
    }

    /**
     * 读取图片的宽高（不解码像素）
     *
     * @return {宽, 高}，无法读取时为null
     */
    public static int[] getImageSize(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider yields no stream.
            if (in == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is parsed; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // An unreadable stream leaves outWidth and outHeight at -1, so null is returned.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            return new int[]{options.outWidth, options.outHeight};
        } catch (IOException | SecurityException e) {
            ILogger.getLogger(3).warn("read image size failed: " + uri, e);
            return null;
        } finally {
            // closeQuietly accepts the null left behind when opening failed.
            IoUtils.closeQuietly(in);
        }
    }
}
