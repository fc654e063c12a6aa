/*
 * Conversation list page backed by a ConversationListPresenter. Each onResume asks the presenter
 * to refresh if it needs to.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import app.ui.binding.FragmentMessageListBinding;
import app.viewmodel.ConversationListPresenter;
import app.base.ui.BaseFragment;

public class MessageListFragment extends BaseFragment<FragmentMessageListBinding, ConversationListPresenter> {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected ConversationListPresenter createViewModel() {
        return new ConversationListPresenter(this);
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // If the view model does not exist yet when the page resumes, that resume triggers no
        // refresh.
        if (viewModel != null) {
            viewModel.refreshIfNeeded();
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.message_list_view);
    }
}
