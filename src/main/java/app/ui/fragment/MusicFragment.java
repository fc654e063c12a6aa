/*
 * Song page within the ContentFragment flow. createViewModel builds a SongContentViewModel with no
 * view group and applies the loop-play argument. It attaches a LikeViewModel, then either fetches
 * the song through SongFetchCallback or shows the model passed in. startLoading is replaced here
 * by a read report on the view model, with no deferral.
 */
package app.ui.fragment;

import com.melrovo.peace.R;
import com.melrovo.peace.model.SongModel;
import com.melrovo.peace.model.netmodel.ResultRes;

import app.ui.binding.MusicFragmentBinding;
import app.viewmodel.LikeViewModel;
import app.viewmodel.SongContentViewModel;
import http.callback.RawCallback;
import app.ui.base.PageLifecycle;

public class MusicFragment
        extends ContentFragment<MusicFragmentBinding, SongContentViewModel, SongModel> {

    @Override
    public String getPageName() {
        return getString(R.string.music_page);
    }

    @Override
    public void setupToolbar() {
    }

    @Override
    protected SongContentViewModel createViewModel() {
        // viewModel is assigned before the branch below because showContent reads the field.
        viewModel = new SongContentViewModel(contentTime, getFragment(), null);
        // Loop play stays on unless the arguments set it to false.
        boolean isLoopPlay = savedData.getBoolean("loop_play_music", true);
        viewModel.setLoopPlayMusic(isLoopPlay);
        LikeViewModel likeViewModel = new LikeViewModel();
        viewModel.viewModel.set(likeViewModel);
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
        return R.layout.fragment_music;
    }

    @Override
    protected RawCallback<ResultRes<SongModel>> createFetchCallback() {
        return new SongFetchCallback(this);
    }

    @Override
    public void startLoading() {
        // Unlike the base class, a call made before the view model exists is dropped rather than
        // deferred to initViews.
        PageLifecycle pageLifecycle = viewModel;
        if (pageLifecycle != null) {
            viewModel.reportReading();
        }
    }

    @Override
    protected void showContent(SongModel content) {
        viewModel.loading.set(false);
        viewModel.subtitleText.set(content.getTitle());
        viewModel.authorText.set(content.getSinger());
        viewModel.titleText.set(content.getImage());
        // Reads back the LikeViewModel attached in createViewModel, so this must not run before
        // that set.
        LikeViewModel likeViewModel = viewModel.viewModel.get();
        likeViewModel.badgeCount.set(content.getSharingCount());
        likeViewModel.likeCount.set(content.getLikeCount());
        viewModel.setContent(content);
    }
}
