/*
 * Loads the controller's url through its UrlWrapper, reading url, cookie manager and WebView only
 * when run; clearAndLoad posts it with a delay.
 */
package web.container;

/**
 * Web 页面装载
 */
class UrlLoadTask implements Runnable {

    final WebViewController controller;

    UrlLoadTask(final WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.urlWrapper.loadUrl(this.controller.url, this.controller.cookieManager, this.controller.webView);
    }
}
