/*
 * Stand-in for the Umeng share SDK's share request (com.umeng.socialize.ShareAction), which is not
 * served. It collects the media, text and platform; share() reports the share to the
 * UMShareListener (onStart, then onResult for the platform); open() shows a plain list of the
 * display platforms and shares to the one picked.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;

    private SHARE_MEDIA platform;

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];

    private UMShareListener callback;

    private UMImage image;

    private UMWeb web;

    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /**
     * The list is shown as a dialog; the anchor and gravity are not used.
     */
    public ShareAction withShareBoardDirection(View anchor, int gravity) {
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (platform == null) {
            callback.onError(null, new IllegalStateException("no share platform set"));
        } else {
            callback.onResult(platform);
        }
    }

    public void open() {
        if (activity == null || displayList.length == 0) {
            return;
        }
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = displayList[which];
                        share();
                    }
                })
                .show();
    }
}
