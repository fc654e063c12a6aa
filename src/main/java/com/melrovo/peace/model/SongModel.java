package com.melrovo.peace.model;

/**
 * Daily song (content type 1); url is the audio file. A status of 0 means the content is not available.
 */
public class SongModel implements ContentModel {
    private static final long serialVersionUID = -2305513961743026819L;
    private long contentId;
    private int contentType;
    private long songId;
    private String author;
    private String title;
    private int status;
    private int likeCount;
    private int readingCount;
    private int sharingCount;
    private String singer;
    private String url;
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

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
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

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
