/*
 * Web-link share content built from a ShareModel. URL, title and description are copied, and the
 * thumbnail becomes an image built from the model's thumb with the application context.
 */
package app.share;

import android.content.Context;

import com.melrovo.peace.model.ShareModel;
import com.umeng.socialize.media.UMImage;

import app.fragment.FragmentApplication;
import app.share.ui.ShareContent;

/**
 * Description: 有标题有内容有缩略图和地址URL的分享
 */

public class WebShareContent extends ShareContent {


    /**
     *
     * @param shareModel 传过来的参数操作形成网页分享
     */
    public WebShareContent(ShareModel shareModel) {

        super();
        url = shareModel.getShareUri();
        Context context = FragmentApplication.getInstance();
        title = shareModel.getTitle();
        image = (new UMImage(context, shareModel.getThumb()));
        content = shareModel.getContent();
    }

    @Override
    public <T extends ShareContent> T build() {
        // Every field is set in the constructor, so build just returns this.
        return (T) this;
    }


}
