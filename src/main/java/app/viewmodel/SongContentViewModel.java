/*
 * Song variant of ContentViewModel that also drives playback. It registers with the MusicPlayer
 * singleton for the page's lifetime, plays the current song with the chosen loop setting, and
 * picks play, stop or loading icons. Its share sends a web link instead of a captured image, and
 * records are keyed by song id with type 1.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;

import app.fragment.FragmentApplication;
import app.share.ui.ShareContent;
import app.feature.MusicPlayer;
import app.share.WebShareContent;
import app.share.WeiboShareContent;

import com.melrovo.peace.R;
import com.melrovo.peace.model.NextSong;
import com.melrovo.peace.model.ShareModel;
import com.melrovo.peace.model.SongModel;
import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.model.dbmodel.ContentRecord;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

import java.util.Locale;

public class SongContentViewModel extends ContentViewModel<SongModel> {
    private static final String shareUrlFormat = "http://%s/static/shareMusic.html?id=%d";
    /**
     * 10 * 1000 ms, which is ten seconds.
     */
    public static final int delayMs = 10 * 1000;

    /**
     * Each icon is loaded from the application resources on first use, then cached per instance.
     */
    private Drawable playIcon;
    private Drawable stopIcon;
    private Drawable loadIcon;
    boolean loopPlay;// 标记是否循环播放

    public final int placeholderRes = R.drawable.image_hold;

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> subtitleText = new ObservableField<>();
    public final ObservableField<String> authorText = new ObservableField<>();

    public final ObservableInt likeCount = new ObservableInt();
    public final ObservableBoolean liked = new ObservableBoolean();
    public final ObservableBoolean loading2 = new ObservableBoolean();
    public final ObservableField<Boolean> likeChanged = new ObservableField<>();

    public Action1<Void> shareAction = new Action1<Void>() {
        @Override
        public void call(Void aVoid) {
            // Builds a NextSong from the current content, stamps it with this page's date and
            // applies the loop flag before play, so the setting holds for this song.
            final MusicPlayer musicPlayer = MusicPlayer.getInstance();
            NextSong nextSong = NextSong.translate(content);
            nextSong.setReleaseDate(contentDate);
            musicPlayer.setLoopPlay(loopPlay);
            musicPlayer.play(nextSong);
        }
    };

    public void setLoopPlayMusic(boolean loopPlayMusic) {
        this.loopPlay = loopPlayMusic;
    }

    public Drawable chooseIcon(boolean play, boolean loading) {
        // Loading wins over play state: play and loading both true give the load icon, play alone
        // gives stop, and neither gives play.
        if (loading) {
            return getLoadIcon();
        } else if (play) {
            return getStopIcon();
        } else {
            return getPlayIcon();
        }
    }

    @Override
    public int getLayoutId() {
        return 16;
    }

    public Drawable getPlayIcon() {
        if (playIcon == null) {
            playIcon = FragmentApplication.getInstance().getResources().getDrawable(R.mipmap.home_ic_play);
        }
        return playIcon;
    }

    public void notifyStateChanged() {
        // notifyChange makes bound views refresh even when the stored values are unchanged.
        likeCount.notifyChange();
        likeChanged.notifyChange();
    }

    public SongContentViewModel(long contentDate, Fragment fragment, View shareView) {
        super(contentDate, fragment, shareView);
    }

    @Override
    public void onCreate() {
        // super runs first, so the base setup is done before this page joins the player's list.
        super.onCreate();

        MusicPlayer.getInstance().addViewModel(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MusicPlayer.getInstance().removeViewModel(this);

        // After leaving the player, the bound values are reset to their defaults, so nothing from
        // this page stays in the bindings.
        likeChanged.set(false);
        loading2.set(false);
        likeCount.set(0);
        liked.set(false);
    }

    @Override
    protected void fillRecord(ContentRecord record) {
        // Stores the singer as the author and keeps the song URL in the record.
        record.setAuthor(content.getSinger());
        record.setSongUrl(content.getUrl());
        record.setImage(content.getImage());
        record.setTitle(content.getTitle());
    }

    public Drawable getStopIcon() {
        if (stopIcon == null) {
            stopIcon = FragmentApplication.getInstance().getResources().getDrawable(R.mipmap.home_ic_stop);
        }
        return stopIcon;
    }

    public Drawable getLoadIcon() {
        if (loadIcon == null) {
            loadIcon = FragmentApplication.getInstance().getResources().getDrawable(R.mipmap.home_ic_load);
        }
        return loadIcon;
    }

    @Override
    public void share(SHARE_MEDIA shareMedia) {
        shareManager.setPlatform(shareMedia);

        ShareModel shareModel = buildShareModel();
        if (shareMedia.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            // On WEIXIN_CIRCLE, the title also carries the model's content text after a line
            // break.
            shareModel.setTitle(shareModel.getTitle() + "\n" + shareModel.getContent());
        }
        ShareContent shareContent;
        // Sina gets a WeiboShareContent built from the model; every other platform gets a web link
        // share.
        if (shareMedia == SHARE_MEDIA.SINA) {
            shareContent = new WeiboShareContent(shareModel);
        } else {
            shareContent = new WebShareContent(shareModel);
        }
        shareManager.setShareContent(shareContent);
        shareManager.share2();
    }

    private ShareModel buildShareModel() {
        return new ShareModel(
                String.format(Locale.US, shareUrlFormat, SystemConfig.load().getShareUrl(), content.getContentId()),
                content.getImage(),
                content.getTitle(),
                content.getSinger()
        );
    }

    @Override
    protected long getContentId() {
        return content.getSongId();
    }

    @Override
    protected int getContentType() {
        return 1;
    }
}
