/*
 * Bridges the share library's UMShareListener events to the optional ShareCallback held by the
 * owning ShareHelper. Each event is logged under the app's package name and forwarded only when
 * helper.callback is not null. The callback is read when each event arrives, so a callback set
 * after construction is still used.
 */
package app.share.ui;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.melrovo.peace.R;

class ShareCallbackAdapter implements UMShareListener {
    final ShareHelper helper;

    ShareCallbackAdapter(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The start toast is shown even when no callback is set.
        ToastUtils.showShortRes(R.string.beginShare);
        if (helper.callback != null)
            helper.callback.onShareStart(platform);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ILogger.getLogger(helper.context.getPackageName()).debug("platform" + platform);

        // Translates the platform into its ShareTarget for onShareSuccess; for example,
        // WEIXIN_CIRCLE becomes SHARE_WX_CIRCLE (4). Platforms outside these six cases are logged
        // above but produce no success callback.
        switch (platform) {
            case QZONE:
                ILogger.getLogger(helper.context.getPackageName()).debug("QQ空间分享成功");
                if (helper.callback != null)
                    helper.callback.onShareSuccess(ShareTarget.SHARE_QZONE);
                break;
            case SINA:
                ILogger.getLogger(helper.context.getPackageName()).debug("新浪微博分享成功");
                if (helper.callback != null)
                    helper.callback.onShareSuccess(ShareTarget.SHARE_SINA);
                break;
            case QQ:
                ILogger.getLogger(helper.context.getPackageName()).debug("QQ分享成功");
                if (helper.callback != null)
                    helper.callback.onShareSuccess(ShareTarget.SHARE_QQ);
                break;
            case SMS:
                ILogger.getLogger(helper.context.getPackageName()).debug("短信分享成功");
                if (helper.callback != null)
                    helper.callback.onShareSuccess(ShareTarget.SHARE_SMS);
                break;
            case WEIXIN:
                ILogger.getLogger(helper.context.getPackageName()).debug("微信分享成功");
                if (helper.callback != null)
                    helper.callback.onShareSuccess(ShareTarget.SHARE_WX_FRENDS);
                break;
            case WEIXIN_CIRCLE:
                ILogger.getLogger(helper.context.getPackageName()).debug("微信朋友圈分享成功");
                if (helper.callback != null)
                    helper.callback.onShareSuccess(ShareTarget.SHARE_WX_CIRCLE);
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The message is logged only for a non-null throwable, but the callback hears of the error
        // either way and may receive null.
        if (throwable != null) {
            ILogger.getLogger(helper.context.getPackageName()).error("分享失败-->" + throwable.getMessage());
        }
        if (helper.callback != null)
            helper.callback.onShareError(share_media, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Cancellation is logged at info level rather than as an error, then passed on with the
        // platform.
        ILogger.getLogger(helper.context.getPackageName()).info(platform + " 分享取消了");
        if (helper.callback != null)
            helper.callback.onShareCancel(platform);
    }
}
