/*
 * Starts today's song from the music tab, then presses play-pause in the notification the player
 * posts and checks both the player's state and the tab's button. The media info set before each
 * test gives any file the same one-minute song, so the shadow player can prepare whatever file it
 * is given.
 */
package com.melrovo.peace.content;

import static com.melrovo.peace.content.Screens.click;
import static com.melrovo.peace.content.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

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

import app.player.MediaPlayerManager;
import app.ui.binding.HomePageBinding;
import app.ui.binding.MusicFragmentBinding;
import app.ui.fragment.MusicFragment;

/** The notification's play-pause button pauses the song, and the music tab shows it paused. */
@RunWith(RobolectricTestRunner.class)
public class MusicNotificationTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Before
    public void mediaInfo() {
        // Set before the home page is opened, so the player's first data source already has an
        // answer.
        MusicHost.giveMediaInfo();
    }

    @Test
    public void pauseFromTheNotification() {
        HomePageActivity home = Screens.openHome();
        click(withText(Screens.<HomePageBinding>binding(home).titleTab, "音乐"));
        MusicFragmentBinding music = (MusicFragmentBinding) ((MusicFragment) Screens.currentPage(home)).getBinding();
        click(music.songStatus);
        MediaPlayer player = MediaPlayerManager.getInstance().getCore();
        // Twenty seconds are allowed because the song is downloaded from the local server before
        // the player can start.
        Await.until("the song playing", () -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED, 20_000);

        click(MusicHost.notificationView().findViewById(R.id.music_play_pause));
        Await.until("the song paused", () -> shadowOf(player).getState() == ShadowMediaPlayer.State.PAUSED);
        // The tab follows the player: after the pause its status button must show the play icon.
        assertEquals(R.mipmap.home_ic_play, shadowOf(music.songStatus.getDrawable()).getCreatedFromResId());
    }
}
