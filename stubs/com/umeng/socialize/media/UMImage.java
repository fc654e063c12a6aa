/*
 * Stand-in for the Umeng share SDK's image media (com.umeng.socialize.media.UMImage), which is not
 * served: holds the image source (file, url or drawable resource) to share.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Context context;

    private File file;

    private String url;

    private int resId;

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

}
