/*
 * Full-width share dialog fragment with its own share theme and a ShareViewModel. putArgs stores a
 * single Serializable value in the argument bundle, and the view model is constructed from the
 * fragment alone.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;

import app.base.ui.BaseVmDialogFragment;
import app.ui.binding.DialogShareBinding;
import app.viewmodel.ShareViewModel;

import java.io.Serializable;

public class ShareDialog extends BaseVmDialogFragment<DialogShareBinding, ShareViewModel> {

    @Override
    public String getPageName() {
        return getString(R.string.share_view);
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(@Nullable Bundle instanceState) {

    }

    @Override
    public void attachWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected int getThemeRes() {
        return R.style.shareDialog;
    }

    @Override
    public void putArgs(Object... args) {
        Bundle bundle = new Bundle();
        // Only the first value is used, and it must be Serializable. An empty array throws before
        // any arguments are set.
        bundle.putSerializable("mSerializable", (Serializable) args[0]);
        setArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected ShareViewModel createViewModel(@Nullable Bundle bundle) {
        return new ShareViewModel(this);
    }
}
