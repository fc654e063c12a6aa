/*
 * Random match page. createViewModel reads the logged-in user's gender and builds a
 * RandomMatchPresenter with the particle view, the container activity and the fragment. It then
 * gives the presenter the container view model and the header view. The Validator checks go to the
 * presenter, and a back press calls onMatchFinished before returning true.
 */
package app.ui.fragment;

import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;

import app.callback.Validator;
import app.ui.binding.RandomMatchBinding;
import app.match.call.RandomMatchPresenter;
import app.base.ui.BaseFragment;
import app.base.ui.BaseFragmentContainerActivity;

public class RandomMatchFragment extends BaseFragment<RandomMatchBinding, RandomMatchPresenter>
        implements Validator {

    public static final String KEY_RANDOM_MATCH = "random_match";

    @Override
    protected int getLayoutRes() {
        return R.layout.random_match;
    }

    @Override
    protected RandomMatchPresenter createViewModel() {
        // The gender is read once, when the view model is created, from the current login
        // response.
        int gender = AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getGender();
        // The host activity must be a BaseFragmentContainerActivity, or this cast throws.
        BaseFragmentContainerActivity activity = (BaseFragmentContainerActivity) getActivity();
        RandomMatchPresenter vm = new RandomMatchPresenter(binding.mParticleView,
                activity,
                this, gender);
        vm.setContainerVM(activity.getContainerViewModel());
        vm.setHeaderView(binding.mUserHeader);
        return vm;
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean interceptBackPress() {
        viewModel.onMatchFinished();
        return true;
    }

    @Override
    public String getPageName() {
        return getString(R.string.random_match);
    }

    @Override
    public boolean isValidFor(Object... events) {
        // Both checks read viewModel, so they must not be called before createViewModel has run.
        return viewModel.isValidFor(events);
    }

    @Override
    public boolean isValid() {
        return viewModel.isValid();
    }
}
