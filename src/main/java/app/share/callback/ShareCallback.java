/*
 * Receives share progress from ShareCallbackAdapter: start, error and cancel carry the platform,
 * while success carries the mapped ShareTarget.
 */
package app.share.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.ui.ShareTarget;

public interface ShareCallback {
    void onShareStart(SHARE_MEDIA target);

    void onShareError(SHARE_MEDIA share_media, Throwable throwable);

    void onShareSuccess(ShareTarget target);

    void onShareCancel(SHARE_MEDIA platform);
}
