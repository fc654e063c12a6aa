/*
 * Base fragment that pairs a data-binding layout with a PageLifecycle view model, reports
 * lifecycle steps to FragmentApplication, and forwards loading and dialog requests to the hosting
 * context when that context is a DialogBase. onCreateView creates the binding and view model once
 * and reuses both whenever the view is created again. It then calls viewModel.onCreate, binds the
 * view model, wires the toolbar and calls initViews, while onDestroyView calls
 * viewModel.onDestroy, so the two calls pair up per view. savedData starts as the fragment
 * arguments and is saved under the "data" key across recreation.
 */
package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dalvatra.lib.log.ILogger;

import com.melrovo.peace.R;
import app.fragment.FragmentApplication;
import d.h.a.dialogcallbacks.DialogCallback;
import d.h.a.dialog.DialogBase;
import d.h.a.dialog.FragmentHost;
import app.ui.base.PageLifecycle;

public abstract class BaseFragment<VB extends ViewDataBinding, VM extends PageLifecycle>
        extends Fragment implements FragmentHost, Toolbar.OnMenuItemClickListener {
    protected String className;
    /**
     * Set only when the attaching context implements DialogBase; while null, loading and dialog
     * calls do nothing or return null.
     */
    protected DialogBase host;

    protected Bundle savedData;
    protected Toolbar toolbar;
    protected VB binding;
    protected VM viewModel;

    /**
     * Reset to false on attach and set true once onViewCreated has run.
     */
    protected boolean viewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        className = getClass().getName();
        viewCreated = false;
        // Null when the fragment has no arguments, in which case onCreate may fill it from saved
        // state.
        savedData = getArguments();
        if (context instanceof DialogBase) {
            host = (DialogBase) context;
        }
        FragmentApplication.getInstance().dispatchFragmentAttached(this, context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentApplication.getInstance().dispatchFragmentPreCreated(this, savedInstanceState);
    }

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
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

    /**
     * 判断Fragment是否拦截到了BackPressed事件
     * @return Intercept?
     */
    public boolean interceptBackPress(){
        return false;
    }

    /**
     * OnTouch事件（可选）
     * @param event MotionEvent
     */
    public void onTouch(final MotionEvent event){

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only fills savedData from saved state when it is still null, so a value set in onAttach
        // takes precedence. Reads the "data" key written in onSaveInstanceState.
        if (savedData == null && savedInstanceState != null) {
            ILogger.getLogger(className).warn("resume from memory");
            savedData = savedInstanceState.getBundle("data");
        }
        // savedData is settled before super.onCreate, so code run from the superclass call already
        // sees it.
        super.onCreate(savedInstanceState);
        ILogger.getLogger(className).info("on create");
        FragmentApplication.getInstance().dispatchFragmentCreated(this, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView; binding and viewModel are kept, so the next
        // onCreateView reuses them and calls onCreate again.
        viewModel.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ILogger.getLogger(className).warn("on destroy");
        FragmentApplication.getInstance().dispatchFragmentDestroyed(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container,
                             final @Nullable Bundle savedInstanceState) {
        // A new binding and view model are built only when either is missing; the layout is
        // inflated without attaching it to container.
        if (binding == null || viewModel == null) {
            ILogger.getLogger(className).debug("create view");
            binding = DataBindingUtil.inflate(inflater,
                    getLayoutRes(), container, false);
            viewModel = createViewModel();
            toolbar = binding.getRoot().findViewById(R.id.tool_bar);
        } else {
            ILogger.getLogger(className).debug("reuse view");
            // The reused root may still sit in its previous parent, and a view that already has a
            // parent cannot be added again, so it is detached first.
            ViewParent parent = binding.getRoot().getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.getRoot());
            }
        }

        // 每次创建View（包括复用View）都调用viewModel的onCreate
        viewModel.onCreate();

        // The id returned by viewModel.getLayoutId is used as the binding variable id under which
        // the view model is set.
        binding.setVariable(viewModel.getLayoutId(), viewModel);

        // Toolbar wiring repeats on every view creation, reused or not, and setupToolbar runs only
        // when the layout has R.id.tool_bar.
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(this);
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
            setupToolbar();
        }

        initViews();

        return binding.getRoot();
    }


    /**
     * 初始化Views
     */
    public abstract void initViews();

    /**
     * 使用LayoutRes获取LayoutView
     * @return LayoutView
     */
    protected View inflateLayout(LayoutInflater inflater, final @Nullable ViewGroup container) {
        // Inflates without attaching, leaving the caller to add the view to container.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    /**
     * 创建VM
     * @return VM
     */
    protected abstract VM createViewModel();

    /**
     * 初始化ToolBar
     */
    public abstract void setupToolbar();

    @Override
    public View findViewById2(@IdRes int id) {
        // Returns null until onCreateView has created the binding.
        if (binding != null) {
            return binding.getRoot().findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * 获取LayoutRes
     * @return layoutRes
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public AppCompatActivity getAlertHelper() {
        // Assumes the hosting activity is an AppCompatActivity; the cast fails otherwise.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void setLoading(boolean cancelable, String text) {
        // Without a DialogBase host the request is dropped.
        if (host != null) {
            host.setLoading(cancelable, text);
        }
    }

    @Override
    public void dismiss() {
        if (host != null) {
            host.dismiss();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Handled only while attached to an activity; when detached the case falls through
                // and false is returned.
                if (getActivity() != null){
                    getActivity().onBackPressed();
                    return true;
                }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "data"; onCreate reads it back when the fragment is recreated without savedData.
        if (savedData != null) {
            // Nothing is written when savedData is null, so a recreated fragment then starts with
            // null savedData unless arguments supply it.
            outState.putBundle("data", savedData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public AlertDialog showAlert(String title, String message,
                                 String okText, DialogCallback callback) {
        // Returns null when there is no host to show the alert.
        return host != null ? host.showAlert(title, message, okText, callback) : null;
    }

    @Override
    public AlertDialog showAlert(String title, String message,
                                 String okText, String cancelText, DialogCallback callback) {
        return host != null ? host.showAlert(title, message, okText, cancelText, callback) : null;
    }

    @Override
    public AlertDialog showChoices(String title, String[] choices,
                       boolean cancelable, DialogCallback callback) {
        return host != null ? host.showChoices(title, choices, cancelable, callback) : null;
    }
}
