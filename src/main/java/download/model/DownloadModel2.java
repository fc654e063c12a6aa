/*
 * Holds a download's completed size and total content size, plus a saveModel hook.
 */
package download.model;

/**
 *
 * 记录下载的已完成大小与总大小
 */


public interface DownloadModel2 {
    long getCompletedSize();

    long getContentSize();

    void setCompletedSize(long completedSize);

    void setContentSize(long contentSize);

    void saveModel();
}
