/*
 * Base DialogFragment that puts a layout chosen by the subclass into the dialog and reports each
 * lifecycle step to the FragmentApplication singleton. On recreation onCreate hands the restored
 * bundle to saveInstanceState, and onSaveInstanceState hands the outgoing bundle to
 * restoreInstanceState. onCreateView, when getLayoutId is positive, inflates the layout and then
 * calls restoreState and bindViews in that order. show adds the fragment in its own transaction
 * committed while allowing state loss.
 */
package app.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvatra.lib.log.ILogger;

import com.melrovo.peace.R;
import app.fragment.FragmentApplication;
import d.h.a.dialog.DialogHost;
import d.h.a.dialog.StateHolder;

import java.io.Serializable;

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener,
        StateHolder, DialogHost {

    /**
     * Filled in onAttach and again in onCreate with the concrete class's simple name.
     */
    protected String simpleName = "";
    protected View contentView;
    protected DialogInterface.OnDismissListener dismissListener;

    /**
     * Starts with an empty arguments Bundle, so getArguments is non-null until putArgs replaces
     * it.
     */
    public BaseDialogFragment() {
        Bundle bundle = new Bundle();
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        simpleName = getClass().getSimpleName();
        FragmentApplication.getInstance().dispatchFragmentAttached(this, context);
    }

    public DialogFragment getDialogFragment() {
        return this;
    }

    public Dialog getHostDialog() {
        // Always throws; callers reach the dialog through getDialogFragment instead.
        throw new IllegalStateException("DialogFragment don't invoke this method");
    }

    /**
     * Each argument is stored as Serializable under "mSerializable", then "mSerializable_1",
     * "mSerializable_2" and so on; putArgs(a, b, c) fills those three keys. A non-Serializable
     * item fails the cast, and the new Bundle replaces all earlier arguments.
     */
    public void putArgs(Object... args) {
        Bundle arg = new Bundle();
        int key = 0;
        for(Object item : args) {
            String aKey;
            if (key == 0) {
                aKey = "mSerializable";
            } else {
                aKey = "mSerializable_" + key;
            }
            arg.putSerializable(aKey, (Serializable) item);
            key++;
        }

        setArguments(arg);
    }

    protected abstract void bindViews(Bundle savedInstanceState);

    /**
     * content layout of the dialog; 0 or less uses the default view
     */
    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();
        // The window is handed to attachWindow only when both the dialog and its window exist;
        // otherwise this is just logged.
        if (getDialog() != null
                && getDialog().getWindow() != null) {
            attachWindow(getDialog().getWindow());
        } else {
            ILogger.getLogger(4).debug("dialog window is null");
        }
        FragmentApplication.getInstance().dispatchFragmentStarted(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Overrides the standard show so the commit allows state loss; an IllegalStateException
        // from the commit is logged rather than thrown.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        try {
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            ILogger.getLogger(4).warn("show fragment error,tag-->" + tag, e);
        }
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
    public void onDestroy() {
        super.onDestroy();
        FragmentApplication.getInstance().dispatchFragmentDestroyed(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentApplication.getInstance().dispatchFragmentDetached(this);
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleName = getClass().getSimpleName();
        if (savedInstanceState != null) {
            saveInstanceState(savedInstanceState);
            ILogger.getLogger(4).info("restore dialog fragment");
        }

        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the theme from getThemeRes.
        setStyle(0, getThemeRes());
    }

    @StyleRes
    protected int getThemeRes() {
        // Subclasses override this to show the dialog with a different theme.
        return R.style.FrameWorkAnimationDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            // The two-argument inflate attaches the layout to container when container is
            // non-null.
            contentView = inflater.inflate(
                    getLayoutId(),
                    container);

            // restoreState runs before bindViews and receives null on a first creation.
            restoreState(savedInstanceState);

            bindViews(savedInstanceState);

            return contentView;
        } else {
            // A zero or negative layout id leaves the view to the superclass.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The optional listener is called after the superclass has handled the dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after the superclass has written its own state into outState.
        restoreInstanceState(outState);
    }
}
