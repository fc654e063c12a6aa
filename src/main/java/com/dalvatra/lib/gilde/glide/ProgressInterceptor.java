/*
 * OkHttp network interceptor that wraps a response body in a progress-counting body only when a UI
 * listener is registered for the exact request URL string. Other responses are returned untouched.
 */
package com.dalvatra.lib.gilde.glide;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class ProgressInterceptor implements Interceptor {

    final ProgressGlideModule.ProgressListener listener;

    ProgressInterceptor(ProgressGlideModule.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        // The listener check comes after proceed, so a listener registered while the request is in
        // flight can still be picked up.
        final Response originalResponse = chain.proceed(request);
        final String key = request.url().toString();
        final ProgressGlideModule.UiProgressListener userListener = ProgressGlideModule.ProgressDispatcher.listeners.get(key);
        if (userListener == null) {
            return originalResponse;
        }
        
        return originalResponse.newBuilder()
                .body(new ProgressGlideModule.ProgressResponseBody(request.url(), originalResponse.body(), listener))
                .build();
    }
}
