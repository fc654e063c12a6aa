/*
 * List item for a date picker: the month, day and timestamp of one day, plus whether that day's
 * song, poem and article have been read.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.interfaces.ItemModel;

public class DatePikeModel implements ItemModel {

    private static final long serialVersionUID = -8258196627650357942L;

    /**
     * Month this day belongs to; the day number alone does not identify a date.
     */
    private DateMonthModel dateMonth;
    private int day;
    private boolean songRead;
    private boolean poetryRead;
    private boolean articleRead;
    private long timeStamp;


    public DateMonthModel getDateMonth() {
        return dateMonth;
    }

    public void setDateMonth(DateMonthModel dateMonth) {
        this.dateMonth = dateMonth;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isSongRead() {
        return songRead;
    }

    public void setSongRead(boolean songRead) {
        this.songRead = songRead;
    }

    public boolean isPoetryRead() {
        return poetryRead;
    }

    public void setPoetryRead(boolean poetryRead) {
        this.poetryRead = poetryRead;
    }

    public boolean isArticleRead() {
        return articleRead;
    }

    public void setArticleRead(boolean articleRead) {
        this.articleRead = articleRead;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Always 0, so every instance reports the same view type whatever its fields hold.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
