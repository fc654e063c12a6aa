/*
 * An HttpCallback for Retrofit Response<String> results; onResponse hands the body text to
 * handleResponse for interceptor checks and parsing into T.
 */
package http.callback;

import io.reactivex.Flowable;

import rx.Observable;

import retrofit2.Response;

/**
 * 
 * 以Response<String>为原始结果的回调，body作为json交给handleResponse处理
 */

public abstract class StringCallback<T> extends HttpCallback<T,Response<String>>{

    public StringCallback() {
    }

    public StringCallback(boolean showToast) {
        super(showToast);
    }

    public StringCallback(Observable<Response<String>> request, boolean showToast) {
        super(request, showToast);
    }

    public StringCallback(Flowable<Response<String>> request, boolean showToast) {
        super(request, showToast);
    }

    @Override
    protected void onResponse(Response<String> rawResponse) {
        // Retrofit's body() is null for unsuccessful responses, so handleResponse can receive null
        // here.
        String json = rawResponse.body();
        handleResponse(json);
    }
}
