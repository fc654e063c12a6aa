/*
 * Glide data fetcher that downloads a GlideUrl with OkHttp, synchronously on the calling thread,
 * and gives Glide an InputStream bounded by the response's content length. loadData builds and
 * runs the call and keeps the stream and body. Glide later calls cleanup to close them. cancel may
 * come from another thread, which is why the call field is volatile.
 */
package app.imager.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * A data fetcher that uses okhttp to obtain a {@link InputStream} for a given url.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final Call.Factory clientFactory;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private Response response;
    private ResponseBody responseBody;
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory clientFactory, GlideUrl glideUrl) {
        this.clientFactory = clientFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
        // Headers attached to the GlideUrl are copied onto the OkHttp request.
        final Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String headerKey = headerEntry.getKey();
            requestBuilder.addHeader(headerKey, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        call = clientFactory.newCall(request);
        try {
            // execute blocks until the response arrives; a network error, or a cancel from another
            // thread, surfaces here as an IOException and is passed to the callback.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
            return;
        }
        responseBody = response.body();
        // A status outside 200–299 is reported as a failure; the body stays referenced so cleanup
        // still closes it.
        if (!response.isSuccessful()) {
            try {
                throw new IOException("Request failed with code: " + response.code());
            } catch (IOException e) {
                e.printStackTrace();
                callback.onLoadFailed(e);
                return;
            }
        }
        long contentLength = responseBody.contentLength();
        // ContentLengthInputStream wraps the body stream with the declared length; OkHttp gives -1
        // when that length is unknown.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        callback.onDataReady(stream);
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
