/*
 * Chrome client for the web container activity that logs browser events and passes on page
 * progress and titles. Progress values go to the activity's WebViewController; titles go to the
 * activity toolbar and then to the controller. Custom views and new windows keep the default
 * WebChromeClient behaviour, and file chooser requests are only logged.
 */
package com.melrovo.peace.view.web;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalvatra.lib.log.ILogger;

class WebContainerChromeClient extends WebChromeClient {
    /**
     * Read on every callback for its controller and toolbar.
     */
    final WebContainerActivity activity;

    WebContainerChromeClient(WebContainerActivity webContainerActivity) {
        this.activity = webContainerActivity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {//打开视频
        ILogger.getLogger(WebContainerActivity.TAG).debug("onShowCustomView-->");
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        ILogger.getLogger(WebContainerActivity.TAG).debug("onCreateWindow-->");
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ILogger.getLogger(WebContainerActivity.TAG).debug("onProgressChanged-->" + newProgress);
        // Skips the relay whenever the activity has no controller assigned.
        if (activity.webViewWrapper != null) {
            activity.webViewWrapper.sendProgressMessage(newProgress);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        ILogger.getLogger(WebContainerActivity.TAG).debug("onReceivedTitle-->" + title);
        // The toolbar is updated before the controller is told about the title.
        activity.toolbar.setTitle(title);
        if (activity.webViewWrapper != null) {
            activity.webViewWrapper.onReceivedTitle(view, title);
        }
    }

    @JavascriptInterface
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        ILogger.getLogger(WebContainerActivity.TAG).debug("openFileChooser-->" + acceptType + ":" + capture);
    }

    @Override
    @JavascriptInterface
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ILogger.getLogger(WebContainerActivity.TAG).debug("onShowFileChooser");
        return true;
    }
}
