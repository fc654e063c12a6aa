/*
 * Activity that hosts fragments named in its launch intent, with a FragmentStack as its view
 * model. createIntent packs the fragment class, a tag (defaulting to the class name), arguments, a
 * soft input mode and a replace flag into extras. createViewModel reads those extras back and
 * passes them to the subclass's createFragment. Because the intent is SINGLE_TOP, a relaunch while
 * this activity is on top reaches onNewIntent, which sends the fragment to replaceWith or
 * navigateTo. FragmentAttachCallback records the latest resumed BaseFragment so onBackPressed can
 * offer it the back press first.
 */
package app.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dalvatra.lib.log.ILogger;

import com.melrovo.peace.R;
import app.ui.base.FragmentStack;

public abstract class BaseFragmentContainerActivity<VB extends ViewDataBinding, VM extends
        FragmentStack>
        extends
        BaseActivity<VB, VM> {

    /**
     * Extra keys shared by createIntent, createViewModel and onNewIntent.
     */
    public static final String EXTRA_FRAGMENT_CLASS = "fragment_class";
    public static final String EXTRA_FRAGMENT_TAG = "fragment_tag";
    public static final String EXTRA_FRAGMENT_ARGS = "fragment_args";
    public static final String EXTRA_SOFT_INPUT_MODE = "soft_input_mode";
    public static final String EXTRA_REPLACE_OR_ADD = "replace_or_add";

    /**
     * Updated by FragmentAttachCallback each time a BaseFragment resumes; other fragment types
     * leave it unchanged.
     */
    protected BaseFragment currentFragment;

    public static <T extends Fragment, R extends BaseFragmentContainerActivity> Intent createIntent(
            Context context,
            Class<T> fragmentClass,
            Class<R> containerActivityClass,
            String tag,
            Bundle args
    ) {
        // A soft input mode of 0 leaves the window setting untouched, and the replace flag
        // defaults to false.
        return createIntent(context, fragmentClass, containerActivityClass, 0, tag, args);
    }

    public static <T extends Fragment, R extends BaseFragmentContainerActivity> Intent createIntent(
            Context context,
            Class<T> fragmentClass,
            Class<R> containerActivityClass,
            int softInputMode,
            Bundle args,
            boolean replaceOrAdd
    ) {
        // A null tag makes the full overload fall back to the fragment class name.
        return createIntent(context, fragmentClass, containerActivityClass, softInputMode, null, args, replaceOrAdd);
    }

    public static <T extends Fragment, R extends BaseFragmentContainerActivity> Intent createIntent(
            Context context,
            Class<T> fragmentClass,
            Class<R> containerActivityClass,
            int softInputMode,
            String tag,
            Bundle args
    ) {
        return createIntent(context, fragmentClass, containerActivityClass, softInputMode, tag, args, false);
    }

    public static <T extends Fragment, R extends BaseFragmentContainerActivity> Intent createIntent(
            Context context,
            Class<T> fragmentClass,
            Class<R> containerActivityClass,
            int softInputMode,
            String tag,
            Bundle args,
            boolean replaceOrAdd
    ) {
        Intent intent = new Intent(context, containerActivityClass);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass);
        // A null tag becomes the fragment's class name, so relaunching the same fragment class
        // without a tag reuses the same tag.
        intent.putExtra(EXTRA_FRAGMENT_TAG, tag != null ? tag : fragmentClass.getName());
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        intent.putExtra(EXTRA_SOFT_INPUT_MODE, softInputMode);


        // setFlags replaces any earlier flags; SINGLE_TOP makes a launch onto this activity, while
        // it is on top, arrive in onNewIntent instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_REPLACE_OR_ADD, replaceOrAdd);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0, the value written when no mode is given, keeps the window's default soft input mode.
        int softInputMode = getIntent().getIntExtra(EXTRA_SOFT_INPUT_MODE, 0);
        if (softInputMode != 0) {
            getWindow().setSoftInputMode(softInputMode);
        }
        // Registered with recursive true, so resumes of nested child fragments also update
        // currentFragment.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentAttachCallback(this), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ILogger.getLogger(4).info("fragment container on new intent");

        // Subclasses return true here to ignore the new intent entirely.
        if (shouldInterceptIntent(intent)) {
            ILogger.getLogger(4).warn("interceptor new intent");
            return;
        }

        Class<? extends Fragment> fragmentClass =
                (Class<? extends Fragment>) intent.getSerializableExtra(EXTRA_FRAGMENT_CLASS);
        String fragmentTag = intent.getStringExtra(EXTRA_FRAGMENT_TAG);
        Bundle arguments = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS);
        boolean replaceOrAdd = intent.getBooleanExtra(EXTRA_REPLACE_OR_ADD, false);
        // true sends the fragment to replaceWith; false or a missing extra sends it to navigateTo.
        if (replaceOrAdd) {
            ((FragmentStack)viewModel).replaceWith(fragmentClass, fragmentTag, arguments);
        } else {
            ((FragmentStack)viewModel).navigateTo(fragmentClass, fragmentTag, arguments);
        }
    }

    protected abstract <T extends Fragment> VM createFragment(Class<T> fragmentClass,
                                                               String tag,
                                                               Bundle args);

    /**
     * 是否拦截NewIntent？
     * @param intent intent
     * @return intercept? return TRUE indicate to intercept this new intent
     */
    protected boolean shouldInterceptIntent(Intent intent) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The resumed BaseFragment gets the back press first; when interceptBackPress returns true
        // the activity does nothing.
        if (currentFragment != null) {
            if (currentFragment.interceptBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Final, so container subclasses cannot turn the toolbar off.
     */
    @Override
    protected final boolean showsToolbar(){
        return true;
    }

    @Override
    protected VM createViewModel() {
        // Reads the same extras that createIntent wrote and lets the subclass build the view model
        // from them.
        Class<? extends Fragment> fragmentClass =
                (Class<? extends Fragment>) getIntent().getSerializableExtra(EXTRA_FRAGMENT_CLASS);
        String fragmentTag = getIntent().getStringExtra(EXTRA_FRAGMENT_TAG);
        Bundle arguments = getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS);
        return createFragment(fragmentClass, fragmentTag, arguments);
    }


    @Override
    protected final int getLayoutId() {
        // Final, so every container uses the shared fragment_container layout.
        return R.layout.fragment_container;
    }

    public VM getContainerViewModel() {
        return viewModel;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(){

    }

}
