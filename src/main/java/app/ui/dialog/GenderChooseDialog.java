/*
 * Full-width dialog fragment for choosing a gender, driven by a GenderModifyViewModel. putArgs
 * stores the current gender, header and nick name in the argument bundle. createViewModel reads
 * the same three keys back when the view model is built, so putArgs has to be called before the
 * dialog is shown.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;

import app.base.ui.BaseVmDialogFragment;
import app.ui.binding.DialogGenderChooseBinding;
import app.ui.hint.GenderModifyViewModel;

public class GenderChooseDialog extends BaseVmDialogFragment<DialogGenderChooseBinding, GenderModifyViewModel> {

    @Override
    protected GenderModifyViewModel createViewModel(@Nullable Bundle bundle) {
        int gender = getArguments().getInt("mInt");
        String header = getArguments().getString("mString");
        String nickName = getArguments().getString("mString_1");
        return new GenderModifyViewModel(this, gender, header, nickName);
    }

    @Override
    public void attachWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void putArgs(Object... args) {
        Bundle bundle = new Bundle();
        // The order is fixed: gender as an int, then header and nick name as Strings. A shorter
        // array or other types throw before any argument is set.
        int gender = (int) args[0];
        String header = (String) args[1];
        String nickName = (String) args[2];
        bundle.putInt("mInt", gender);
        bundle.putString("mString", header);
        bundle.putString("mString_1", nickName);
        setArguments(bundle);
    }

    @Override
    protected int getThemeRes() {
        return R.style.HintDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gender_choose;
    }

    @Override
    public String getPageName() {
        return getString(R.string.gender_choose_view);
    }

    /**
     * Nothing extra is saved here, so after recreation the dialog rebuilds from its argument
     * bundle alone.
     */
    @Override
    public void saveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(@Nullable Bundle instanceState) {

    }
}
