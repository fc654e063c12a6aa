/*
 * Contract for a content item: read-only identity, author, title and status, plus like, reading
 * and sharing counters with setters so they can be changed in place.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

/**
 * 精神食粮内容
 */
public interface ContentModel extends IModel {

    long getContentId();

    int getContentType();

    String getAuthor();

    String getTitle();

    int getStatus();

    int getLikeCount();

    void setLikeCount(int likeCount);

    int getReadingCount();

    void setReadingCount(int readingCount);

    int getSharingCount();

    void setSharingCount(int sharingCount);

}
