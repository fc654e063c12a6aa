package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

/**
 * A song of the play queue: what the player and its notification need. releaseDate is the day the
 * song was released, the anchor of the next/previous requests.
 */
public class NextSong implements IModel {
    private static final long serialVersionUID = 4862295930475526113L;
    private String title;
    private String singer;
    private String image;
    private String url;
    private long releaseDate;

    /**
     * Copies title, singer, image and url of the song. The release date is not part of a SongModel
     * and stays 0 until set.
     */
    public static NextSong translate(SongModel songModel) {
        NextSong nextSong = new NextSong();
        nextSong.setTitle(songModel.getTitle());
        nextSong.setSinger(songModel.getSinger());
        nextSong.setImage(songModel.getImage());
        nextSong.setUrl(songModel.getUrl());
        return nextSong;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }
}
