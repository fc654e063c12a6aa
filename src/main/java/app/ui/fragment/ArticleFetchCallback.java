/*
 * Adapts a network callback to an ArticleFragment. The result of a successful response goes to the
 * fragment's onContentLoaded. A failure's error model and throwable go to onLoadError, so every
 * decision stays in ContentFragment.
 */
package app.ui.fragment;

import com.melrovo.peace.model.ArticleModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import http.callback.RawCallback;
import download.model.ErrorModel;

class ArticleFetchCallback extends RawCallback<ResultRes<ArticleModel>> {
    final ArticleFragment owner;

    ArticleFetchCallback(ArticleFragment reference) {
        super();
        owner = reference;
    }

    @Override
    protected void onResult(ResultRes<ArticleModel> response) {
        owner.onContentLoaded(response.getResult());
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable t) {
        owner.onLoadError(error, t);
    }
}
