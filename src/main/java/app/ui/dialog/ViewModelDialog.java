/*
 * Generic hint dialog fragment whose view model class is chosen at runtime. create stores the
 * class in the argument bundle, and show displays the new fragment. createViewModel later reads
 * the class back and builds it reflectively from the host activity and this fragment. It then sets
 * the first Validator found as the click handler, and any failure to build ends in a
 * NullPointerException instead of a null result.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.melrovo.peace.R;
import com.dalvatra.lib.log.ILogger;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.InvocationTargetException;

import d.h.a.dialog.DestroyAwareDialog;
import app.base.ui.BaseVmDialogFragment;
import app.callback.Validator;
import app.ui.binding.BaseHintDialogBinding;
import app.ui.hint.BaseHintViewModel;

/**
 * 使用viewModel 模式的dialog
 */
public class ViewModelDialog<T extends BaseHintViewModel> extends
        BaseVmDialogFragment<BaseHintDialogBinding, T> {

    /**
     * create stores the view model Class under this key; Class is Serializable, so putSerializable
     * accepts it.
     */
    public static final String VM_CLASS_KEY = "vm_class";
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(@Nullable Bundle instanceState) {

    }

    @Override
    public void attachWindow(Window window) {
        // Only the width is forced to full screen; the height keeps the window's existing value.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_hint_dialog;
    }

    @Override
    protected int getThemeRes() {
        return R.style.HintDialogStyle;
    }

    @Override
    protected T createViewModel(@Nullable Bundle bundle) {
        if(getArguments()==null) {
            throw new NullPointerException("need bundle arguments");
        }

        Class<T> vmClass = (Class<T>) getArguments().getSerializable(VM_CLASS_KEY);

        if(vmClass == null) {
            throw new NullPointerException("need view model class");
        }

        try {
            // The class must declare a public constructor taking exactly (DestroyAwareDialog,
            // ViewModelDialog), because getConstructor finds only public ones. The host activity
            // is passed as the first argument.
            T vm = vmClass.getConstructor(DestroyAwareDialog.class, ViewModelDialog.class)
                    .newInstance(getActivity(), this);
            //设置点击监听
            if (getParentFragment()!=null && getParentFragment() instanceof Validator) {
                vm.setClickHandler((Validator) getParentFragment());
            } else if (getTargetFragment()!=null && getTargetFragment() instanceof Validator) {
                vm.setClickHandler((Validator) getTargetFragment());
            } else if (getActivity() instanceof Validator) {
                // shown on an activity's manager (e.g. the chat page): the activity handles clicks
                vm.setClickHandler((Validator) getActivity());
            }

            return  vm;
        } catch (java.lang.InstantiationException e) {
            // Each reflection failure is only logged, and control then falls through to the throw
            // at the end.
            ILogger.getLogger("READ").warn("InstantiationException", e);
        } catch (IllegalAccessException e) {
            ILogger.getLogger("READ").warn("IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            ILogger.getLogger("READ").warn("InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            ILogger.getLogger("READ").warn("NoSuchMethodException", e);
        }

        throw new NullPointerException("could not instantiate view model");
    }

    public static <T extends BaseHintViewModel>
    void show(FragmentManager fragmentManager, Class<T> vmClass, String tag) {
        ViewModelDialog<T> dialog = create(vmClass);
        dialog.show(fragmentManager, tag);
    }

    public static <T extends BaseHintViewModel>
    ViewModelDialog create(Class<T> tClass) {
        ViewModelDialog<T> dialog = new ViewModelDialog<>();
        Bundle arguments = new Bundle();
        arguments.putSerializable(VM_CLASS_KEY, tClass);
        dialog.setArguments(arguments);
        return dialog;
    }
}
