/*
 * Forwards WebView page events to the controller's WebViewCallback, logging several of them under
 * the web container name. It drives the loading overlay through state messages: 1 when a page
 * finishes, and 2 when an error arrives and no error page is set. Interception and URL override
 * decisions come entirely from the callback.
 */
package web.container;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvatra.lib.log.ILogger;

/**
 * 页面加载的委托
 */
class PageWebViewClient extends WebViewClient {

	final WebViewController controller;

	PageWebViewClient(final WebViewController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
		// Certificate errors are always answered with cancel before the callback is notified, so
		// the callback receives a handler that has already been answered.
		handler.cancel();
		this.controller.webViewCallback.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		return this.controller.webViewCallback.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		ILogger.getLogger(WebConstants.WEBCONTAINER_NAME).debug("onPageStarted");
		this.controller.webViewCallback.onPageStarted(view, url, favicon);
	}

	@Override
	public void onLoadResource(final WebView view, final String url) {
		super.onLoadResource(view, url);
		ILogger.getLogger(WebConstants.WEBCONTAINER_NAME).debug("on load resource");
		this.controller.webViewCallback.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		ILogger.getLogger(WebConstants.WEBCONTAINER_NAME).debug("onPageFinished");
		// State 1 shows the WebView, but if an error already set state 2, setLoadState drops this
		// 1, so a failed page keeps the reload screen after it finishes.
		this.controller.sendStateMessage(1);
		this.controller.onPageFinished(view, url);
		this.controller.webViewCallback.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description,
			final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ILogger.getLogger(WebConstants.WEBCONTAINER_NAME).debug("onReceivedError");
		// With an error page configured, that page is loaded instead, and neither state 2 nor the
		// callback's onReceivedError is triggered; without one, the reload controls appear and the
		// callback is told.
		if (!TextUtils.isEmpty(this.controller.errorUrl)) {
			if (this.controller.webView != null) {
				this.controller.webView.loadUrl(this.controller.errorUrl);
			}
		} else {
			this.controller.sendStateMessage(2);
			this.controller.webViewCallback.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	@Override
	public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
		return this.controller.webViewCallback.shouldInterceptRequest(view, url);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
		return this.controller.webViewCallback.shouldInterceptRequest(view, request);
	}
}
