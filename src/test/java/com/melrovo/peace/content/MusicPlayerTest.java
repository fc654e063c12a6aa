/*
 * Starts today's song, content 71, from the music tab and checks three things: the player runs, it
 * plays a cached copy of the server's file rather than the URL, and the notification shows the
 * song with its buttons. Then the notification's next button must move to the following song that
 * the server lists, and the player must start again. The media info set before each test lets the
 * shadow player prepare any file at once.
 */
package com.melrovo.peace.content;

import static com.melrovo.peace.content.Screens.click;
import static com.melrovo.peace.content.Screens.texts;
import static com.melrovo.peace.content.Screens.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.LocalServerRule;
import com.melrovo.peace.view.activity.HomePageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.player.MediaPlayerManager;
import app.ui.binding.HomePageBinding;
import app.ui.binding.MusicFragmentBinding;
import app.ui.fragment.MusicFragment;

/** The music tab's song is downloaded and played with a notification whose next moves on. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void mediaInfo() {
        MusicHost.giveMediaInfo();
    }

    @Test
    public void playDownloadsAndStartsTheSongAndNextPlaysTheNextSong() {
        HomePageActivity home = Screens.openHome();
        click(withText(Screens.<HomePageBinding>binding(home).titleTab, "音乐"));
        MusicFragment music = (MusicFragment) Screens.currentPage(home);
        click(((MusicFragmentBinding) music.getBinding()).songStatus);

        // today's song (content 71) is downloaded into the cache and the player started on it
        MediaPlayer player = MediaPlayerManager.getInstance().getCore();
        // Twenty seconds leave room for the download, which comes before the player starts.
        Await.until("the song playing", () -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED, 20_000);
        String url = server.server.getBaseUrl() + "/media/song/71.mp3";
        Await.until("the song in the cache", () -> !MusicHost.cachedCopies(url).isEmpty());
        // More than one cache file can hold the same bytes, so any one of them being the player's
        // data source passes, and the OR keeps a match once found.
        boolean playsCachedCopy = false;
        for (File copy : MusicHost.cachedCopies(url)) {
            playsCachedCopy |= shadowOf(player).getDataSource().equals(DataSource.toDataSource(copy.getAbsolutePath()));
        }
        assertTrue(playsCachedCopy);

        View notification = MusicHost.notificationView();
        // Title then artist, in the quoted form texts writes, so the check also fixes their order.
        assertTrue(texts(notification), texts(notification).contains("\"归途\" \"归人\""));
        assertNotNull(notification.findViewById(R.id.music_previous));
        assertNotNull(notification.findViewById(R.id.music_play_pause));

        // next plays the song before it that /content/nextSongs gives: yesterday's
        click(notification.findViewById(R.id.music_next));
        // The title can change before the new song has started, so the playing state is awaited
        // again with the same room for its download.
        Await.until("the next song", () -> texts(MusicHost.notificationView()).contains("\"晴天日记\" \"木木\""));
        Await.until("the next song playing",
                () -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED, 20_000);
    }
}
