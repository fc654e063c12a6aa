/*
 * Drives one WebView inside a given root view together with a loading and reload overlay: it
 * configures settings and clients, loads pages, calls page JavaScript and releases the WebView on
 * destroy. The overlay follows a load state of 0 (loading, with a spinning icon and progress
 * text), 1 (page visible) or 2 (reload offered). The state changes through handler messages
 * applied in handleMessage, or directly on a refresh click. Package helpers read its
 * package-private fields: the view client posts states, and tasks load URLs or run scripts. Views
 * are bound in the constructor. configureWebView installs the clients that report state, so loads
 * started before it are not tracked, and setChromeClient only counts if called before it.
 */
package web.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.frame.base.web.api.JsBridge;
import app.frame.base.web.api.UrlWrapper;
import app.frame.base.web.api.WebViewCallback;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;
import com.melrovo.peace.R;

public class WebViewController
        implements View.OnClickListener, HandlerCallback, JsBridge {

    /**
     * Codes for handleMessage: MSG_STATE carries a load state in arg1 and MSG_PROGRESS a
     * percentage.
     */
    private static final int MSG_STATE = 100;

    private static final int MSG_PROGRESS = 101;


    public static final String HT_PREFIX = "ht";

    /**
     * Static, so setLoadState is serialised across every controller in the process, not per
     * instance.
     */
    private static final Object lock = new Object();


    /**
     * Written by AnimationStateListener and reset in showWebView and showReloadState;
     * startRotation will not restart the rotation while it is true.
     */
    boolean animating;
    WebView webView;

    private ViewGroup startPage;

    /**
     * 0 loading, 1 page shown, 2 reload offered; starts at 0.
     */
    private int loadState;
    private String pageTitle;


    /**
     * 分享url
     */
    private String shareUrl;
    protected Toolbar toolbar;
    private WebChromeClient chromeClient;
    private String loadingText;
    private final int webType;
    /**
     * When non-empty, this page is loaded instead of showing the reload state after a page error.
     */
    String errorUrl;
    /**
     * Cookie manager
     */
    CookieManager cookieManager;
    UrlWrapper urlWrapper;
    WebViewCallback webViewCallback;
    String url;
    private final Context context;
    private ViewGroup loadArea;
    private ImageView refreshImage;
    private TextView refreshText;
    /**
     * 处理消息的 handler
     */
    private WeakCallbackHandler handler;
    /**
     * 旋转动画
     */
    private RotateAnimation rotateAnimation;

    private WebSettings webSettings;

    /**
     * Binds views at once, so root must already contain the WebView, load area, refresh image,
     * refresh text and start page.
     */
    public WebViewController(final View root, final Context context,
                             final WebViewCallback webViewCallback, final UrlWrapper urlWrapper, final String url,
                             final int webType) {
        this.url = url;
        this.context = context;
        this.webViewCallback = webViewCallback;
        this.urlWrapper = urlWrapper;
        this.webType = webType;
        this.bindViews(root);
    }

    /**
     * 绑定相关的 view
     *
     * @param root
     */
    private void bindViews(final View root) {
        this.webView = root.findViewById(R.id.webview);

        this.loadArea = root.findViewById(R.id.web_load_area);
        this.refreshImage = root.findViewById(R.id.web_load_refresh_img);
        this.refreshText = root.findViewById(R.id.web_load_refresh_txt);
        this.startPage = root.findViewById(R.id.web_start_page);
        // Only web type 2 shows the start page from the outset; showWebView hides it once a page
        // is visible.
        if (this.webType == 2) {
            this.startPage.setVisibility(View.VISIBLE);
        }
        this.refreshImage.setOnClickListener(this);
        this.refreshText.setOnClickListener(this);

        this.webSettings = this.webView.getSettings();
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // The refresh views are clickable only in the reload state; a click shows loading at once
        // and reloads url directly on the WebView, without going through UrlWrapper or the cookie
        // manager.
        if (id == R.id.web_load_refresh_img || id == R.id.web_load_refresh_txt) {
            this.setLoadState(0);
            this.webView.loadUrl(this.url);
        }

    }

    /**
     * 清除 cookie 后延迟加载页面
     */
    public void clearAndLoad() {
        // The overlay change goes through the handler, and UrlLoadTask loads the page 500 ms later
        // with the freshly cleared cookie manager.
        this.sendStateMessage(0);
        // Older Android versions need CookieSyncManager to exist before CookieManager is used.
        CookieSyncManager.createInstance(this.context);
        this.cookieManager = CookieManager.getInstance();
        this.cookieManager.setAcceptCookie(true);// 启用支持本地cookie
        this.cookieManager.removeAllCookie();// 删除所有cookie

        this.getHandler().postDelayed(new UrlLoadTask(this), 500);
    }

    public void reloadWithoutCache() {
        // Re-runs the whole configuration with NO_CACHE, which also re-registers the JavaScript
        // interface and installs fresh clients, then reloads the current page.
        this.configureWebView(WebConstants.CacheMode.NO_CACHE);
        this.webView.reload();
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void configureWebView(final int cacheMode) {
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webSettings.setCacheMode(cacheMode);

        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS弹窗
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setDatabaseEnabled(true);
        // The app cache lives under webcache in the app's private files directory.
        final String cacheDirPath = this.context.getFilesDir().getAbsolutePath() + "/webcache/";
        this.webSettings.setAppCacheEnabled(true);
        this.webSettings.setAppCachePath(cacheDirPath);

        this.webSettings.setBuiltInZoomControls(true);
        this.webSettings.setDisplayZoomControls(false);
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setSupportZoom(true);
        /**
         * 文字缩放比例
         */
        this.webSettings.setTextZoom(100);
        this.webSettings.setPluginState(WebSettings.PluginState.ON);

        final PackageManager pm = this.context.getPackageManager();
        // The app's display label serves both as the user agent suffix and as the JavaScript
        // interface name.
        final String appName = this.context.getApplicationInfo().loadLabel(pm).toString();
        // Appends to the current agent, so each further call adds the label again: with agent A
        // and label L, two calls give "A L L".
        this.webSettings.setUserAgentString(String.format("%s %s", this.webSettings.getUserAgentString(), appName));

        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        this.webView.addJavascriptInterface(this, appName);

        // A chrome client set through setChromeClient is used when present; otherwise a
        // PageChromeClient bound to this controller is created.
        if (null != this.chromeClient) {
            this.webView.setWebChromeClient(this.chromeClient);
        } else {
            this.webView.setWebChromeClient(this.createChromeClient());
        }
        this.webView.setWebViewClient(new PageWebViewClient(this));
        this.webView.setDownloadListener(new DownloadHandler(this));

    }


    private WebChromeClient createChromeClient() {
       return new PageChromeClient(this);
    }


    @Override
    public void handleMessage(final Message msg) {
        // Other message codes are ignored.
        switch (msg.what) {
            case MSG_STATE:
            final int state = msg.arg1;
            this.setLoadState(state);
            break;

            case MSG_PROGRESS:
                // Progress text updates only while loading; progress 40 shows the loading text
                // followed by 40%.
                if (this.loadState == 0) {
                    final int progress = msg.arg1;
                    this.refreshText.setText(String.format("%s%d%s", this.getLoadingText(), progress, "%"));
                }
                break;
        }
    }


    /**
     * 设置页面标题, 以 http 开头的标题不显示
     *
     * @param title
     */
    public void onReceivedTitle(final WebView view, final String title) {
        // Kept even when null or starting with http, for getPageTitle.
        this.pageTitle = title;
        if (title != null && this.toolbar != null) {
            // Titles that start with http, such as an address reported as the title, are not
            // displayed.
            if (!title.startsWith("http")) {
                try {
                    this.toolbar.setTitle(title);
                }
                catch (final Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Asks the page to re-render, then shows the WebView's own title without the http filter that
     * onReceivedTitle applies.
     */
    protected void onPageFinished(final WebView view, final String url) {
        this.refreshPage();
        if (null != this.toolbar) {
            this.toolbar.setTitle(view.getTitle());
        }
    }

    protected void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                   final String mimetype, final long contentLength) {
        // Only the URL is used; the system picks an app to view it.
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.context.startActivity(intent);
    }

    protected void setLoadState(final int state) {
        synchronized (lock) {
            // While the reload state is showing, a later 1, such as the finish of the failed page,
            // is dropped; only 0 or 2 can replace it.
            if ((this.loadState == 2) && (state == 1)) {
                return;
            }
            this.loadState = state;
            this.applyLoadState();
        }
    }

    private void startRotation() {
        if (this.rotateAnimation == null) {
            // A full turn around the icon's centre every 500 ms, repeating forever at constant
            // speed; built once and reused.
            this.rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            this.rotateAnimation.setDuration(500);
            this.rotateAnimation.setRepeatCount(Animation.INFINITE);// 动画的repeatCount
            this.rotateAnimation.setRepeatMode(Animation.RESTART);
            this.rotateAnimation.setInterpolator(new LinearInterpolator());
            this.rotateAnimation.setAnimationListener(new AnimationStateListener(this));
        }
        // Skipped while animating is set; the listener clears it at animation end, and the show
        // methods clear it when they stop the rotation.
        if (this.animating) {
            ILogger.getLogger(WebConstants.WEBCONTAINER_NAME).warn("当前动画正在执行");
            return;
        }
        this.refreshImage.setAnimation(this.rotateAnimation);
    }


    private String getLoadingText() {
        // The resource string is looked up once and cached.
        if (this.loadingText == null) {
            this.loadingText = this.context.getString(R.string.webLoading);
        }
        return this.loadingText;
    }

    private void showLoadingState() {
        // Does nothing once destroy has nulled the WebView.
        if (this.webView != null) {
            this.webView.setVisibility(View.GONE);
            this.loadArea.setVisibility(View.VISIBLE);
            this.refreshText.setText(this.getLoadingText());
            // Refresh clicks stay disabled until showReloadState enables them.
            this.refreshText.setClickable(false);
            this.refreshImage.setClickable(false);
            this.startRotation();
        }
    }

    private void applyLoadState() {
        // Unknown states are stored but change no views.
        switch (this.loadState) {
            case 0:
                this.showLoadingState();
                break;
            case 1:
                this.showWebView();
                break;
            case 2:
                this.showReloadState();
                break;
        }
    }

    /**
     * 调用js
     */
    @Override
    public void callJs(final String jsFun) {
        if (this.webView != null) {
            // Posted to the WebView so the script runs after the current work on its thread;
            // nothing is sent after destroy.
            this.webView.post(new JsInvokeTask(this, jsFun));
        }
    }

    /**
     * 刷新页面
     */
    public void refreshPage() {
        // Runs the page's reRender function; onPageFinished calls this after each finished load.
        this.callJs("reRender()");
    }


    private void showWebView() {
        if (null != this.webView) {
            this.webView.setVisibility(View.VISIBLE);
        }
        // Stops the spinner and clears the flag, so a later loading state can rotate again.
        this.refreshImage.clearAnimation();
        this.animating = false;
        this.loadArea.setVisibility(View.GONE);
        // Hides the start page for good, since only the constructor can show it.
        this.startPage.setVisibility(View.GONE);
    }

    private void showReloadState() {
        if (this.webView != null) {
            this.webView.setVisibility(View.GONE);
        }
        this.refreshImage.clearAnimation();
        // 还原动画的标志，否则 再下次执行startRotation()时，会直接返回
        this.animating = false;

        this.loadArea.setVisibility(View.VISIBLE);
        this.refreshText.setText(this.context.getString(R.string.webReload));
        // 设置刷新选项为可操作
        this.refreshText.setClickable(true);
        this.refreshImage.setClickable(true);
    }

    final void sendStateMessage(final int newState) {
        // The message is drawn from the handler's pool and sent to the same handler, so the state
        // is applied later in handleMessage, not during this call.
        final Message msg = this.getHandler().obtainMessage();
        msg.what = MSG_STATE;
        msg.arg1 = newState;
        this.getHandler().sendMessage(msg);
    }

    /**
     * The progress value is shown only while the load state is 0.
     */
    public void sendProgressMessage(final int progress) {
        final Message msg = this.getHandler().obtainMessage();
        msg.what = MSG_PROGRESS;
        msg.arg1 = progress;
        this.getHandler().sendMessage(msg);
    }


    /**
     * 获取处理消息的Handler
     */
    public WeakCallbackHandler getHandler() {
        // Created on first use with this controller as its callback.
        if (this.handler == null) {
            this.handler = new WeakCallbackHandler(this);
        }
        return this.handler;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(final String targetShareUrl) {
        this.shareUrl = targetShareUrl;
    }

    public int getLoadState() {
        return this.loadState;
    }

    public void setToolbar(final Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setChromeClient(final WebChromeClient outChromeClient) {
        this.chromeClient = outChromeClient;
    }

    public void setErrorUrl(final String errorUrl) {
        this.errorUrl = errorUrl;
    }


    /**
     * 释放 WebView 相关资源
     */
    public void destroy() {
        this.webSettings.setBuiltInZoomControls(false);
        this.webSettings.setDisplayZoomControls(false);
        this.chromeClient = null;

        if (null != this.webView) {
            // A blank page and empty HTML are loaded first to replace the current content before
            // the WebView is torn down.
            this.webView.loadUrl("about:blank");
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            // false clears only the in-memory cache and keeps files on disk.
            this.webView.clearCache(false);
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            // Destroyed after being removed from its parent, then nulled so callJs, JsInvokeTask
            // and the show methods skip it.
            this.webView.destroy();
            this.webView = null;
        }
    }

    public void onResume() {
        // callJs only posts the script, so it runs after webView.onResume below has been called.
        this.callJs("UIApplicationDidBecomeActiveNotification()");
        if (null != this.webView) {
            this.webView.onResume();
        }
    }

    public void onPause() {
        // The script is posted, so it runs after webView.onPause below has been called.
        this.callJs("UIApplicationWillResignActiveNotification()");
        if (null != this.webView) {
            this.webView.onPause();
        }

    }
}
