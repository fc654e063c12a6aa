/*
 * Singleton that keeps a current song and one neighbour on each side, fetched from the next-songs
 * endpoint by release date. The two response handlers fill prevSong or nextSong, keep backups for
 * empty replies, fall back to a single-song request when no neighbour is found, and notify the
 * listener. moveToNext and moveToPrevious then shift the window when the cached neighbour passes
 * their date check.
 */
package app.feature;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.model.NextSong;
import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.model.netmodel.ResultRes;

import d.b.a.http.ApiEndpoint;
import app.net.http.HttpManager;
import request.params.RequestParams;

import java.util.List;

public final class SongQueue {
    public static SongQueue INSTANCE = new SongQueue();

    private NextSong currentSong;
    private NextSong nextSong;
    private NextSong prevSong;

    /**
     * Kept from earlier replies and restored when a reply is empty. A neighbour with the same
     * release date as its backup is accepted by the move methods.
     */
    NextSong backupSong;
    NextSong prevBackupSong;

    private SongQueue() {
    }

    public NextSong getCurrentSong() {
        return currentSong;
    }

    public void setCurrentSong(NextSong current) {
        this.currentSong = current;
    }

    /**
     * currentSong must be set first, because its release date anchors the request.
     */
    public void loadSong(boolean isNext, SongLoadListener songLoadListener) {
        requestSongs(currentSong.getReleaseDate(), isNext, songLoadListener);
    }

    /**
     * Takes prevSong from the second result entry. An empty reply restores prevSong from
     * prevBackupSong; a single entry instead saves currentSong as backupSong. If prevSong is still
     * null, a single-song request with isFirst false follows.
     */
    void onNextSongsLoaded(ResultRes<List<NextSong>> resultRes, SongLoadListener songLoadListener) {
        if (resultRes.getResult() == null || resultRes.getResult().size() <= 0) {
            backupSong = nextSong;
            prevSong = prevBackupSong;
        } else {
            if (resultRes.getResult().size() <= 1) {
                backupSong = currentSong;
                prevSong = prevBackupSong;
            } else {
                prevSong = resultRes.getResult().get(1);
            }
        }
        if (prevSong == null) {
            requestSingleSong(false, songLoadListener);
            return;
        }
        if (songLoadListener != null) {
            nextSong = currentSong;
            songLoadListener.onSongLoaded(prevSong);
        }
    }

    /**
     * Mirror of onNextSongsLoaded with the roles swapped: it fills nextSong, falls back to a
     * request with isFirst true, and delivers nextSong.
     */
    void onPrevSongsLoaded(ResultRes<List<NextSong>> resultRes, SongLoadListener songLoadListener) {
        if (resultRes.getResult() == null || resultRes.getResult().size() <= 0) {
            prevBackupSong = prevSong;
            nextSong = backupSong;
        } else {
            if (resultRes.getResult().size() <= 1) {
                prevBackupSong = currentSong;
                nextSong = backupSong;
            } else {
                nextSong = resultRes.getResult().get(1);
            }
        }
        if (nextSong == null) {
            requestSingleSong(true, songLoadListener);
            return;
        }
        if (songLoadListener != null) {
            prevSong = currentSong;
            songLoadListener.onSongLoaded(nextSong);
        }
    }

    private void requestSongs(long time, boolean isNext,  SongLoadListener songLoadListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.putLong("releaseDate", time);
        requestParams.putInt("count", 2);
        requestParams.putBoolean("isNext", isNext);
        HttpManager.request(ApiEndpoint.CONTENT_NEXT_SONGS, requestParams, new NextSongLoadCallback(this, isNext,  songLoadListener));
    }

    /**
     * isFirst picks the anchor, either the saved latest_time (defaulting to now) or SystemConfig's
     * local start time, and is also sent as isNext.
     */
    private void requestSingleSong(boolean isFirst, SongLoadListener songLoadListener) {
        long time;
        if (isFirst) {
            time = SPUtils.getInstance("jmconfig").getLong("latest_time", System.currentTimeMillis());
        } else {
            time = SystemConfig.load().getLocalStartTime();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putLong("releaseDate", time);
        requestParams.putInt("count", 1);
        requestParams.putBoolean("isNext", isFirst);
        HttpManager.request(ApiEndpoint.CONTENT_NEXT_SONGS, requestParams, new NextSongResultCallback(this, isFirst, songLoadListener));
    }

    /**
     * Moves only to an older song or one matching backupSong's date. For example, with current at
     * 200 and next at 150, it moves and returns 150. nextSong is then null, so another call
     * returns null until new data arrives.
     */
    public NextSong moveToNext() {
        if (nextSong != null && (nextSong.getReleaseDate() < currentSong.getReleaseDate() || (backupSong != null && nextSong.getReleaseDate() == backupSong.getReleaseDate()))) {
            prevSong = currentSong;
            currentSong = nextSong;
            NextSong temp = nextSong;
            nextSong = null;
            return temp;
        }
        return null;
    }

    /**
     * Mirror of moveToNext: it accepts a newer song or one matching prevBackupSong's date.
     */
    public NextSong moveToPrevious() {
        if (prevSong != null && (prevSong.getReleaseDate() > currentSong.getReleaseDate() || (prevBackupSong != null && prevSong.getReleaseDate() == prevBackupSong.getReleaseDate()))) {
            nextSong = currentSong;
            currentSong = prevSong;
            NextSong temp = prevSong;
            prevSong = null;
            return temp;
        }
        return null;
    }

    public interface SongLoadListener {
        void onSongLoaded(NextSong nextSong);
    }
}
