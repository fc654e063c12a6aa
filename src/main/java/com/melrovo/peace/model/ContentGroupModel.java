/*
 * Plain holder for one release's content group: an article, a poem and a song, with their shared
 * release date as a long. It has no logic of its own.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

public class ContentGroupModel implements IModel {
    /**
     * A fixed serialVersionUID keeps the serialization identifier stable when the class changes.
     */
    private static final long serialVersionUID = -1102013702893341364L;
    private ArticleModel article;
    private PoetryModel poetry;
    private SongModel song;
    private long releaseDate;

    public ArticleModel getArticle() {
        return article;
    }

    public void setArticle(ArticleModel article) {
        this.article = article;
    }

    public PoetryModel getPoetry() {
        return poetry;
    }

    public void setPoetry(PoetryModel poetry) {
        this.poetry = poetry;
    }

    public SongModel getSong() {
        return song;
    }

    public void setSong(SongModel song) {
        this.song = song;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }
}
