/*
 * Holds one content item (title, author, body, image and song URL) together with the user's read,
 * like and share flags, counts and timestamps. It is a DB model of type TYPE_2 and also a list
 * item whose view type is its content type. Apart from getters and setters, applyChange copies
 * interaction state from another record, setLike flips the like flag and adjusts the count, and
 * the record methods stamp the current time.
 */
package com.melrovo.peace.model.dbmodel;

import com.dalvatra.lib.interfaces.ItemModel;

public class ContentRecord extends DBModel implements ItemModel
{

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -378992664315556780L;
    /**
     * Boxed so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private long date;
    private long contentId;
    private int contentType;
    private boolean hasRead;
    private boolean hasLike;
    private boolean hasShare;
    private String title;
    private String author;
    private String body;
    private String image;
    private String songUrl;
    private long likeDate;
    private long readDate;
    private long shareDate;
    private int likeCount;
    private int shareCount;
    private int readCount;

    /**
     * Argument order differs from field order: the three dates come right after date, and the
     * counts come before the strings.
     */
    public ContentRecord(Long id, long date, long likeDate, long shareDate, long readDate, long contentId,
                         int contentType, boolean hasRead, boolean hasLike, boolean hasShare, int likeCount,
                         int shareCount, int readCount, String title, String author, String body, String image,
                         String songUrl)
    {
        this.id = id;
        this.date = date;
        this.likeDate = likeDate;
        this.shareDate = shareDate;
        this.readDate = readDate;
        this.contentId = contentId;
        this.contentType = contentType;
        this.hasRead = hasRead;
        this.hasLike = hasLike;
        this.hasShare = hasShare;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.readCount = readCount;
        this.title = title;
        this.author = author;
        this.body = body;
        this.image = image;
        this.songUrl = songUrl;
    }

    /**
     * Leaves id and all strings null, flags false and numbers zero.
     */
    public ContentRecord()
    {
    }

    /**
     * createByDbType has cases only for TYPE_6 and TYPE_7, so notifyDB on this record posts no
     * event.
     */
    @Override
    public int getDBType()
    {
        return DbType.TYPE_2;
    }

    public long getDate()
    {
        return this.date;
    }

    public void setDate(long date)
    {
        this.date = date;
    }

    public long getContentId()
    {
        return this.contentId;
    }

    public void setContentId(long contentId)
    {
        this.contentId = contentId;
    }

    public int getContentType()
    {
        return this.contentType;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public boolean getHasRead()
    {
        return this.hasRead;
    }

    public void setHasRead(boolean hasRead)
    {
        this.hasRead = hasRead;
    }

    public boolean getHasLike()
    {
        return this.hasLike;
    }

    public void setHasLike(boolean hasLike)
    {
        this.hasLike = hasLike;
    }

    public boolean getHasShare()
    {
        return this.hasShare;
    }

    public void setHasShare(boolean hasShare)
    {
        this.hasShare = hasShare;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getAuthor()
    {
        return this.author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public String getBody()
    {
        return this.body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getImage()
    {
        return this.image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public String getSongUrl()
    {
        return this.songUrl;
    }

    public void setSongUrl(String songUrl)
    {
        this.songUrl = songUrl;
    }

    public Long getId()
    {
        return this.id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * Returns the content type, so a list can pick a layout for each kind of content.
     */
    @Override
    public int getViewType()
    {
        return contentType;
    }


    public int getLikeCount()
    {
        return likeCount;
    }

    public void setLikeCount(int likeCount)
    {
        this.likeCount = likeCount;
    }

    /**
     * Copies only the three flags, three counts and three dates; id, content fields and type stay
     * unchanged. change must not be null.
     */
    public void applyChange(ContentRecord change)
    {
        this.setHasLike(change.getHasLike());
        this.setHasRead(change.getHasRead());
        this.setHasShare(change.getHasShare());
        this.setLikeCount(change.getLikeCount());
        this.setReadCount(change.getReadCount());
        this.setShareCount(change.getShareCount());
        this.setLikeDate(change.getLikeDate());
        this.setShareDate(change.getShareDate());
        this.setReadDate(change.getReadDate());
    }

    /**
     * Each call moves likeCount by one, even when hasLike already equals the argument; e.g. 5
     * becomes 6 on true and 5 again on false. Only liking stamps likeDate.
     */
    public void setLike(boolean hasLike)
    {
        this.setHasLike(hasLike);
        if (hasLike)
        {
            this.recordLikeDate();
            likeCount ++;
        }else{
            likeCount --;
        }
    }

    /**
     * Stores milliseconds since the epoch from System.currentTimeMillis; the read and share stamps
     * below work the same way.
     */
    public void recordLikeDate()
    {
        this.likeDate = System.currentTimeMillis();
    }

    public void recordReadDate()
    {
        this.readDate = System.currentTimeMillis();
    }

    public void recordShareDate()
    {
        this.shareDate = System.currentTimeMillis();
    }

    public long getLikeDate()
    {
        return likeDate;
    }

    public void setLikeDate(long likeDate)
    {
        this.likeDate = likeDate;
    }

    public long getShareDate()
    {
        return shareDate;
    }

    public void setShareDate(long shareDate)
    {
        this.shareDate = shareDate;
    }

    public long getReadDate()
    {
        return readDate;
    }

    public void setReadDate(long readDate)
    {
        this.readDate = readDate;
    }

    public int getShareCount()
    {
        return shareCount;
    }

    public void setShareCount(int shareCount)
    {
        this.shareCount = shareCount;
    }

    public int getReadCount()
    {
        return readCount;
    }

    public void setReadCount(int readCount)
    {
        this.readCount = readCount;
    }
}
