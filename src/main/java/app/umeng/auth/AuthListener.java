/*
 * Receives the result of one authorization started by UmengAuthor and reads the activity,
 * callback, share API and platform from that owner. A completion with a usable token becomes a
 * Bundle for the owner's callback, while failures and errors show the authFailed toast. Both
 * completion and error then clear the platform's stored authorization.
 */
package app.umeng.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ToastUtils;
import com.melrovo.peace.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class AuthListener implements UMAuthListener {
    final UmengAuthor owner;
    /**
     * One of AuthConstants.UserTypes, copied into the result bundle under USER_TYPE_KEY.
     */
    final int userType;

    AuthListener(UmengAuthor owner, int userType) {
        this.owner = owner;
        this.userType = userType;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        ILogger.getLogger(owner.activity.getPackageName())
                .debug("author complete");
        // The result counts as failed when data is null or when neither accessToken nor
        // access_token holds a non-empty value.
        if (data == null || (TextUtils.isEmpty(data.get("accessToken"))
                && TextUtils.isEmpty(data.get("access_token")))) {
            ToastUtils.showShort(
                    owner.activity.getString(R.string.authFailed));

            ILogger.getLogger(owner.activity.getPackageName())
                    .error("author failed");
        } else {
            ILogger.getLogger(owner.activity.getPackageName())
                    .debug("author success");
            Bundle bundle = new Bundle();
            // 不同平台返回的 token key 不同
            String accessToken = data.get("accessToken");
            // The fallback is used only when accessToken is absent. For example, data holding only
            // access_token=abc gives a bundle accessToken of abc.
            if (accessToken == null) {
                bundle.putString("accessToken", data.get("access_token"));
            } else {
                bundle.putString("accessToken", accessToken);
            }
            bundle.putString(AuthConstants.UserInfoKeys.OPEN_ID_KEY, data.get("openid"));
            bundle.putInt(AuthConstants.UserInfoKeys.USER_TYPE_KEY, userType);
            owner.callback.onCreate(bundle);
        }

        // This runs on success and on failure, so every completion clears the platform's stored
        // authorization.
        owner.shareApi.deleteOauth(owner.activity,
                owner.shareMedia, null);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ILogger.getLogger(owner.activity.getPackageName())
                .error("author error: " + action);
        owner.shareApi.deleteOauth(owner.activity,
                owner.shareMedia, null);
        ToastUtils.showShort(
                owner.activity.getString(R.string.authFailed));

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // Cancelling only logs; it shows no toast, calls no callback and does not call
        // deleteOauth.
        ILogger.getLogger(owner.activity.getPackageName())
                .debug("author cancel");
    }
}
