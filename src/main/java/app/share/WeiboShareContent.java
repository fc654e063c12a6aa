/*
 * Builds Weibo share text and image from a template number. The template picks a type label and an
 * image source: the thumbnail string for music (1), the image file for poetry (2) and articles
 * (3), and no image for any other value. The author, the label and an optional formatted title are
 * then merged into the content string through a resource format.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import com.melrovo.peace.R;
import com.melrovo.peace.model.ShareModel;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import app.fragment.FragmentApplication;
import app.share.ui.ShareContent;

/**
 * 新浪微博分享内容
 */

public class WeiboShareContent extends ShareContent {

    public WeiboShareContent(ShareModel shareModel) {

        // A ShareModel always shares as music: template 1, its thumb as the image string and no
        // image file.
        this(1, shareModel.getShareUri(), shareModel.getTitle(), shareModel.getAuthor(), shareModel.getThumb(), null);

    }


    /**
     * 这个不需要UmengShare的Model了，直接来
     *
     * @param template         有三个分享模板
     * @param url              网页路径
     * @param title            分享标题
     * @param author           诗词作者
     * @param imgIntent        音乐分享设置的缩略图
     * @param imageFileIntent  诗词和文章分享时设置的图片文件
     */


    public WeiboShareContent(int template, String url, String title, String author, String imgIntent, File imageFileIntent) {

        super();
        Context context = FragmentApplication.getInstance();

        this.url = url;

        String type;


        switch (template) {

            case 1:// 音乐
                type = context.getString(R.string.weiboShareTypeMusic);
                // A null source skips building an image.
                if (imgIntent != null) {
                    image = (new UMImage(context, imgIntent));
                }
                break;
            case 2:// 诗词
                type = context.getString(R.string.weiboShareTypePoetry);
                if (imageFileIntent != null) {
                    image = (new UMImage(context, imageFileIntent));
                }
                break;
            case 3:// Article
                type = context.getString(R.string.weiboShareTypeArticle);
                if (imageFileIntent != null) {
                    image = (new UMImage(context, imageFileIntent));
                }
                break;

            default:
                type = context.getString(R.string.weiboShareTypeDefault);
                break;
        }

        // TextUtils.isEmpty treats null and empty alike, so a missing title adds nothing. For
        // example, a null title with template 2 merges the author, the poetry label and an empty
        // string.
        content = String.format(context.getString(R.string.weiboShareContentFormat),
                author,
                type,
                TextUtils.isEmpty(title) ? "" : String.format(context.getString(R.string.titleFormat), title));

    }


    @Override
    public <T extends ShareContent> T build() {
        return (T) this;
    }


}
