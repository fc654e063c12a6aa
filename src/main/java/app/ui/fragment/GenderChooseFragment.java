/*
 * Gender choice page inside the container activity. Its view model is a HeadNameEditViewModel
 * built with the container view model, 0 and the fragment. A back press posts an OperationEvent
 * with value 0 on the default EventBus and then returns false.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import org.greenrobot.eventbus.EventBus;

import app.ui.binding.GenderChooseBinding;
import app.common.event.OperationEvent;
import app.viewmodel.GenderViewModel;
import app.viewmodel.HeadNameEditViewModel;
import app.base.ui.BaseFragment;
import app.base.ui.BaseFragmentContainerActivity;

public class GenderChooseFragment
        extends BaseFragment<GenderChooseBinding, GenderViewModel> {
    public static final String KEY_FM_GENDER_CHOOSE = "fm_gender_choose";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_gender_choose;
    }

    @Override
    protected GenderViewModel createViewModel() {
        // The host activity must be a BaseFragmentContainerActivity, or this cast throws.
        BaseFragmentContainerActivity activity = (BaseFragmentContainerActivity) getActivity();
        return new HeadNameEditViewModel(activity.getContainerViewModel(), 0, this);
    }

    @Override
    public void setupToolbar() {
    }

    @Override
    public boolean interceptBackPress() {
        // Each back press posts a new event, so subscribers receive value 0 once per press.
        OperationEvent operationEvent = new OperationEvent();
        operationEvent.setValue(0);
        EventBus.getDefault().post(operationEvent);
        return false;
    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.gender_choose_view);
    }
}
