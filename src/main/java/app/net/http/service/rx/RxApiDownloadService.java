package app.net.http.service.rx;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Same as ApiDownloadService, returning a Flowable for the RxJava 2 helpers.
 */
public interface RxApiDownloadService {

    /**
     * @param range HTTP Range header, e.g. "bytes=1024-" to resume after the first 1024 bytes
     * @param url   full address of the file
     */
    @Streaming
    @GET
    Flowable<ResponseBody> download(@Header("Range") String range, @Url String url);
}
