package app.frame.base.web.api;

import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Prepares the urls the web container loads.
 */
public interface UrlWrapper {

    /**
     * Called once the cookies are set up: loads url into webView.
     */
    void loadUrl(String url, CookieManager cookieManager, WebView webView);

    /**
     * Returns url with the parameters the pages expect added.
     */
    String processUrl(String url);
}
