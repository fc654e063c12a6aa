package app.net.http.interceptor;

import java.io.IOException;

import app.net.http.HttpManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request with the browser User-Agent HttpManager.USER_AGENT, replacing the one
 * OkHttp would set.
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", HttpManager.USER_AGENT)
                .build();
        return chain.proceed(request);
    }
}
