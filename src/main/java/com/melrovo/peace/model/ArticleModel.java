/*
 * An article on top of the shared content fields: its own articleId, kept apart from contentId,
 * and the body text. Both stay at defaults until set.
 */
package com.melrovo.peace.model;

/**
 * Daily article (content type 3).
 */
public class ArticleModel extends BaseContentModel {
    private static final long serialVersionUID = -6040718214325540261L;
    private long articleId;
    private String body;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
