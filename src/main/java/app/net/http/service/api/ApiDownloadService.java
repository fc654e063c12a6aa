package app.net.http.service.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * File downloads for the RxJava 1 helpers. The body is streamed, not buffered, so large files can
 * be written as they arrive.
 */
public interface ApiDownloadService {

    /**
     * @param range HTTP Range header, e.g. "bytes=1024-" to resume after the first 1024 bytes
     * @param url   full address of the file
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String url);
}
