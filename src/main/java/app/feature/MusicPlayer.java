/*
 * Singleton that drives one MP3 media player over a song queue, copies its status into every
 * registered SongContentViewModel and keeps the music notification in step. play starts a song,
 * using a stored download record when one exists or a new one otherwise. It then records url,
 * release date and flags in PlayState, pushes that state to the view models, updates SongQueue and
 * shows the notification. Player callbacks and numbered events update the same PlayState and
 * refresh the view models. On completion, and after a failed play not started by a click, playback
 * moves forward or back in the queue according to pendingNext.
 */
package app.feature;

import app.player.MediaPlayerManager;
import app.player.PlayerFactory;
import app.player.listener.PlayerListener;
import app.player.status.PlayStatus;
import app.db.manager.ChatDbManager;
import app.viewmodel.SongContentViewModel;
import com.melrovo.peace.R;
import com.melrovo.peace.model.NextSong;
import com.melrovo.peace.model.SongModel;
import com.melrovo.peace.model.dbmodel.DownloadModel;
import com.dalvatra.lib.util.ToastUtils;
import com.dalvatra.lib.util.media.AudioType;

import java.util.HashSet;
import java.util.Set;

public final class MusicPlayer implements PlayerListener {
    private MediaPlayerManager player;
    private PlayState state;
    private Set<SongContentViewModel> viewModels;

    // 是否循环播放
    private boolean loopPlay;
    // 点击播放，播放失败时不自动切歌
    private boolean clickToPlay;
    // 当前是否向后切歌，播放失败时据此决定切换方向
    private boolean pendingNext;

    private MusicNotification notification;

    private MusicPlayer() {
        player = (MediaPlayerManager) PlayerFactory.createPlayer(AudioType.FILE_MP3);
        player.addReference(this, this);
        state = new PlayState();
        viewModels = new HashSet<>();
        notification = new MusicNotification();
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }

        return instance;
    }

    private static MusicPlayer instance;

    /**
     * Refreshes right away, so a newly added view shows the current playback state.
     */
    public void addViewModel(SongContentViewModel viewModel) {
        viewModels.add(viewModel);
        refreshViewModels();
    }

    public void removeViewModel(SongContentViewModel viewModel) {
        viewModels.remove(viewModel);
    }

    /**
     * Pushes PlayState into each view model. A view model with no song, or with a different url or
     * release date, is reset to idle values. The matching one gets playing, progress and
     * buffering; likeChanged becomes true only while playing and not buffering, and null once
     * stopped, which overrides the earlier set.
     */
    private void refreshViewModels() {
        if (viewModels.size() == 0) {
            return;
        }
        for (SongContentViewModel viewModel : viewModels) {
            SongModel songModel = viewModel.getContent();
            // A song is matched on url and release date together, the same pair that isCurrentSong
            // compares.
            if (songModel == null ||
                !songModel.getUrl().equals(state.url) ||
                viewModel.getContentDate() != state.releaseDate) {
                viewModel.likeChanged.set(null);
                viewModel.liked.set(false);
                viewModel.loading2.set(false);
                viewModel.likeCount.set(0);
                continue;
            }
            viewModel.liked.set(state.playing);
            // Progress is in ten-thousandths, as onProgress stores it.
            viewModel.likeCount.set(state.progress);
            viewModel.loading2.set(state.buffering);
            if (!state.buffering && state.playing) {
                viewModel.likeChanged.set(true);
            } else {
                viewModel.likeChanged.set(false);
            }
            if (state.stopped) {
                viewModel.likeChanged.set(null);
            }
        }

    }

    public void togglePlayPause() {
        // isPaused is tested first, so when both tests hold, resume runs.
        if (isPaused()) {
            resume();
        }
        else if (isPlaying()) {
            pause();
        }
    }

    public void stop() {
        // Pauses the player rather than releasing it, then removes the notification.
        if (isPlaying()) {
            pause();
        }
        notification.cancel();
    }

    public boolean isPlaying() {
        // True if either the player status or the state flag says playing.
        return player.getStatus() == PlayStatus.STATUS_PLAYING || state.playing;
    }

    public boolean isPaused() {
        return player.getStatus() == PlayStatus.STATUS_PAUSED || !state.playing;
    }

    public void pause() {
        player.pause();
        state.playing = false;
        state.buffering = false;

        refreshViewModels();
        // Shows the notification again with playing false, so the button icon switches.
        notification.show(SongQueue.INSTANCE.getCurrentSong(), state.playing);
    }

    public void resume() {
        state.playing = true;
        state.stopped = false;

        refreshViewModels();
        player.play();
        notification.show(SongQueue.INSTANCE.getCurrentSong(), state.playing);
    }

    public void play(NextSong song) {
        play(song, true);
    }

    public void play(NextSong song, boolean clickToPlay) {
        // Tapping the current song while it is not stopped toggles pause instead of restarting it.
        if (isCurrentSong(song)) {
            togglePlayPause();
            return;
        }

        this.clickToPlay = clickToPlay;
        // Same url but not the current song (stopped, or a different release date): the player is
        // told to play without loading the url again.
        if (song.getUrl().equals(state.url)) {
            player.play();
        }
        else {
            // Buffering is set before the load, so the views show loading until onPlaying clears
            // it.
            state.buffering = true;
            String url = song.getUrl();
            // 之前可能已经被下载过了
            DownloadModel downloadModel = ChatDbManager.callInDb(new DownloadCallable(this, url));
            // With no stored record, a new DownloadModel is passed whose id and url are both the
            // song url.
            if (downloadModel == null) {
                downloadModel = new DownloadModel();
                downloadModel.setDownloadId(url);
                downloadModel.setUrl(url);
            }
            player.playDownload(url, downloadModel);
        }
        // The state is written after the load call, so refreshViewModels below matches view models
        // against the new song.
        state.releaseDate = song.getReleaseDate();
        state.url = song.getUrl();
        state.playing = true;
        state.stopped = false;
        state.progress = 0;
        refreshViewModels();

        highlightCurrent();

        SongQueue.INSTANCE.setCurrentSong(song);
        // Asks the queue to load both neighbours with no listener, so a later next or previous may
        // find a song ready.
        SongQueue.INSTANCE.loadSong(true, null);
        SongQueue.INSTANCE.loadSong(false, null);

        notification.show(song, state.playing);
    }

    private void highlightCurrent() {
        if (viewModels.size() == 0) {
            return;
        }
        // Only the first view model whose song has the current URL is marked read.
        for (SongContentViewModel viewModel : viewModels) {
            if (viewModel.getContent() != null && viewModel.getContent().getUrl().equals(state.url)) {
                viewModel.markRead(true);
                return;
            }
        }
    }

    public void playNext(boolean forcePlay) {
        // Moving on automatically needs loop play; a forced call also turns loop play on for later
        // completions.
        if (loopPlay || forcePlay) {
            if(forcePlay){
                loopPlay =true;
            }
            pendingNext = true;
            NextSong song = SongQueue.INSTANCE.moveToNext();
            // No next song in the queue: it is loaded, and NextSongListener continues once it
            // arrives.
            if (song == null) {
                SongQueue.INSTANCE.loadSong(true, new NextSongListener(this));
            }
            else {
                play(song, false);
            }
        }
    }

    public void playPrevious() {
        pendingNext = false;
        NextSong song = SongQueue.INSTANCE.moveToPrevious();
        if (song == null) {
            SongQueue.INSTANCE.loadSong(false, new PreviousSongListener(this));
        }
        else {
            play(song, false);
        }
    }

    private boolean isCurrentSong(NextSong song) {
        // A stopped song never counts as current, so playing it after completion or an error
        // starts it afresh.
        return !state.stopped &&
            song.getUrl().equals(state.url) && state.releaseDate == song.getReleaseDate();
    }

    @Override
    public void onPlaying() {
        state.buffering = false;
        state.playing = true;
        refreshViewModels();
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onCompletion() {
        // The state is reset before moving on, so the finished song's views go idle even when no
        // next song plays.
        resetState();
        playNext(false);
    }

    private void resetState() {
        state.playing = false;
        state.stopped = true;
        state.progress = 0;
        state.buffering = false;
        refreshViewModels();
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onProgress(double progress) {
        // 进度按万分比保存
        state.progress = (int) (progress * 10000);
        // For example, progress 0.25 is stored as 2500 before the views are refreshed.
        refreshViewModels();
    }

    @Override
    public boolean onEvent(int event, Object... args) {
        switch (event) {
            case 11:
                ToastUtils.showShortRes(R.string.cantPlay);
                resetState();
                // A failed play started by a click stays on that song. Plays driven by the queue
                // skip in the last direction moved, and playNext(false) moves only when loop play
                // is on.
                if (!clickToPlay) {
                    if (pendingNext) {
                        playNext(false);
                    } else {
                        playPrevious();
                    }
                }
                break;
            case 6:
                state.buffering = true;
                refreshViewModels();
                break;
            case 10:
                break;
            case 13:
                // Event 13 changes state only while buffering; otherwise it leaves everything as
                // it is.
                if (state.buffering) {
                    state.playing = false;
                    state.buffering = false;
                    refreshViewModels();
                }
                break;
            case 3:
                state.playing = false;
                state.stopped = true;
                state.buffering = false;
                state.progress = 0;
                refreshViewModels();
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Identity of the current song plus playback flags, read by refreshViewModels and
     * isCurrentSong and written by every play and event path.
     */
    private class PlayState {
        String url;
        long releaseDate;
        boolean playing;
        boolean buffering;
        int progress;
        boolean stopped;
    }
}
