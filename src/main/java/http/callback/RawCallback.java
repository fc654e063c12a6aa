/*
 * An HttpCallback whose raw result is the response text. onResponse passes it to onJson, which by
 * default runs handleResponse for the interceptor checks and Gson parsing into T; overriding
 * onJson replaces that step.
 */
package http.callback;

import io.reactivex.Flowable;

import rx.Observable;

/**
 *
 * 原始结果为json字符串的回调，可重写onJson自行处理json
 */


public abstract class RawCallback<T> extends HttpCallback<T, String> {
    /**
     * The raw result is the response text, handed on to onJson.
     */
    @Override
    protected void onResponse(String json) {
        onJson(json);
    }

    /**
     * Implicitly calls HttpCallback(), so error toasts are shown.
     */
    public RawCallback() {
    }

    public RawCallback(boolean showToast) {
        super(showToast);
    }

    public RawCallback(Observable<String> request, boolean showToast) {
        super(request, showToast);
    }

    public RawCallback(Flowable<String> request, boolean showToast) {
        super(request, showToast);
    }

    protected void onJson(String json) {
        handleResponse(json);
    }
}
