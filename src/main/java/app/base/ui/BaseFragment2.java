/*
 * Base fragment that inflates its layout once, keeps that root view across view re-creation, wires
 * an optional toolbar and forwards lifecycle events and dialog requests. Each lifecycle callback
 * first calls the superclass and then reports the event to the FragmentApplication singleton. Page
 * arguments are captured in pageData at attach, written to saved state under "data", and read back
 * in onCreate when the fragment came without arguments. Subclasses supply the layout id,
 * initToolbar and initViews. Dialog and loading calls reach the host only when it implements
 * DialogBase, and otherwise do nothing or return null.
 */
package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrovo.peace.R;
import app.fragment.FragmentApplication;
import d.h.a.dialogcallbacks.DialogCallback;
import d.h.a.dialog.DialogBase;
import d.h.a.dialog.FragmentHost;
import com.dalvatra.lib.log.ILogger;

public abstract class BaseFragment2 extends Fragment implements FragmentHost,Toolbar.OnMenuItemClickListener {

    /**
     * Inflated on the first onCreateView and reused afterwards; it is never cleared here, so
     * findViewById2 and getContentView keep returning it after the fragment's view is torn down.
     */
    protected View rootView;
    /**
     * Set only when the attaching context implements DialogBase; while it is null, setLoading,
     * dismiss, showAlert and showChoices do nothing or return null.
     */
    protected DialogBase dialogHost;
    /**
     * Reset to false on each attach and set to true in onViewCreated.
     */
    protected boolean viewCreated;
    protected Toolbar toolbar;
    /**
     * Fully qualified name of the runtime subclass, used as the logger name in onCreate and
     * onDestroy.
     */
    protected String tag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tag = getClass().getName();
        viewCreated = false;
        // Read here, before onCreate runs, so the restore check in onCreate only applies when the
        // fragment was attached without arguments.
        pageData = getArguments();
        if (context instanceof DialogBase) {
            dialogHost = (DialogBase) context;
        }
        FragmentApplication.getInstance().dispatchFragmentAttached(this, context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentApplication.getInstance().dispatchFragmentPreCreated(this, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentApplication.getInstance().dispatchFragmentDetached(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentApplication.getInstance().dispatchFragmentStarted(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentApplication.getInstance().dispatchFragmentResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentApplication.getInstance().dispatchFragmentPaused(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentApplication.getInstance().dispatchFragmentStopped(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Without arguments but with saved state, the page data comes back from the bundle that
        // onSaveInstanceState stored under "data"; when arguments exist, the saved copy is
        // ignored.
        if ((pageData == null) && (savedInstanceState != null)) {
            ILogger.getLogger(tag).warn("后台被杀自起");
            pageData = savedInstanceState.getBundle("data");
        }
        super.onCreate(savedInstanceState);
        ILogger.getLogger(tag).info("on create");

        FragmentApplication.getInstance().dispatchFragmentCreated(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ILogger.getLogger(tag).info("on destroy");

        FragmentApplication.getInstance().dispatchFragmentDestroyed(this);
    }


    /**
     * 首次调用时创建 contentView 并初始化 toolbar 和 view,
     * 之后复用已创建的 contentView, 并从原父布局中移除
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The first call inflates and initialises; later calls reuse the same view tree, so
        // initToolbar and initViews run once per fragment instance.
        if (rootView == null) {
            rootView = inflateLayout(inflater, container);

            // A layout without a view of id tool_bar gets no listeners, and initToolbar is
            // skipped; menu clicks go to onMenuItemClick.
            toolbar = rootView.findViewById(R.id.tool_bar);
            if (toolbar != null) {
                toolbar.setOnMenuItemClickListener(this);
                toolbar.setNavigationOnClickListener(new NavBackClickListener(this));
                initToolbar();
            }
            initViews();

        } else {
            // A reused view can still sit in the container from the previous view creation, and
            // Android throws IllegalStateException when a view that has a parent is added again,
            // so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container) {

        int layoutId = getLayoutId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout parameters.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    /**
     * 在 contentView 中查找 view
     *
     * @param id the ID to search for
     * @return a view with given ID if found, or {@code null} otherwise
     */
    @Override
    public View findViewById2(@IdRes int id) {
        if (rootView != null) {
            // Searches only the cached root, so it returns null before the first onCreateView.
            return rootView.findViewById(id);
        }
        return null;
    }

    /**
     * 获得Fragment自己的contentView
     *
     * @return view
     */
    @Override
    public View getContentView() {
        return rootView;
    }

    public abstract void initViews();

    public abstract void initToolbar();

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public AppCompatActivity getAlertHelper() {
        return (AppCompatActivity) getActivity();
    }


    @Override
    public void setLoading(boolean cancelable, String hint) {
        if (null != this.dialogHost) {
            this.dialogHost.setLoading(cancelable, hint);
        }

    }

    @Override
    public void dismiss() {
        if (null != this.dialogHost) {
            this.dialogHost.dismiss();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the home item is consumed, and only while an activity is attached, by running the
        // activity's back handling; every other item returns false, meaning not handled.
        if ((menuItem.getItemId() == android.R.id.home) && (getActivity() != null)) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same "data" key that onCreate reads; nothing is stored when pageData
        // is null.
        if (pageData != null) {
            outState.putBundle("data", pageData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public AlertDialog showAlert(String title, String content, String positive, DialogCallback callback) {
        // Returns the host's dialog, or null without a DialogBase host, so callers must handle
        // null.
        if (dialogHost != null) {
            return dialogHost.showAlert(title, content, positive, callback);
        }
        return null;
    }

    @Override
    public AlertDialog showAlert(String title, String content, String positive, String negative, DialogCallback callback) {
        if (null != dialogHost) {
            return dialogHost.showAlert(title, content, positive, negative, callback);
        }
        return null;
    }

    @Override
    public AlertDialog showChoices(String title, String[] choices, boolean cancelable, DialogCallback dialogCallback) {
        if (null != dialogHost) {
            return dialogHost.showChoices(title, choices, cancelable, dialogCallback);
        }
        return null;
    }


    /**
     * Page arguments: taken from getArguments on attach or restored in onCreate, and null when
     * neither source has any.
     */
    protected Bundle pageData;

}
