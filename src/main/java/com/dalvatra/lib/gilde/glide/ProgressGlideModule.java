/*
 * Glide module that replaces the loader for GlideUrl models with one backed by an OkHttp client
 * whose network interceptor reports download progress. Callers register a UiProgressListener for a
 * URL string through addListener before the load starts. The interceptor wraps matching response
 * bodies in ProgressResponseBody, whose ProgressSource reports running byte totals to
 * ProgressDispatcher. The dispatcher throttles updates by the listener's granularity, posts them
 * to the main thread, and drops the listener once a known length is fully read. Listener maps are
 * static, so registrations are shared across the whole process.
 */
package com.dalvatra.lib.gilde.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

@GlideModule
public final class ProgressGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        final OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(createInterceptor(new ProgressDispatcher()))
                .build();

        // replace, rather than append, makes GlideUrl loads into InputStream go through this
        // client instead of Glide's default loader.
        registry.replace(GlideUrl.class, InputStream.class, new app.imager.glide.OkHttpUrlLoader.Factory(client));
    }

    private static Interceptor createInterceptor(final ProgressListener listener) {
        return new ProgressInterceptor(listener);
    }

    // 移除监听器
    public static void removeListener(String url) {
        ProgressDispatcher.remove(url);
    }

    /**
     * Lookups are exact string matches against HttpUrl.toString() of the request sent, so url must
     * be in that form. Register before the response arrives, or the interceptor leaves the body
     * unwrapped.
     */
    public static void addListener(String url, UiProgressListener listener) {
        ProgressDispatcher.register(url, listener);
    }

    /**
     * onProgress is called on the main thread. getGranularity is a percentage step: 0 reports
     * every read, and 5 reports each time progress enters a new 5% band.
     */
    public interface UiProgressListener {

          void onProgress(long bytesRead, long totalBytes);

          float getGranularity();
    }

     interface ProgressListener {
          void update(HttpUrl url, long bytesRead, long contentLength);
    }

    static class ProgressDispatcher implements ProgressListener {

          static final Map<String, UiProgressListener> listeners = Collections.synchronizedMap(new HashMap<String, UiProgressListener>());
          /**
           * Last granularity band notified for each URL, so repeated reads within one band are
           * skipped.
           */
          private static final Map<String, Long> lastProgress = Collections.synchronizedMap(new HashMap<String, Long>());
          /**
           * Posts to the main looper, because the reads that call update run on OkHttp's thread.
           */
          private final Handler handler = new Handler(Looper.getMainLooper());

         static void remove(String url) {
            listeners.remove(url);
            lastProgress.remove(url);
        }

         static void register(String url, UiProgressListener listener) {
            listeners.put(url, listener);
        }

        @Override
        public void update(HttpUrl url, final long bytesRead, final long contentLength) {
            String key = url.toString();
            final UiProgressListener listener = listeners.get(key);
            if (listener == null) {
                return;
            }

            if (contentLength >= 0 && contentLength <= bytesRead) {
                remove(key);
            }

            if (shouldNotify(key, bytesRead, contentLength, listener.getGranularity())) {
                handler.post(new ProgressNotifier(this, listener, bytesRead, contentLength));
            }
        }

        /**
         * Example with granularity 5 and contentLength 1000: 120 bytes is 12%, band 2, and
         * notifies if the stored band differs; 140 bytes is 14%, still band 2, and is skipped; 150
         * bytes is 15%, band 3, and notifies.
         */
        private boolean shouldNotify(String key, final long bytesRead, final long contentLength, final float granularity) {
            if (granularity == 0 || bytesRead == 0 || contentLength == bytesRead) {
                return true;
            }

            float percent = 100f * bytesRead / contentLength;
            long currentProgress = (long)(percent / granularity);
            Long lastProgressValue = lastProgress.get(key);
            if (lastProgressValue == null || currentProgress != lastProgressValue) {
                lastProgress.put(key, currentProgress);
                return true;
            }

            return false;
        }

    }

    static class ProgressResponseBody extends ResponseBody {

          final HttpUrl url;
          final ResponseBody responseBody;
          final ProgressListener listener;
        private BufferedSource cachedSource;

         ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressListener listener) {
            this.url = url;
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override public long contentLength() {
            return responseBody.contentLength();
        }

        /**
         * Wrapped once and cached, so every caller reads through the same counting source and the
         * running total is never split or restarted.
         */
        @Override public BufferedSource source() {
            if (cachedSource == null) {
                cachedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return cachedSource;
        }

        private Source wrapSource(Source source) {
            return new ProgressSource(this, source);
        }

    }

}
