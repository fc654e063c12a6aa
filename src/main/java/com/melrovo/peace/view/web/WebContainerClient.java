/*
 * Client side of the web container: it creates the WebViewController and receives its loading and
 * navigation callbacks. Each URL it loads or follows passes through processUrl, which appends an
 * Android phone-type parameter and the app version when they are absent and, for hierarchical URLs
 * with a canRotate query value, sets the host activity's orientation. loadUrl loads only for a
 * live WebContainerActivity and a parseable http(s) URL, and sends no-cache headers. handleUrl
 * passes non-http schemes to the system, opens chat bubble pages in a new container and loads
 * everything else in place; the remaining page callbacks are empty.
 */
package com.melrovo.peace.view.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.dalvatra.lib.log.ILogger;

import app.frame.base.web.api.UrlWrapper;
import app.frame.base.web.api.WebViewCallback;
import web.container.WebViewController;

import okhttp3.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class WebContainerClient implements WebViewCallback, UrlWrapper {
    public static final String HAS_VERIFICATION_PATH = "app/hasVerification.html";
    public static final String CHAT_BUBBLE_PATH = "app/chatBubble.html";
    /**
     * Query key read in processUrl: "true" unlocks orientation, and any other non-empty value
     * locks it to portrait.
     */
    public static final String CAN_ROTATE_KEY = "canRotate";
    private Context context;
    private WebViewController webViewWrapper;
    /**
     * Only ever set, to false, in onActivityResult.
     */
    private boolean waitingForResult;

    public WebContainerClient(View webContainer, Context context, String url, int webType) {
        this.context = context;
        // Passes itself as both the WebViewCallback and the UrlWrapper.
        webViewWrapper = new WebViewController(webContainer, context, this, this, url, webType);
    }


    @Override
    public void loadUrl(String url, CookieManager manager, WebView webView) {
        // Any other context type loads nothing.
        if (context instanceof WebContainerActivity) {
            if (((WebContainerActivity) context).isDestroyed()) {
                return;
            }

            // HttpUrl.parse returns null for malformed or non-http(s) URLs, so those are dropped
            // without loading.
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                return;
            }
            String processedUrl = processUrl(url);
            // Cookies are synced before the request goes out.
            CookieSyncManager.getInstance().sync();

            if (webView != null) {
                Map<String, String> headers = new HashMap<>(2);
                headers.put("Pragma", "no-cache");
                headers.put("Cache-Control", "no-cache");
                webView.loadUrl(processedUrl, headers);
            }
        }
    }

    @Override
    public String processUrl(String url) {

        // Parsed from the URL before parameters are appended, so the canRotate check reads the
        // caller's original query.
        Uri uri = Uri.parse(url);
        // The check matches the whole constant, including "isOldVersion=", so a URL with only
        // "phoneType=android" still gets the parameter appended.
        if (!url.contains(PHONE_TYPE_PARAM)) {
            url = appendPhoneType(url);
        }
        if (!url.contains(VERSION_PARAM)) {
            url = appendVersion(url);
        }
        // Opaque URIs such as mailto: have no query to read, so orientation is left alone.
        if (uri.isOpaque()) {
            return url;
        }
        String canRotate = uri.getQueryParameter(CAN_ROTATE_KEY);
        if (TextUtils.isEmpty(canRotate)) {
            return url;
        }
        // parseBoolean is true only for "true", ignoring case; values like "1" or "yes" lock
        // portrait.
        if (Boolean.parseBoolean(canRotate)) {
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        return url;
    }

    public static final String PHONE_TYPE_PARAM = "phoneType=android&isOldVersion=";
    /**
     * Evaluated once when the class loads.
     */
    public static final String VERSION_PARAM = "version=" + AppUtils.getAppVersionName();

    public static String appendPhoneType(String url) {
        // Example: a URL without "?" gains "?phoneType=android&isOldVersion=0" on SDK 19 or later,
        // while one holding "?a=1" gains "&phoneType=android&isOldVersion=0".
        return url + (url.contains("?") ? "&" : "?") + PHONE_TYPE_PARAM + (Build.VERSION.SDK_INT < 19 ? 1 : 0);
    }

    public static String appendVersion(String url) {
        return url + (url.contains("?") ? "&" : "?") + VERSION_PARAM;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // processUrl can change orientation here as well, on every link the page follows.
        return handleUrl(view, processUrl(url));
    }

    protected boolean handleUrl(WebView view, String url) {

        ILogger.getLogger("READ").debug(url);
        // The share URL is updated before the scheme check, so custom-scheme URLs also become the
        // share URL.
        webViewWrapper.setShareUrl(url);
        // The "http" prefix also covers https.
        if (!url.startsWith("http")) {
            ILogger.getLogger("READ").info("处理自定义scheme-->" + url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is needed because the start goes through the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Chat bubble pages open in a new WebContainerActivity with type 0 instead of in this
        // view.
        if (url.contains(CHAT_BUBBLE_PATH)) {
            ILogger.getLogger("READ").info("处理气泡url-->" + url);
            Intent intent = WebContainerActivity.createIntent(context, url);
            context.startActivity(intent);
            return true;
        }
        // Loaded without the no-cache headers that loadUrl adds; returning true means the WebView
        // does not load it itself.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        waitingForResult = false;
    }

    public WebViewController getWebViewWrapper() {
        return webViewWrapper;
    }

    public void setWebViewWrapper(WebViewController webViewWrapper) {
        this.webViewWrapper = webViewWrapper;
    }
}
