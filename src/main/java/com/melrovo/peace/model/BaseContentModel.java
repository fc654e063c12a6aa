/*
 * Holds the fields that every piece of daily content shares and implements the ContentModel
 * getters, so subclasses add only their own id and body. The id, type, status and three counters
 * are primitives that read 0 until set, so an unset status counts as unavailable. Only the counter
 * setters carry @Override, which means code holding a ContentModel can update likes, readings and
 * shares. The other setters belong to this class alone.
 */
package com.melrovo.peace.model;

/**
 * What the daily song, poem and article have in common. A status of 0 means the content is not available.
 */
public abstract class BaseContentModel implements ContentModel {
    private static final long serialVersionUID = 4725021853318093126L;
    /**
     * Kept separate from the subclass ids (songId, poetryId, articleId); nothing here ties the two
     * together.
     */
    private long contentId;
    private int contentType;
    private String author;
    private String title;
    private int status;
    private int likeCount;
    private int readingCount;
    private int sharingCount;
    /**
     * Not part of ContentModel, so it is reachable only through this class or a subclass.
     */
    private String image;

    @Override
    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public int getReadingCount() {
        return readingCount;
    }

    @Override
    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    @Override
    public int getSharingCount() {
        return sharingCount;
    }

    @Override
    public void setSharingCount(int sharingCount) {
        this.sharingCount = sharingCount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
