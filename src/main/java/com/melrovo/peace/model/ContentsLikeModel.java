/*
 * Data holder for one like on a content item; it only stores and returns its three values.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

/**
 * 精神粮食的点赞
 */
public class ContentsLikeModel implements IModel {
    /**
     * A constant serialVersionUID gives the class a stable serialization identifier.
     */
    private static final long serialVersionUID = 7131925446458091680L;
    private int     contentType;  //点赞类型
    private long    createOn;    //点赞时间
    private long    id;          //contents的id

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
