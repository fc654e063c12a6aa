/*
 * Receives WebView page callbacks for a WebContainerActivity, logs each under the activity's TAG,
 * and passes progress and titles on to that activity. Every received title goes to the activity's
 * toolbar. Progress and titles reach its controller only when the controller is non-null, so any
 * that arrive before a controller exists are dropped, not queued.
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

class ContainerChromeClient extends WebChromeClient {
    /**
     * Held for the life of this client; the controller and toolbar are read from it on every
     * callback rather than captured once.
     */
    final WebContainerActivity container;

    ContainerChromeClient(WebContainerActivity binder) {

        super();
        container = binder;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        ILogger.getLogger(WebContainerActivity.TAG)
                .debug("onCreateWindow-->");
        // The inherited behaviour declines to open a new window, so the only addition here is the
        // log line.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        super.onProgressChanged(view, newProgress);
        ILogger.getLogger(WebContainerActivity.TAG)
                .debug("onProgressChanged-->" + newProgress);
        // WebView reports progress from 0 to 100; when there is no controller the value is only
        // logged.
        if (container.controller != null) {
            container.controller.sendProgress(newProgress);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        super.onReceivedTitle(view, title);
        ILogger.getLogger(WebContainerActivity.TAG)
                .debug("onReceivedTitle-->" + title);
        // Unlike the controller, the toolbar is not null-checked, so it must exist before the
        // first title arrives.
        container.toolbar.setTitle(title);
        if (container.controller != null) {
            container.controller.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        ILogger.getLogger(WebContainerActivity.TAG)
                .debug("onShowCustomView-->");
        super.onShowCustomView(view, callback);
    }

    @Override
    @JavascriptInterface
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                     FileChooserParams fileChooserParams) {
        ILogger.getLogger(WebContainerActivity.TAG)
                .debug("onShowFileChooser");
        return true;
    }

    @JavascriptInterface
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        ILogger.getLogger(WebContainerActivity.TAG)
                .debug("openFileChooser-->" + acceptType + ":" + capture);
    }
}
