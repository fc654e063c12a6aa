/*
 * Holds the title, text, link, image address and an optional bundled image for one share. These
 * are filled through setters and read by ShareHelper and ImageShareHelper, and subclasses supply
 * build.
 */
package app.share.ui;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.util.PropertyConfig;
import com.umeng.socialize.media.UMImage;

public abstract class ShareContent {
    /**
     * The strings start empty, so the getters return "" rather than null until a setter changes
     * them.
     */
    protected String title = "";
    protected String content = "";
    protected String url = "";
    protected String imageUrl = "";
    /**
     * Stays null until setImageResource is called, and ShareHelper passes it unchanged as the link
     * thumbnail.
     */
    protected UMImage image;

    public String getDefaultShareUrl() {
        // Reads the "shareUrl" key from the default PropertyConfig; nothing in this class assigns
        // it to url.
        return PropertyConfig.getDefault().getString("shareUrl");
    }

    public abstract <T extends ShareContent> T build();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String targetUrl) {
        this.url = targetUrl;
    }

    public UMImage getImage() {
        return image;
    }


    public void setImageResource(int id) {
        image = new UMImage(Utils.getApp(), id);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;

    }
}
