/*
 * Shows one poem within the ContentFragment flow. createViewModel builds the view model around the
 * layout's poetry group and attaches a LikeViewModel. It then fetches through PoetryFetchCallback
 * when no model was passed, or shows the given one. showContent copies the title, body, author and
 * counts into the view model.
 */
package app.ui.fragment;

import com.melrovo.peace.R;
import com.melrovo.peace.model.PoetryModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import app.ui.binding.FragmentPoetryBinding;
import app.viewmodel.LikeViewModel;
import app.viewmodel.PoetryContentViewModel;
import http.callback.RawCallback;

public class PoetryFragment
        extends ContentFragment<FragmentPoetryBinding, PoetryContentViewModel, PoetryModel> {

    @Override
    public String getPageName() {
        return getString(R.string.poetry_page);
    }

    @Override
    public void setupToolbar() {
    }

    @Override
    protected PoetryContentViewModel createViewModel() {
        // binding must exist here. viewModel is assigned before the branch because showContent
        // reads the field.
        viewModel = new PoetryContentViewModel(contentTime, getFragment(), binding.poetryGroup);
        LikeViewModel likeViewModel = new LikeViewModel();
        viewModel.viewModel.set(likeViewModel);
        // With no model passed, loading stays shown until the response reaches showContent.
        if (loadState == STATE_NEEDS_FETCH) {
            viewModel.loading.set(true);
            fetchContent();
        } else {
            showContent(content);
        }
        return viewModel;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_poetry;
    }

    @Override
    protected RawCallback<ResultRes<PoetryModel>> createFetchCallback() {
        return new PoetryFetchCallback(this);
    }

    @Override
    protected void showContent(PoetryModel content) {
        viewModel.loading.set(false);
        viewModel.titleText.set(content.getTitle());
        viewModel.bodyText.set(content.getBody());
        viewModel.authorText.set(content.getAuthor());
        // Depends on the LikeViewModel set in createViewModel, so showContent must not run
        // earlier.
        LikeViewModel likeViewModel = viewModel.viewModel.get();
        likeViewModel.badgeCount.set(content.getSharingCount());
        likeViewModel.likeCount.set(content.getLikeCount());
        viewModel.setContent(content);
    }
}
