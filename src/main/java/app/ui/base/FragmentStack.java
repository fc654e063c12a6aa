/*
 * Holds the fragment that should be displayed as a data-binding observable, along with its tag and
 * two flags; the code here never touches the FragmentManager itself. Navigation methods either
 * build a fragment reflectively from a class and arguments or take a ready instance, default the
 * tag to the class name, and store fragment, tag and flags in one step. The replaceWith family and
 * the default page set the flag read by isShowingFragment to true, while navigateTo sets it to
 * false. The back-stack flag comes from the caller and defaults to true. Setting fragmentLiveData
 * notifies its observers only when the instance differs from the current one.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melrovo.peace.BR;
import com.dalvatra.lib.log.ILogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * fragment 堆栈管理
 */
public abstract class FragmentStack extends BaseObservable implements PageLifecycle {
    /**
     * 是否显示Fragment
     */
    protected boolean isAddToBackStack = false;

    /**
     * 再返回键按下时，是否添加到返回栈中
     */
    protected boolean addToBackStack;

    /**
     * The caller's tag, or the fragment class's fully qualified name when the tag is null.
     */
    protected String currentTag;

    public FragmentManager fragmentManager;

    /**
     * Set last in each update, so tag and flags are already current when observers are notified.
     */
    public final ObservableField<Fragment> fragmentLiveData = new ObservableField<>();

    public FragmentStack(FragmentManager fm) {
        this(fm, null, null);
    }

    public <T extends Fragment> FragmentStack(FragmentManager fm, Class<T> defaultPage, String defaultTag) {
        this(fm, defaultPage, defaultTag, null);
    }


    /**
     * A default page that can be created is installed with the shown flag set and no back-stack
     * request; a null defaultPage or a failed construction leaves everything unset.
     */
    public <T extends Fragment> FragmentStack(FragmentManager fm, Class<T> defaultPage, String defaultTag, Bundle defaultArgs) {
        this.fragmentManager = fm;
        if (defaultPage != null) {
            T defaultFragment = createFragment(defaultPage, defaultArgs);
            if (defaultFragment != null) {
                String tag;
                if (defaultTag == null) {
                    tag = defaultPage.getName();
                } else {
                    tag = defaultTag;
                }
                this.setShownFragment(defaultFragment, tag, false);
            }
        }

    }

    @Bindable
    public String getCurrentTag() {
        return this.currentTag;
    }


    /**
     * Returns isAddToBackStack, which setShownFragment sets to true and setFragment sets to false.
     */
    @Bindable
    public boolean isShowingFragment()  {
        return isAddToBackStack;
    }

    /**
     * The caller's back-stack choice from the latest update.
     */
    @Bindable
    public boolean isAddedToBackStack() {
        return addToBackStack;
    }

    private void pushFragment(Fragment fragment, String tag) {
        this.setFragment(fragment, tag, true);
    }

    private void setFragment(Fragment fragment, String tag, boolean addToBackStack) {
        this.currentTag = tag;
        this.isAddToBackStack = false;
        this.addToBackStack = addToBackStack;
        this.fragmentLiveData.set(fragment);
    }

    private void showFragment(Fragment fragment, String tag) {
        this.setShownFragment(fragment, tag, true);
    }

    private void setShownFragment(Fragment fragment, String tag, boolean addToBackStack) {
        this.currentTag = tag;
        this.isAddToBackStack = true;
        this.addToBackStack = addToBackStack;
        this.fragmentLiveData.set(fragment);
    }

    public <T extends Fragment> void navigateTo(Class<T> page, String tag, Bundle data) {
        this.navigateTo(page, tag, data, true);
    }

    /**
     * Example: navigateTo(Foo.class, null, args, false) creates Foo with args, tags it with Foo's
     * full class name, and stores it with both flags false; if Foo cannot be instantiated, nothing
     * changes.
     */
    public <T extends Fragment> void navigateTo(Class<T> page, String tag, Bundle data, boolean addToBackStack) {
        T fragment = createFragment(page, data);
        if (fragment != null) {
            String target;
            if (tag == null) {
                target = page.getName();
            } else {
                target = tag;
            }

            this.setFragment(fragment, target, addToBackStack);
        }
    }

    /**
     * Takes a ready instance, so no arguments are attached here, and it always requests a
     * back-stack entry.
     */
    public <T extends Fragment> void navigateTo(T page, String tag) {
        String target;
        if (tag == null) {
            target = page.getClass().getName();
        } else {
            target = tag;
        }

        this.pushFragment(page, target);

    }

    public <T extends Fragment> void replaceWith(Class<T> page, String tag, Bundle data) {
        this.replaceWith(page, tag, data, true);
    }

    public <T extends Fragment> void replaceWith(Class<T> page, String tag, Bundle data, boolean addToBackStack) {
        Fragment fragment = createFragment(page, data);
        if (fragment != null) {
            String target;
            if (tag == null) {
                target = page.getName();
            } else {
                target = tag;
            }

            this.setShownFragment(fragment, target, addToBackStack);
        }

    }

    /**
     * Like the class-based replaceWith but for an existing instance, always with the back-stack
     * flag set.
     */
    public <T extends Fragment> void replaceWith(T page, String tag) {
        String target;
        if (tag == null) {
            target = page.getClass().getName();
        } else {
            target = tag;
        }

        this.showFragment(page, target);
    }

    /**
     * Needs a public no-argument constructor. A missing or non-public one gives
     * NoSuchMethodException, an abstract class gives InstantiationException, and a throwing
     * constructor gives InvocationTargetException; each is logged and null is returned, so the
     * caller keeps the current fragment.
     */
    private <T extends Fragment> T createFragment(Class<T> page, Bundle data) {
        try {
            T shown;
            Constructor<T> cn = page.getConstructor();
            shown = cn.newInstance();
            // Arguments are attached only when data is non-null.
            if (null != data) {
                shown.setArguments(data);
            }
            return shown;
        } catch (InstantiationException e) {
            ILogger.getLogger(4).error("InstantiationException", e);
        } catch (IllegalAccessException e) {
            ILogger.getLogger(4).error("IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            ILogger.getLogger(4).error("InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            ILogger.getLogger(4).error("NoSuchMethodException", e);
        }
        return null;
    }

    /**
     * Satisfies PageLifecycle with the data-binding identifier BR.container; onCreate and
     * onDestroy are left to subclasses.
     */
    @Override
    public int getLayoutId() {
        return BR.container;
    }

}
