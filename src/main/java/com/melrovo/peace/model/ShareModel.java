package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

/**
 * A web link to share: the page, its thumbnail, a title and the author, who is also the text
 * shown under the title.
 */
public class ShareModel implements IModel {
    private static final long serialVersionUID = -7703525474458140342L;
    private String shareUri;
    private String thumb;
    private String title;
    private String author;
    private String content;

    public ShareModel(String shareUri, String thumb, String title, String author) {
        this.shareUri = shareUri;
        this.thumb = thumb;
        this.title = title;
        this.author = author;
        this.content = author;
    }

    public String getShareUri() {
        return shareUri;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }
}
