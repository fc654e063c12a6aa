package web.container;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalvatra.lib.log.ILogger;

/**
 * Default chrome client of the controller: passes the loading progress and the page title on to
 * it.
 */
class PageChromeClient extends WebChromeClient {

	final WebViewController controller;

	PageChromeClient(final WebViewController controller) {
		this.controller = controller;
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		super.onProgressChanged(view, newProgress);
		ILogger.getLogger(WebConstants.WEBCONTAINER_NAME).debug("onProgressChanged-->" + newProgress);
		this.controller.sendProgressMessage(newProgress);
	}

	@Override
	public void onReceivedTitle(final WebView view, final String title) {
		super.onReceivedTitle(view, title);
		this.controller.onReceivedTitle(view, title);
	}
}
