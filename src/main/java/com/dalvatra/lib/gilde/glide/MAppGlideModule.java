/*
 * Registers app-wide Glide settings: no parsing of modules declared in the manifest, and 16-bit
 * RGB_565 decoding by default.
 */
package com.dalvatra.lib.gilde.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MAppGlideModule extends AppGlideModule {

    //禁用此功能以防止 Glide 解析LibraryGlideModule 在清单中声明的所有实现。
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    //设置图片质量为 RGB_565
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4, so a 1000 by 1000 image needs
        // about 2 MB instead of 4 MB, with no alpha channel.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

    }

}
