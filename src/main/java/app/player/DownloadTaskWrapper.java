/*
 * Adapts a FileCallback download so the response body is written by MediaCacheManager.saveStream,
 * which receives the url, download model and resumable flag held in the final fields.
 */
package app.player;

import download.model.DownloadModel2;
import http.callback.FileCallback;
import okhttp3.ResponseBody;

import java.io.File;
import net.obterix.listener.DownloadListener2;

class DownloadTaskWrapper extends FileCallback {

    final MediaCacheManager downloader;
    final String url2;
    final DownloadModel2 downloadModel;
    final boolean resumable;

    DownloadTaskWrapper(MediaCacheManager downloader, String requestUrl, File targetFile,
                        DownloadListener2 downloadListener, String url, DownloadModel2 downloadModel, boolean resumable) {
        super(requestUrl, targetFile, downloadListener);
        this.downloader = downloader;
        this.url2 = url;
        this.downloadModel = downloadModel;
        this.resumable = resumable;
    }

    /**
     * requestUrl goes to the base class, while url2 is the separate key handed to saveStream.
     */
    @Override
    public File saveToFile(ResponseBody body) {
        return downloader.saveStream(url2, body, downloadModel, resumable);
    }
}
