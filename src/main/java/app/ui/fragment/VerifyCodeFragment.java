/*
 * Verify code page. The phone number from the arguments and the host activity, cast to
 * DestroyAwareDialog, build the VerifyCodeViewModel.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import app.ui.binding.GetVerifyCodeBinding;
import app.viewmodel.VerifyCodeViewModel;
import d.h.a.dialog.DestroyAwareDialog;
import app.base.ui.BaseFragment;

public class VerifyCodeFragment
        extends BaseFragment<GetVerifyCodeBinding, VerifyCodeViewModel> {
    public static final String KEY_PHONE_NUMBER = "phone_number";
    public static final String KEY_GET_VERIFY_CODE = "get_verify_code";

    @Override
    protected int getLayoutRes() {
        return R.layout.get_verify_code;
    }

    @Override
    protected VerifyCodeViewModel createViewModel() {
        String phone_number = savedData.getString(KEY_PHONE_NUMBER);
        // The activity must implement DestroyAwareDialog, or this cast throws. A missing number is
        // passed on as null.
        return new VerifyCodeViewModel(phone_number, (DestroyAwareDialog) getActivity());
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.get_verify_code_view);
    }
}
