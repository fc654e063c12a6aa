/*
 * A song on top of the shared content fields: its own songId, the singer, and the audio url.
 * NextSong.translate copies title, singer, image and url from it.
 */
package com.melrovo.peace.model;

/**
 * Daily song (content type 1); url is the audio file.
 */
public class SongModel extends BaseContentModel {
    private static final long serialVersionUID = -2305513961743026819L;
    private long songId;
    private String singer;
    private String url;

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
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
}
