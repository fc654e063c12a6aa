/*
 * Friends list page. It only supplies the layout, the page name and a FriendsListViewModel built
 * with the fragment, and it leaves toolbar and view setup empty.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import app.ui.binding.FragmentFriendsListBinding;
import app.viewmodel.FriendsListViewModel;
import app.base.ui.BaseFragment;

public class FriendsListFragment
        extends BaseFragment<FragmentFriendsListBinding, FriendsListViewModel> {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_friends_list;
    }

    @Override
    protected FriendsListViewModel createViewModel() {
        return new FriendsListViewModel(this);
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageName() {
        return getString(R.string.friends_list_view);
    }
}
