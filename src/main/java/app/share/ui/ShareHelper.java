/*
 * Wraps one ShareAction bound to the activity given at construction. Callers pick the visible
 * targets or a platform, attach content, then open the share board or share directly. Every open
 * or share installs shareListener, a ShareCallbackAdapter over this helper, so library events
 * reach the optional ShareCallback. The action is created once per helper, so every call
 * configures the same action.
 */
package app.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import app.share.callback.ShareCallback;
import app.share.callback.ShareController;

public class ShareHelper implements ShareController {
    protected Context context;

    public ShareHelper(Context context, Activity activity) {
        this.context = context;
        shareAction = new ShareAction(activity);
    }


    public ShareHelper(Context context, Activity activity, ShareCallback shareCallBack) {
        this.context = context;
        this.callback = shareCallBack;
        shareAction = new ShareAction(activity);
    }


    /**
     * Null when the two-argument constructor is used; the adapter checks for null before each
     * forward.
     */
    ShareCallback callback;
    protected ShareAction shareAction;
    /**
     * Field initializers run before either constructor body, so the adapter receives this helper
     * before callback is set; it reads callback only when an event arrives.
     */
    public UMShareListener shareListener = new ShareCallbackAdapter(this);

    @Override
    public void setDisplayTargets(int shares, boolean isGetGift) {
        // Targets are added in a fixed order, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS,
        // whatever the bit order. For example, shares = 18 (2 | 16) yields [WEIXIN, QQ], and 0
        // yields an empty list.
        List<SHARE_MEDIA> medias = new ArrayList<>();
        if ((shares & ShareTarget.SHARE_WX_FRENDS.getValue()) == ShareTarget.SHARE_WX_FRENDS.getValue()) {
            medias.add(SHARE_MEDIA.WEIXIN);
        }
        if ((shares & ShareTarget.SHARE_WX_CIRCLE.getValue()) == ShareTarget.SHARE_WX_CIRCLE.getValue()) {
            medias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        if ((shares & ShareTarget.SHARE_QQ.getValue()) == ShareTarget.SHARE_QQ.getValue()) {
            medias.add(SHARE_MEDIA.QQ);
        }
        if ((shares & ShareTarget.SHARE_QZONE.getValue()) == ShareTarget.SHARE_QZONE.getValue()) {
            medias.add(SHARE_MEDIA.QZONE);
        }
        if ((shares & ShareTarget.SHARE_SINA.getValue()) == ShareTarget.SHARE_SINA.getValue()) {
            medias.add(SHARE_MEDIA.SINA);
        }
        if ((shares & ShareTarget.SHARE_SMS.getValue()) == ShareTarget.SHARE_SMS.getValue()) {
            medias.add(SHARE_MEDIA.SMS);
        }
        shareAction.setDisplayList(medias.toArray(new SHARE_MEDIA[medias.size()]));

    }

    @Override
    public void setPlatform(SHARE_MEDIA shareMode) {
        shareAction.setPlatform(shareMode);
    }

    @Override
    public void setAllDisplayTargets() {
        // The mask is 1 | 8 | 2 | 4 | 32 | 16 = 63, so all six targets are shown.
        setDisplayTargets(ShareTarget.SHARE_SMS.getValue() | ShareTarget.SHARE_SINA.getValue() |
                        ShareTarget.SHARE_WX_FRENDS.getValue() | ShareTarget.SHARE_WX_CIRCLE.getValue() |
                        ShareTarget.SHARE_QZONE.getValue() | ShareTarget.SHARE_QQ.getValue()
                , true);
    }

    @Override
    public void openBoard() {
        // The listener is set again on every open, so each board reports through the adapter.
        shareAction.setCallback(shareListener).open();
    }

    @Override
    public void share2() {
        shareAction.setCallback(shareListener).share();
    }

    @Override
    public void setShareContent(ShareContent shareContent) {
        // Builds a web link share with the link from url, the thumbnail from getImage() (null if
        // no resource was set) and the description from content; the content is also attached as
        // plain text.
        UMWeb umWeb = new UMWeb(shareContent.getUrl());
        umWeb.setTitle(shareContent.getTitle());
        umWeb.setThumb(shareContent.getImage());
        umWeb.setDescription(shareContent.getContent());
        shareAction.withMedia(umWeb);
        shareAction.withText(shareContent.getContent());
    }

    @Override
    public void showBoardAt(View view, int gravity) {
        shareAction.withShareBoardDirection(view, gravity);
        shareAction.setCallback(shareListener).open();
    }


    @Override
    public void release() {
        // Releases the share library's resources for this helper's context.
        UMShareAPI.get(context).release();
    }

    /**
     * Static, so the host activity can pass its onActivityResult arguments on to the share library
     * without a helper instance.
     */
    public static void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
