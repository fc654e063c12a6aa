/*
 * Shows one article within the ContentFragment flow. createViewModel builds the view model and
 * attaches a fresh LikeViewModel. It then either starts a fetch, whose ArticleFetchCallback later
 * leads to showContent, or shows at once the model given in the arguments. showContent copies the
 * article's image, title, body, author and counts into the view model's observable fields.
 */
package app.ui.fragment;

import com.melrovo.peace.R;
import com.melrovo.peace.model.ArticleModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import app.ui.binding.FragmentArticleBinding;
import app.viewmodel.ArticleShareViewModel;
import app.viewmodel.LikeViewModel;
import http.callback.RawCallback;

public class ArticleFragment
        extends ContentFragment<FragmentArticleBinding, ArticleShareViewModel, ArticleModel> {
    @Override
    public String getPageName() {
        return getString(R.string.article_page);
    }

    @Override
    public void setupToolbar() {
    }

    @Override
    protected ArticleShareViewModel createViewModel() {
        // binding is read here, so the binding must already exist when createViewModel runs. The
        // field is assigned before the branch below because showContent reads viewModel, not a
        // local.
        viewModel = new ArticleShareViewModel(contentTime, getFragment(), binding.articleGroup);
        LikeViewModel likeViewModel = new LikeViewModel();
        viewModel.viewModel.set(likeViewModel);
        // loadState was fixed by readArguments during onCreate. With no model in the arguments,
        // the loading flag stays on until the response reaches showContent.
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
        return R.layout.fragment_article;
    }

    @Override
    protected RawCallback<ResultRes<ArticleModel>> createFetchCallback() {
        return new ArticleFetchCallback(this);
    }

    @Override
    protected void showContent(ArticleModel content) {
        viewModel.loading.set(false);
        viewModel.image.set(content.getImage());
        viewModel.title.set(content.getTitle());
        viewModel.body.set(content.getBody());
        viewModel.author.set(content.getAuthor());
        // This reads back the LikeViewModel set in createViewModel, so showContent must not run
        // before that set.
        LikeViewModel likeViewModel = viewModel.viewModel.get();
        likeViewModel.badgeCount.set(content.getSharingCount());
        likeViewModel.likeCount.set(content.getLikeCount());
        viewModel.setContent(content);
    }
}
