/*
 * Fills the inherited share action with media chosen by the runtime type of the share content. A
 * file becomes a quality-compressed image, and web content becomes a link with title, thumbnail
 * and description. Weibo content becomes an image plus text. Any other content type adds nothing.
 */
package app.share;

import android.content.Context;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.share.ui.ShareContent;
import app.share.ui.ShareHelper;
import app.share.callback.ShareCallback;
import app.base.ui.BaseActivity;

/**
 * Description: 添加分享内容
 */

public class UmengShareAction extends ShareHelper {


    public UmengShareAction(Context context, BaseActivity activity, ShareCallback callback) {
        super(context, activity,callback);
    }


    @Override
    public void setShareContent(ShareContent shareContent) {

        if (shareContent instanceof FileShareContent) {//如果是文件分享

            FileShareContent fileShareContent = ((FileShareContent) shareContent);

            UMImage umImage = new UMImage(context, fileShareContent.getFile());

            umImage.compressStyle = UMImage.CompressStyle.QUALITY;

            shareAction.withMedia(umImage);

        } else if (shareContent instanceof WebShareContent){

            UMWeb umWeb = new UMWeb(shareContent.getUrl());

            umWeb.setTitle(shareContent.getTitle());

            umWeb.setThumb(shareContent.getImage());

            umWeb.setDescription(shareContent.getContent());

            shareAction.withMedia(umWeb);

        } else if (shareContent instanceof WeiboShareContent) {

            shareAction.withMedia(shareContent.getImage());

            // Content and URL are joined directly with no separator, so the URL begins right after
            // the last character of the content.
            shareAction.withText(shareContent.getContent() + shareContent.getUrl());

        }
    }
}
