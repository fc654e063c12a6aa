/*
 * Constants for crop output, plus helpers for a timestamped JPEG name and a capture intent handed
 * off to CaptureIntentFactory.
 */
package com.dalvatra.lib.util;

import android.content.Intent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照与裁剪的参数
 */
public final class PhotoUtils {

    /**
     * 裁剪输出的最大宽度（像素）
     */
    public static final int CROP_WIDTH = 720;
    /**
     * 裁剪输出的最大高度（像素）
     */
    public static final int CROP_HEIGHT = 720;
    /**
     * 裁剪输出是否为PNG：否，输出JPEG（与newPhotoName的.jpg后缀一致）
     */
    public static final boolean CROP_OPTION = false;

    private PhotoUtils() {
    }

    /**
     * 新的照片文件名，例如"IMG_20240101_120000123.jpg"
     */
    public static String newPhotoName() {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class; millisecond
        // precision separates photos taken within the same second.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault())
                .format(new Date()) + ".jpg";
    }

    /**
     * 拍照Intent，照片写入file，见{@link CaptureIntentFactory}
     */
    public static Intent getCaptureIntent(File file) {
        return CaptureIntentFactory.createCaptureIntent(file);
    }
}
