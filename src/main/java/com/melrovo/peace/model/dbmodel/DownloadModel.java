package com.melrovo.peace.model.dbmodel;

import download.model.DownloadModel2;

import app.db.manager.ChatDbManager;

/**
 * Stored progress of a resumable download, keyed by downloadId (the players use the url). Sizes
 * are in bytes; both are 0 until set.
 */
public class DownloadModel extends DBModel implements DownloadModel2
{

    private static final long serialVersionUID = -5829047168420561037L;
    private String downloadId;
    private String url;
    private long completedSize;
    private long contentSize;

    public DownloadModel(String downloadId, String url, long completedSize, long contentSize)
    {
        this.downloadId = downloadId;
        this.url = url;
        this.completedSize = completedSize;
        this.contentSize = contentSize;
    }

    public DownloadModel()
    {
    }

    /**
     * notifyDB only builds events for TYPE_6 and TYPE_7, so calling it on a DownloadModel posts
     * nothing.
     */
    @Override
    public int getDBType()
    {
        return DbType.TYPE_3;
    }

    /**
     * Queues the write on the database thread; nothing is stored before it runs.
     */
    @Override
    public void saveModel()
    {
        ChatDbManager.runInDb2(new DownloadModelTask(this));
    }

    public String getDownloadId()
    {
        return downloadId;
    }

    public void setDownloadId(String downloadId)
    {
        this.downloadId = downloadId;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public long getCompletedSize()
    {
        return completedSize;
    }

    @Override
    public void setCompletedSize(long completedSize)
    {
        this.completedSize = completedSize;
    }

    @Override
    public long getContentSize()
    {
        return contentSize;
    }

    @Override
    public void setContentSize(long contentSize)
    {
        this.contentSize = contentSize;
    }
}
