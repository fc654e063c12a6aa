/*
 * Full-width dialog fragment for picking a header image from a supplied list, driven by a
 * HeaderChooseViewModel. putArgs packs the nick name, header, gender and image list into the
 * argument bundle. createViewModel reads them back when the view model is created, so putArgs must
 * run before the dialog is shown.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;
import com.melrovo.peace.model.HeaderImageRes;

import app.base.ui.BaseVmDialogFragment;
import app.ui.binding.DialogHeaderChooseBinding;
import app.ui.hint.HeaderChooseViewModel;

import java.io.Serializable;
import java.util.List;

public class HeaderChooseDialog extends BaseVmDialogFragment<DialogHeaderChooseBinding, HeaderChooseViewModel> {

    @Override
    protected HeaderChooseViewModel createViewModel(@Nullable Bundle bundle) {
        String nickName = getArguments().getString("mString");
        String header = getArguments().getString("mString_1");
        // This is an unchecked cast. The value is whatever Serializable the caller passed as the
        // fourth putArgs value, so it must really be a List of HeaderImageRes.
        List<HeaderImageRes> images = (List<HeaderImageRes>) getArguments().getSerializable("mSerializable");
        Integer gender = getArguments().getInt("mInt");
        // The constructor takes the header before the nick name, which is the reverse of the
        // putArgs order.
        return new HeaderChooseViewModel(this, header, nickName, gender, images);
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
        // Positional order: nick name, header, gender (int), then the image list (Serializable).
        String nickName = (String) args[0];
        String header = (String) args[1];
        int gender = (int) args[2];
        Serializable images = (Serializable) args[3];
        bundle.putString("mString", nickName);
        bundle.putString("mString_1", header);
        bundle.putInt("mInt", gender);
        bundle.putSerializable("mSerializable", images);
        setArguments(bundle);
    }

    @Override
    protected int getThemeRes() {
        return R.style.HintDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_header_choose;
    }

    @Override
    public String getPageName() {
        return getString(R.string.header_choose_view);
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(@Nullable Bundle instanceState) {

    }
}
