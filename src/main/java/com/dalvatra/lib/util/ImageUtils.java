/*
 * Shrinks and rotates images in place before upload. scaleImage reads the size and EXIF rotation,
 * decodes with a power-of-two sample, then scales and rotates through one Matrix; compressImage
 * re-encodes large non-PNG files at quality 80, also applying the rotation. Both write back to the
 * same path through save, which picks PNG or JPEG by the file ending, and both recycle the bitmaps
 * they decode and create.
 */
package com.dalvatra.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.dalvatra.lib.log.ILogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 上传前的图片处理：按最大边长缩放、按质量压缩，结果写回原文件
 */
public final class ImageUtils {

    /**
     * 上传图片的最大边长（像素）
     */
    public static final int MAX_IMAGE_LENGTH = 1280;

    /**
     * 压缩时JPEG的质量
     */
    private static final int COMPRESS_QUALITY = 80;

    /**
     * 小于此大小（字节）的图片不再压缩
     */
    private static final long COMPRESS_MIN_SIZE = 200 * 1024;

    private ImageUtils() {
    }

    /**
     * 把图片缩放到最长边不超过maxSize，并按EXIF方向摆正，写回原文件；
     * 图片已经不超过maxSize且无需旋转时不做处理
     *
     * @return 处理成功或无需处理时为true
     */
    public static boolean scaleImage(String path, int maxSize) {
        int[] size = getSize(path);
        if (size == null) {
            return false;
        }
        int degree = com.blankj.utilcode.util.ImageUtils.getRotateDegree(path);
        int longest = Math.max(size[0], size[1]);
        // Nothing is written when the image already fits and needs no turn: 1000x800 with maxSize
        // 1280 and degree 0 returns true untouched.
        if (longest <= maxSize && degree == 0) {
            return true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample while the next halving still stays at or above maxSize, so decoding
        // shrinks only to just above the target: longest 5000 and maxSize 1280 stop at 2, since
        // 5000/4 = 1250 is below 1280, giving a 2500-pixel decode.
        while (longest / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        int sampledLongest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The Matrix finishes the reduction exactly: 1280/2500 = 0.512 turns the 2500-pixel side
        // into 1280.
        if (sampledLongest > maxSize) {
            float scale = (float) maxSize / sampledLongest;
            matrix.postScale(scale, scale);
        }
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        // createBitmap can hand back the source itself when the matrix changes nothing, hence the
        // identity check before recycling.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        boolean saved = save(result, path, COMPRESS_QUALITY);
        if (result != bitmap) {
            result.recycle();
        }
        bitmap.recycle();
        return saved;
    }

    /**
     * 按质量压缩图片并写回原文件（PNG不压缩）；小图片不处理
     *
     * @return 处理成功或无需处理时为true
     */
    public static boolean compressImage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        // Files of at most 204800 bytes and PNG files count as done and return true without
        // decoding.
        if (file.length() <= COMPRESS_MIN_SIZE || isPng(path)) {
            return true;
        }
        int degree = com.blankj.utilcode.util.ImageUtils.getRotateDegree(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        Bitmap result = bitmap;
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        boolean saved = save(result, path, COMPRESS_QUALITY);
        if (result != bitmap) {
            result.recycle();
        }
        bitmap.recycle();
        return saved;
    }

    /**
     * @return 图片的宽高，无法解析时为null
     */
    static int[] getSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is read; a missing or unreadable file leaves
        // both sizes at -1.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    static boolean isPng(String path) {
        // Locale.US keeps lower-casing stable under locales such as Turkish; "PHOTO.PNG" counts as
        // PNG.
        return path.toLowerCase(Locale.US).endsWith(".png");
    }

    /**
     * 保存图片，后缀为.png时保存为PNG，否则为JPEG
     */
    static boolean save(Bitmap bitmap, String path, int quality) {
        // The quality argument matters for JPEG only; PNG is lossless and ignores it.
        Bitmap.CompressFormat format = isPng(path) ? Bitmap.CompressFormat.PNG
                : Bitmap.CompressFormat.JPEG;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the source image is overwritten in
            // place; compress returns false if encoding fails.
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            ILogger.getLogger(3).warn("save image failed: " + path, e);
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
