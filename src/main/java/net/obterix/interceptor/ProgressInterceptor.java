package net.obterix.interceptor;

import http.callback.ProgressResponseBody;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import net.obterix.listener.BytesReadListener;
import net.obterix.listener.ProgressListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProgressInterceptor implements Interceptor, BytesReadListener {
    /**
     * Static and shared by every instance; keys must equal the url's toString form, and each
     * completed download removes its own entry.
     */
    private static final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originUrl = request.url();
        // When tag() holds a Request, its url becomes the progress key instead of this request's
        // own url; instanceof already rules out null.
        if (request.tag() != null && request.tag() instanceof Request) {
            Request originRequest = (Request) request.tag();
            originUrl = originRequest.url();
        }
        Response response = chain.proceed(request);
        // The response body is wrapped so that each read is reported back through onBytesRead.
        Response build = response.newBuilder()
                .body(new ProgressResponseBody(originUrl, response.body(), this))
                .build();
        return build;
    }

    /**
     * [扩展]移除对应监听器
     */
    public static void removeListener(String url) {
        listeners.remove(url);
    }

    /**
     * [扩展]添加扩展监听器
     */
    public static void addListener(String url, ProgressListener listener) {
        listeners.put(url, listener);
    }

    @Override
    public void onBytesRead(HttpUrl url, long bytesRead, long contentLength) {
        String key = url.toString();
        ProgressListener listener = listeners.get(key);
        if (listener == null) {
            return;
        }
        // The listener is removed before its final callback. When contentLength is -1 (unknown),
        // it is kept so that every read is still reported.
        if (contentLength >= 0 && contentLength <= bytesRead) {
            removeListener(key);
        }
        listener.onProgress(bytesRead, contentLength, bytesRead == contentLength);
    }
}
