/*
 * Stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI), which is not
 * served. No platform client (WeChat, QQ, Weibo) is present, so an authorization request is
 * answered through the UMAuthListener with onStart and then onError; deleting an authorization
 * answers onComplete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;

    public static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_AUTHORIZE,
                new IllegalStateException(platform + " client is not available"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
        }
    }

    /**
     * No platform activity is ever started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
