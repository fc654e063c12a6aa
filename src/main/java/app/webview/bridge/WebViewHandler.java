/*
 * Contract for an object that creates a WebViewClient, loads and opens URLs, and receives page,
 * error, resource and download events with the same parameters as the platform callbacks.
 */
package app.webview.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewHandler {

    WebViewClient createWebViewClient();

    void loadUrl(String url);

    void onDestroy();

    /**
     * This is the boolean URL decision; shouldOverrideUrlLoading below returns nothing.
     */
    boolean shouldInterceptUrl(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onLoadResource(WebView view, String url);

    String getTitle();

    String getUrl();

    void clearCache();

    void openUrl(String url);

    void shouldOverrideUrlLoading(WebView view, String url);

    void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength);
}
