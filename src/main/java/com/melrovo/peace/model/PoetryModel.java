/*
 * A poem on top of the shared content fields: its own poetryId, kept apart from contentId, and the
 * poem body. Both stay at defaults until set.
 */
package com.melrovo.peace.model;

/**
 * Daily poem (content type 2).
 */
public class PoetryModel extends BaseContentModel {
    private static final long serialVersionUID = 3791602534197835124L;
    private long poetryId;
    private String body;

    public long getPoetryId() {
        return poetryId;
    }

    public void setPoetryId(long poetryId) {
        this.poetryId = poetryId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
