/*
 * Full-width dialog fragment that edits one text item through a NickNameEditViewModel. Callers
 * hand positional values to putArgs, which packs them into the argument bundle. createViewModel
 * reads the type and current text back from that bundle when the view model is built, so putArgs
 * must run before the dialog is shown.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;

import app.base.ui.BaseVmDialogFragment;
import app.ui.binding.EditInfoDialogBinding;
import app.ui.hint.NickNameEditViewModel;

public class EditInfoDialog extends BaseVmDialogFragment<EditInfoDialogBinding, NickNameEditViewModel> {

    @Override
    protected NickNameEditViewModel createViewModel(@Nullable Bundle bundle) {
        // These keys match the ones written in putArgs. A missing key reads as 0 for the int and
        // null for the string.
        int type = getArguments().getInt("mInt");
        String currentContent = getArguments().getString("mString");
        return new NickNameEditViewModel(this, type, currentContent);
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
        // At least the type (int) and the current text (String) are needed; with fewer values no
        // arguments are set. Type 0 also needs a third String and a fourth int, e.g. putArgs(0,
        // "old", "extra", 5).
        if (args.length > 1) {
            Bundle bundle = new Bundle();
            int type = (int) args[0];
            String value = (String) args[1];
            bundle.putInt("mInt", type);
            bundle.putString("mString", value);
            if (type == 0) {
                bundle.putString("mString_1", (String) args[2]);
                bundle.putInt("mInt_1", (int) args[3]);
            }
            setArguments(bundle);
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.HintDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_info_item;
    }

    @Override
    public String getPageName() {
        return getString(R.string.edit_info_item_view);
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(@Nullable Bundle instanceState) {

    }
}
