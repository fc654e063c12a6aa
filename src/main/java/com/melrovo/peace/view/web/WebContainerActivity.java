/*
 * Activity that shows a single web page chosen by URL and type extras. The web view is set up
 * during createViewModel: the layout's web container is wrapped in a WebContainerClient, whose
 * WebViewController gets a WebContainerChromeClient, a cache mode and the page to load. Pause,
 * resume, destroy and activity results are then passed on to the controller or the client.
 * createIntent writes the extras that initWebView reads back.
 */
package com.melrovo.peace.view.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.melrovo.peace.R;
import com.dalvatra.lib.log.ILogger;

import app.ui.binding.ActivityWebContainerBinding;
import app.viewmodel.PlaceholderViewModel;
import app.base.ui.BaseActivity;
import web.container.WebViewController;
import com.dalvatra.lib.util.DeviceUtil;

public class WebContainerActivity extends BaseActivity<ActivityWebContainerBinding, PlaceholderViewModel> {

    /**
     * Package-private so WebContainerChromeClient can reach it; it is null until initWebView runs.
     */
    WebViewController webViewWrapper;
    private View webViewContainer;
    private int webType;
    private WebContainerClient webClient;
    private String url;
    public final static String TAG = "WebContainerActivity";
    private final static String URL_KEY = "url";
    /**
     * The literal differs from the field name, so callers should go through createIntent or this
     * constant.
     */
    private final static String WEB_TYPE_KEY = "mInt";
    /**
     * Set in onDestroy and reported by isDestroyed on SDK levels below 17.
     */
    private boolean destroyed2;

    private void initWebView() {
        url = getIntent().getStringExtra(URL_KEY);
        webType = getIntent().getIntExtra(WEB_TYPE_KEY, 0);
        webViewContainer = findViewById(R.id.webview_include);

        webClient = new WebContainerClient(webViewContainer, this, url, webType);
        webViewWrapper = webClient.getWebViewWrapper();

        webViewWrapper.setChromeClient(createChromeClient());
        // Falls back to LOAD_NO_CACHE when the intent carries no cache_mode extra.
        int cacheMode = getIntent().getIntExtra("cache_mode", WebSettings.LOAD_NO_CACHE);
        webViewWrapper.configureWebView(cacheMode);
        webViewWrapper.setShareUrl(url);
        webViewWrapper.clearAndLoad();
    }

    private WebChromeClient createChromeClient() {
        return new WebContainerChromeClient(this);
    }


    public static Intent createIntent(Context context, String url) {
        // Type 0 matches the default that initWebView uses when the extra is missing.
        return createIntent(context, url, 0);
    }

    public static Intent createIntent(Context context, String url, int type) {

        Intent intent = new Intent(context, WebContainerActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(WEB_TYPE_KEY, type);
        return intent;
    }


    @Override
    protected void onPause() {
        webViewWrapper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The controller is destroyed before the flag is set and before the base class tears down.
        webViewWrapper.destroy();
        destroyed2 = true;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_container;
    }

    @Override
    public void initView() {

    }

    @Override
    protected PlaceholderViewModel createViewModel() {
        // Web view setup runs as a side effect of building the view model, so webClient and
        // webViewWrapper are set once this returns.
        initWebView();
        return new PlaceholderViewModel();
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.web_view_container_view);
    }

    @Override
    public boolean isDestroyed() {

        // From API 17 the platform tracks destruction; below it, the destroyed2 flag from
        // onDestroy answers instead.
        if (DeviceUtil.isSdkAtLeast(17)) {
            return super.isDestroyed();
        } else {
            return destroyed2;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewWrapper.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ILogger.getLogger(TAG).info("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // The client only clears its waiting flag here.
        webClient.onActivityResult(requestCode, resultCode, data);
    }
}
