/*
 * Starts third-party login for a user type picked in a dialog. onSelect maps the type to a
 * SHARE_MEDIA platform and starts the share API's authorization with an AuthListener, which reads
 * the package-private fields here. Activity results reach the share API through onActivityResult.
 */
package app.umeng.auth;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import d.h.a.dialog.DialogBase;
import app.share.lifecycle.ShareLifecycle;
import app.share.lifecycle.ShareResultListener;

/**
 * 第三方登录实现
 */

public class UmengAuthor implements ShareResultListener {
    /**
     * Set by onSelect and read by AuthListener when it clears authorization, so it names the
     * platform of the latest request.
     */
    SHARE_MEDIA shareMedia;
    ShareLifecycle callback;
    UMShareAPI shareApi;
    Activity activity;
    private static final String TAG = "UMAuthorImpl";
    private DialogBase view;

    public UmengAuthor(ShareLifecycle callback, DialogBase view) {
        this.callback = callback;
        this.view = view;
        // The activity used to start authorization; AuthListener also uses it for strings and the
        // package name.
        activity = view.getAlertHelper();
        shareApi = UMShareAPI.get(activity);
    }

    @Override
    public void onSelect(int type) {
        if (type == AuthConstants.UserTypes.QQ) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == AuthConstants.UserTypes.WECHAT) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else {
            throw new IllegalArgumentException("not support user type : " + type);
        }
        shareApi.doOauthVerify(activity, shareMedia, new AuthListener(this, type));
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
