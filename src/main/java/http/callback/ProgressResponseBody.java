/*
 * An OkHttp ResponseBody wrapper that reports download progress. Content type and length come from
 * the wrapped body, while source() reads through a ProgressSource, which passes the request url,
 * the running byte count and the total length to the BytesReadListener.
 */
package http.callback;

import net.obterix.listener.BytesReadListener;

import okhttp3.HttpUrl;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    final HttpUrl url;
    final ResponseBody responseBody;
    final BytesReadListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(HttpUrl url,ResponseBody responseBody, BytesReadListener progressListener) {
        this.url = url;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override public long contentLength() {
        return responseBody.contentLength();
    }

    @Override public BufferedSource source() {
        // Built once and cached, so every read shares one ProgressSource and its running total;
        // creating a new one per call would restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this,source);
    }
}
