package http.callback;

import f.a.l_2;

import m.na;

/**
 *
 * 原始结果为json字符串的回调，可重写onJson自行处理json
 */


public abstract class RawCallback<T> extends HttpCallback {
    /**
     * The raw result is cast to String, so the request must emit a String. Any other type throws
     * ClassCastException.
     */
    @Override
    protected void onResponse(Object json) {
        onJson((String) json);
    }

    public RawCallback() {
    }

    public RawCallback(boolean showToast) {
        super(showToast);
    }

    public RawCallback(na request, boolean showToast) {
        super(request, showToast);
    }

    public RawCallback(l_2 request, boolean showToast) {
        super(request, showToast);
    }

    /**
     * Override to handle the text yourself. The default goes through the interceptor and model
     * parsing.
     */
    protected void onJson(String json) {
        handleResponse(json);
    }
}
