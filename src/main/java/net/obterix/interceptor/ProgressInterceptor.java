package net.obterix.interceptor;

import http.callback.ProgressResponseBody;

import j.H;
import j.I;
import j.P;
import j.V;

import net.obterix.listener.BytesReadListener;
import net.obterix.listener.ProgressListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ProgressInterceptor implements I, BytesReadListener {
    /**
     * Static and shared by every instance; keys must equal the url's toString form, and each
     * completed download removes its own entry.
     */
    private static final Map<String, ProgressListener> listeners = new HashMap<>();

    @Override
    public V intercept(I.a_2 chain) throws IOException {
        P request = chain.request();
        H originUrl = request.h();
        // When g() holds a P, its url becomes the progress key instead of this request's own url;
        // instanceof already rules out null.
        if (request.g() != null && request.g() instanceof P) {
            P originRequest = (P) request.g();
            originUrl = originRequest.h();
        }
        V response = chain.proceed(request);
        // The response body is wrapped so that each read is reported back through onBytesRead.
        V build = response.B()
                .a(new ProgressResponseBody(originUrl, response.a(), this))
                .a();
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
    public void onBytesRead(H url, long bytesRead, long contentLength) {
        String key = url.toString();
        ProgressListener listener = listeners.get(key);
        if (listener == null) {
            return;
        }
        // The listener is removed before its final callback. When contentLength is -1 (unknown),
        // the first read already removes it, e.g. bytesRead 100 gives one call with done false.
        if (contentLength <= bytesRead) {
            removeListener(key);
        }
        listener.onProgress(bytesRead, contentLength, bytesRead == contentLength);
    }
}
