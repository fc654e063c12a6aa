/*
 * Runs one script on a fixed global object of the page, through evaluateJavascript from KitKat on
 * or a javascript: URL before that, and skips silently once the controller's WebView is null.
 */
package web.container;

import android.os.Build;

class JsInvokeTask implements Runnable {
	final WebViewController controller;
	final String script;

	JsInvokeTask(final WebViewController controller, final String script) {
		this.controller = controller;
		this.script = script;
	}


	@Override
	public void run() {
		if (this.controller.webView == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.controller.webView.evaluateJavascript("window.kgamebox." + this.script, null);
		} else {
			this.controller.webView.loadUrl("javascript:window.kgamebox." + this.script);
		}
	}
}
