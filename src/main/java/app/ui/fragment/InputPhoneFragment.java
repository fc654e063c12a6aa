/*
 * Phone number input page. onAttach keeps the container activity's view model when the context is
 * a BaseFragmentContainerActivity. onCreate switches the window to resize for the soft keyboard.
 * createViewModel hands the kept view model to PhoneInputViewModel, and onTouch forwards each
 * touch to the view model.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;

import app.ui.binding.InputPhoneNumBinding;
import app.viewmodel.PhoneInputViewModel;
import app.base.ui.BaseFragment;
import app.base.ui.BaseFragmentContainerActivity;
import app.ui.base.FragmentStack;

public class InputPhoneFragment
        extends BaseFragment<InputPhoneNumBinding, PhoneInputViewModel> {
    public static final String KEY_INPUT_PHONE_NUMBER = "input_phone_number";
    /**
     * Stays null when the fragment is attached to any other context, and the view model then
     * receives null.
     */
    private FragmentStack activityVm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach precedes onCreate in the fragment lifecycle, so the field is set before the
        // view model is built.
        if (context instanceof BaseFragmentContainerActivity) {
            activityVm = ((BaseFragmentContainerActivity) context).getContainerViewModel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode shrinks the window when the keyboard opens, which keeps the input visible.
        // It changes the activity's window, and nothing here restores the previous mode.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.input_phone_num;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // The touch is handed to the view model, whose binding hides the keyboard when the touch
        // falls outside the input.
        viewModel.viewGroupClick(binding.getRoot(), event);
    }

    @Override
    protected PhoneInputViewModel createViewModel() {
        return new PhoneInputViewModel(activityVm);
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.input_phone_number_view);
    }
}
