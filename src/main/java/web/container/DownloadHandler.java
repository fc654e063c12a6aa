/*
 * Forwards each WebView download request unchanged to WebViewController.onDownloadStart, which
 * uses only the URL and opens it with a view intent.
 */
package web.container;

import android.webkit.DownloadListener;

class DownloadHandler implements DownloadListener {

	final WebViewController controller;

	DownloadHandler(final WebViewController controller) {
		this.controller = controller;
	}

	@Override
	public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
			final String mimetype, final long contentLength) {
		this.controller.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
	}
}
