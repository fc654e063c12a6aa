/*
 * Base activity that inflates the layout named by the subclass, wires an optional toolbar, and
 * shows loading, alert and choice dialogs for callers through the DestroyAwareDialog contract.
 * onCreate inflates the layout and sets it as content, then initToolbar runs setupToolbar (only
 * when a toolbar exists), initData and initViews in that order. The loading dialog is a single
 * fragment kept under the tag "progress", so setLoading and dismiss find the same instance.
 * Lifecycle events are logged under TAG, which becomes the concrete subclass's simple name, and
 * every onStart forces the font scale back to 1.
 */
package app.base.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import com.melrovo.peace.R;
import d.h.a.dialogcallbacks.DialogCallback;
import d.h.a.dialog.DestroyAwareDialog;

public abstract class BaseActivity2 extends AppCompatActivity implements DestroyAwareDialog, HandlerCallback,
        View.OnClickListener, Toolbar.OnMenuItemClickListener {

    protected Toolbar toolbar;
    /**
     * Set in onDestroy; isDestroyed reads it only on platforms below API 17.
     */
    private boolean destroyed;

    protected View contentView;
    protected WeakCallbackHandler contextHelper;

    /**
     * Replaced in onCreate by the concrete class's simple name, so only logging before onCreate
     * uses this default.
     */
    protected String TAG = "BaseActivityOld";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        ILogger.getLogger(TAG).info("on create");
        // Inflated with no parent, and kept in contentView so getContentView can return the same
        // view.
        contentView = LayoutInflater.from(this).inflate(getLayoutRes(), null);
        setContentView(contentView);
        // Must follow setContentView, because initToolbar looks up R.id.tool_bar inside the
        // content just set.
        initToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset font scale
        resetFontScale();
    }

    /**
     * Writes fontScale 1 into the shared Resources configuration in place, so the text size
     * ignores the user's system font setting each time the activity starts.
     */
    private void resetFontScale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ILogger.getLogger(TAG).info("on destroy");
        // Recorded after the superclass call so isDestroyed reports true from here on, even on
        // older platforms.
        destroyed = true;


    }

    /**
     * 获取布局文件XML Res
     * @return res
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    protected void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
        // The toolbar is optional: without R.id.tool_bar in the layout, setupToolbar is skipped
        // but initData and initViews still run.
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(this);
            toolbar.setNavigationOnClickListener(new SimpleToolbarBackListener(this));
            setupToolbar();
        }
        // initData runs before initViews, so views can be populated from data already loaded.
        initData();
        initViews();
    }

    /**
     * 获取通用Handler
     * @return handler
     */
    public WeakCallbackHandler getContextHelper() {
        // Created on the first call; later calls return the same instance.
        if (contextHelper == null) {
            contextHelper = new WeakCallbackHandler(this);
        }
        return contextHelper;
    }

    /**
     * 初始化Data
     */
    public abstract void initData();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化ToolBar
     */
    public abstract void setupToolbar();

    /**
     * 是否Immersive模式
     * @return immersive
     */
    protected abstract boolean isImmersive();

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only android.R.id.home is handled, by running back navigation; any other item returns
        // false so it stays unhandled here.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return false;
    }
    
    @Override
    public void setLoading(boolean cancelable, String text) {
        // An existing "progress" dialog is reused and only its hint text changes; otherwise a new
        // one gets the text through the "mString" argument.
        LoadingDialog dialog = (LoadingDialog) getSupportFragmentManager()
                .findFragmentByTag("progress");
        if (dialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("mString", text);
            dialog = new LoadingDialog();
            dialog.setArguments(bundle);
        } else {
            dialog.setHint(text);
        }
        // Cancelability is applied on every call, so a later call can change it for a dialog that
        // is already showing.
        dialog.setCancelable(cancelable);

        // Skips show when the dialog is already added, which keeps a second call from adding the
        // same fragment twice.
        if (!dialog.isAdded())
            dialog.show(getSupportFragmentManager(),
                    "progress");
    }

    @Override
    public void dismiss() {
        LoadingDialog dialog = (LoadingDialog) getSupportFragmentManager()
                .findFragmentByTag("progress");
        // Does nothing when no "progress" dialog is present.
        if (dialog != null)
            dialog.dismissDialog();
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public AppCompatActivity getAlertHelper() {
        return this;
    }

    @Override
    public AlertDialog showAlert(String title, String message,
                                 String okText, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable and with only a positive button, so the dialog closes only through
        // okText.
        builder.setTitle(title).setMessage(message).setPositiveButton(okText, new SimpleOkClickListener(this, callback)).setCancelable(false);
        return builder.show();
    }

    @Override
    public AlertDialog showAlert(String title, String message,
                                 String okText, String cancelText, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Both buttons share the same callback through different listeners, letting the callback
        // tell confirm from cancel.
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(okText, new SimpleYesClickListener(this, callback))
                .setNegativeButton(cancelText, new SimpleNegativeClickListener(this, callback)).setCancelable(false);
        return builder.show();
    }

    @Override
    public AlertDialog showChoices(String title, String[] choices, boolean cancelable, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Unlike the alerts, cancelability here comes from the caller.
        builder.setTitle(title).setItems(choices, new SimpleItemClickListener(this, callback)).setCancelable(cancelable);
        return builder.show();
    }

    @Override
    public View findViewById2(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public boolean isDestroyed() {
        // From API 17 the platform flag is used; below it, the destroyed field set in onDestroy
        // answers instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return destroyed;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ILogger.getLogger(TAG).info("on resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ILogger.getLogger(TAG).info("on stop");
    }
}
