/*
 * Base screen for data-bound pages. onCreate inflates the layout through DataBindingUtil, creates
 * the view model from the subclass, calls its onCreate and binds it to the layout. It then wires
 * the optional toolbar and calls initView. The same view model instance gets onDestroy when the
 * activity is destroyed. A loading dialog is kept as one fragment tagged "progress", which
 * setLoading creates or updates and dismiss closes, and the font scale is pinned to 1.0 on every
 * onStart.
 */
package app.base.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.WeakCallbackHandler;
import com.dalvatra.lib.util.handler.HandlerCallback;

import com.melrovo.peace.R;
import d.h.a.dialogcallbacks.DialogCallback;
import d.h.a.dialog.DestroyAwareDialog;
import app.ui.base.PageLifecycle;

public abstract class BaseActivity<VB extends ViewDataBinding, VM extends PageLifecycle> extends AppCompatActivity
        implements Toolbar.OnMenuItemClickListener, DestroyAwareDialog, HandlerCallback {

    /**
     * Starts as the base class name and is replaced in onCreate with the concrete subclass's
     * simple name, so log lines name the actual screen.
     */
    protected String TAG = BaseActivity.class.getSimpleName();

    /**
     * DataBinding
     */
    protected VB binding;
    /**
     * ViewModel
     */
    protected VM viewModel;
    /**
     * 标题栏
     */
    public Toolbar toolbar;
    /**
     * Created lazily by getLoadingHelper with this activity as its callback, and stays null until
     * first asked for.
     */
    protected WeakCallbackHandler loadingHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any logging, so the first log line already carries the subclass name.
        TAG = getClass().getSimpleName();
        ILogger.getLogger(TAG).info("on create");
        // Binding must come before the toolbar step because initToolbar ends by calling initView,
        // which can then rely on binding and viewModel being set.
        initBinding();
        initToolbar();
    }

    private void initBinding() {
        // Inflates getLayoutId() and makes it the content view, so findViewById in initToolbar
        // searches this layout.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = createViewModel();
        // The view model is started before it is bound to the layout.
        viewModel.onCreate();

        // The binding variable id comes from the view model's getLayoutId(), not from this
        // activity's getLayoutId().
        binding.setVariable(viewModel.getLayoutId(), viewModel);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a system font size change made while the screen was in the
        // background is undone when it returns.
        resetFontScale();
    }

    /**
     * 让app默认字体不被系统字体影响 保持1.0
     */
    private void resetFontScale() {
        Configuration config = getResources().getConfiguration();
        // Changes the Configuration object in place and pushes it back with the current display
        // metrics.
        config.fontScale = 1.0f;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ILogger.getLogger(TAG).info("on resume");

    }

    public abstract void initView();

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        ILogger.getLogger(TAG).info("on stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ILogger.getLogger(TAG).info("on destroy");
        // Needs the viewModel created in onCreate; the flag is set afterwards for the pre-API 17
        // path of isDestroyed.
        viewModel.onDestroy();
        destroyed = true;
    }

    /**
     * 是否显示Toolbar
     */
    protected abstract boolean showsToolbar();


    /**
     * 创建ViewModel
     */
    protected abstract VM createViewModel();

    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * onCreate reaches initView only through this method, so an override that does not call
     * initView stops initView from running.
     */
    protected void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
        // Pages without R.id.tool_bar stop here: no menu or navigation listener is set, but
        // initView is still called.
        if(toolbar==null) {
            initView();
            return;
        }
        // Menu clicks come back to onMenuItemClick, and the navigation icon calls onBackPressed
        // through ToolbarBackListener.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        initView();
    }

    public WeakCallbackHandler getLoadingHelper() {
        // Creates the handler on the first call and returns that same instance afterwards.
        if (loadingHelper == null)
            loadingHelper = new WeakCallbackHandler(this);
        return loadingHelper;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the home item id is handled here; false tells the toolbar the click was not
        // consumed.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * 加载中对话框
     */
    @Override
    public void setLoading(boolean cancel, String hint) {
        // Looks the dialog up by its fixed tag, so repeated calls update one dialog instead of
        // stacking new ones.
        LoadingDialog dialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("progress");
        if (dialog == null) {
            Bundle bundle = new Bundle();
            // A new dialog gets its hint through arguments under the key "mString"; an existing
            // one gets it through setHint.
            bundle.putString("mString", hint);
            dialog = new LoadingDialog();
            dialog.setArguments(bundle);
        } else {
            dialog.setHint(hint);
        }
        dialog.setCancelable(cancel);
        // Adding a fragment that is already added throws, so show is skipped while the dialog is
        // attached.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "progress");
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when no dialog with the tag is present.
        LoadingDialog dialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("progress");
        if (dialog != null)
            dialog.dismissDialog();
    }

    @Override
    public View getContentView() {
        // Valid only after onCreate has set binding.
        return binding.getRoot();
    }

    @Override
    public AppCompatActivity getAlertHelper() {
        return this;
    }

    @Override
    public AlertDialog showAlert(String title, String msg, String yes, DialogCallback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(yes, new OkClickListener(this, callback))
                .setCancelable(false);
        return dialog.show();
    }


    @Override
    public AlertDialog showAlert(String title, String msg, String yes, String cancel, DialogCallback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(yes, new YesClickListener(this, callback))
                .setNegativeButton(cancel, new NegativeClickListener(this, callback))
                .setCancelable(false);
        return dialog.show();
    }


    @Override
    public AlertDialog showChoices(String title, String[] items, boolean isCancelable, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item taps go to ItemClickListener, which dismisses the dialog and reports the tapped
        // index.
        builder.setTitle(title).setItems(items, new ItemClickListener(this, callback))
                .setCancelable(isCancelable);
        return builder.show();
    }

    @Override
    public View findViewById2(@IdRes int id) {
        return findViewById(id);
    }


    /**
     * 处理消息
     */
    @Override
    public void handleMessage(Message message) {
    }

    /**
     * 是否已经销毁
     */
    private boolean destroyed;

    /**
     * From API 17 the platform's own answer is used; below that, the flag set in onDestroy is
     * returned.
     */
    @Override
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return destroyed;
        }
    }
}
