/*
 * Declares the page-loading hooks a web container forwards from its WebViewClient, so one
 * implementation can handle SSL errors, url overrides, load progress and request interception.
 */
package app.frame.base.web.api;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Page-loading events of the web container, passed on from its WebViewClient.
 */
public interface WebViewCallback {

    void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    /**
     * As with WebViewClient, returning true keeps the WebView from loading url itself.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onLoadResource(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * Returning null lets the WebView load the resource normally; the two overloads mirror
     * WebViewClient's url and request forms.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
}
