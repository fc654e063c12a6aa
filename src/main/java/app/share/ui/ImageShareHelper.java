/*
 * ShareHelper variant that shares a single image instead of a web link. setShareContent builds a
 * UMImage from the content's imageUrl with scale compression and attaches only that media,
 * ignoring the title, text and url.
 */
package app.share.ui;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.media.UMImage;

import app.share.callback.ShareCallback;

public class ImageShareHelper extends ShareHelper {
    public ImageShareHelper(Context context, Activity activity) {
        super(context, activity);
    }

    public ImageShareHelper(Context context, Activity activity, ShareCallback shareSuccessCallBack) {
        super(context, activity, shareSuccessCallBack);
    }

    @Override
    public void setShareContent(ShareContent shareContent) {
        UMImage image = new UMImage(context, shareContent.getImageUrl());
        image.compressStyle = UMImage.CompressStyle.SCALE;
        shareAction.withMedia(image);
    }

}
