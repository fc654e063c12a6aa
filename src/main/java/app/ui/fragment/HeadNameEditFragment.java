/*
 * Avatar and name edit page. It reads the current gender from the "mInt" argument and passes it,
 * with the fragment, to a ProfileEditPresenter.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import app.ui.binding.HeadNameEditBinding;
import app.viewmodel.ProfileEditPresenter;
import app.base.ui.BaseFragment;

public class HeadNameEditFragment
        extends BaseFragment<HeadNameEditBinding, ProfileEditPresenter> {
    public static final String KEY_FM_HEAD_NAME_EDIT = "fm_head_name_edit";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_head_name_edit;
    }

    @Override
    protected ProfileEditPresenter createViewModel() {
        // Arguments must be present, or this throws. A missing "mInt" reads as 0.
        int curGender = getArguments().getInt("mInt");
        return new ProfileEditPresenter(this, curGender);
    }

    @Override
    public void setupToolbar() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.head_name_edit_view);
    }
}
