/*
 * Builds full avatar urls from the server's avatar response for the profile editor. Each name in
 * the list for presenter.gender is joined to the response's base url; the urls are stored in
 * photoUrls and a new pager adapter is set on headerAdapter.
 */
package app.viewmodel;

import com.melrovo.peace.adapter.ThumbnailPagerAdapter;
import com.melrovo.peace.model.HeaderThumbRes;
import com.melrovo.peace.model.netmodel.ResultRes;

import download.model.ErrorModel;
import http.callback.RawCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatars offered for the chosen gender (1: male, 2: female). The first one is selected until the
 * user swipes to another.
 */
class AvatarThumbSubscriber extends RawCallback<ResultRes<HeaderThumbRes>> {
    final ProfileEditPresenter presenter;

    AvatarThumbSubscriber(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResult(ResultRes<HeaderThumbRes> res) {
        if (res == null || res.getResult() == null) {
            return;
        }
        HeaderThumbRes headerThumbRes = res.getResult();
        // Any gender other than 2, including an unset one, gets the male list.
        List<String> headers = presenter.gender == 2 ? headerThumbRes.getFemale() : headerThumbRes.getMale();
        if (headers == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (String header : headers) {
            // A base url U and the name "a.png" give "U/a.png".
            urls.add(headerThumbRes.getUrl() + "/" + header);
        }
        presenter.photoUrls = urls;
        presenter.headerAdapter.set(new ThumbnailPagerAdapter(presenter.fragment, urls));
        // An empty list still replaces the adapter but selects no page.
        if (!urls.isEmpty()) {
            presenter.onPageSelected(0);
        }
    }

    /**
     * A failed request leaves photoUrls and the adapter as they were.
     */
    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {

    }
}
