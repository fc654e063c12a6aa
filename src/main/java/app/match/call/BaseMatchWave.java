/*
 * Drives the waiting screen of a match: an abstract base that animates a ring wave and four star
 * fields around a header image, keeps a network flag, and reacts to call-establish events from
 * EventBus. onCreate registers for events and publishes rectUpdateListener through headerPreDraw.
 * Once RectUpdateListener sees a placed header, it fills centerRect and calls startWaves, which
 * builds every particle system from that rectangle. A ChatEstablishEvent either goes to the
 * subclass's onMatchSuccess or, when isCurrentMatch rejects it, gets a fail request for its room.
 * onDestroy unregisters and removes the particle systems.
 */
package app.match.call;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.common.enums.ServiceEvent;
import app.common.event.ChatEstablishEvent;
import app.common.event.NotifyEvent;
import app.im.requests.ChatEstablishFailRequest;
import app.player.VibratorHelper;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;
import app.ui.base.FragmentStack;
import app.ui.base.PageLifecycle;
import com.blankj.utilcode.util.ImageUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.global.PendingActionStore;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.particle.BitmapParticle;
import com.dalvatra.lib.particle.EditableParticleConfig;
import com.dalvatra.lib.particle.ParticleConfig;
import com.dalvatra.lib.particle.ParticleSystem;
import com.dalvatra.lib.particle.ParticleSystemView;
import com.dalvatra.lib.particle.CircleParticle;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMatchWave implements PageLifecycle {

    public final ObservableBoolean networkLost = new ObservableBoolean();
    FragmentStack containerVM;
    /**
     * Holds rectUpdateListener from onCreate until RectUpdateListener clears it to null right
     * after calling startWaves. The non-null value acts as a one-shot flag, so each set of the
     * field starts the waves at most once.
     */
    public final ObservableField<OnPreDrawListener> headerPreDraw = new ObservableField<>();
    @SuppressWarnings("WeakerAccess")
    ImageView headerView;
    /**
     * Header bounds in its parent's coordinates, written by RectUpdateListener on each pre-draw
     * pass. It stays null until such a pass has run, and startWaves and its builders dereference
     * it.
     */
    Rect centerRect;
    @SuppressWarnings("WeakerAccess")
    MatchState state;
    private ParticleSystem<CircleParticle> centerWave;
    private ParticleSystem<BitmapParticle> leftTopStars;
    private ParticleSystem<BitmapParticle> leftBottomStars;
    private ParticleSystem<BitmapParticle> rightTopStars;
    private ParticleSystem<BitmapParticle> rightBottomStars;
    /**
     * Loaded from a dimension resource in startWaves before buildWaveConfig reads it.
     */
    private float waveSpeed;
    /**
     * Pixel amount by which createStars grows the header rectangle on every side; loaded in
     * startWaves before createStars runs.
     */
    private int starSizeAdd;
    public final ObservableBoolean networkWrong = new ObservableBoolean();
    public int defaultAvatar = R.mipmap.user_default_132;
    public OnPreDrawListener rectUpdateListener = new RectUpdateListener(this);
    private ParticleSystemView particleView;
    @SuppressWarnings("WeakerAccess")
    protected DestroyAwareDialog activityView;
    @SuppressWarnings("WeakerAccess")
    FragmentHost fragmentView;

    BaseMatchWave(ParticleSystemView particleView, DestroyAwareDialog activityView, FragmentHost fragmentView) {
        this.particleView = particleView;
        this.activityView = activityView;
        this.fragmentView = fragmentView;
    }

    public void setContainerVM(FragmentStack containerVM) {
        this.containerVM = containerVM;
    }

    public void setHeaderView(ImageView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onCreate() {
        headerPreDraw.set(rectUpdateListener);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onNotifyEvent(NotifyEvent notify) {
        // Values other than the two network events leave networkWrong as it is; with the default
        // EventBus thread mode, the flag is set on the posting thread.
        if (notify.getValue() == ServiceEvent.NETWORK_DISCONNECT) {
            networkWrong.set(true);
        } else if (notify.getValue() == ServiceEvent.NETWORK_RESUME) {
            networkWrong.set(false);
        }
    }

    abstract boolean isCurrentMatch(long chatUserId, String roomKey);

    /**
     * handle match established event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void onCallEstablish(ChatEstablishEvent event) {
        // With priority 10 on the main thread, EventBus hands the event to this subscriber before
        // lower-priority main-thread subscribers. The cancel flag is set in both branches, matched
        // or not.
        event.setCancel(true);
        if (isCurrentMatch(event.getValue().getUserId(), event.getValue().getRoomKey())) {
            // The room key is kept under current_room_key in the shared pending store;
            // VoiceCallPresenter.onDestroy removes that entry.
            PendingActionStore.pendingData.put("current_room_key", event.getValue().getRoomKey());
            VibratorHelper.getInstance().vibrate(500L);
            onMatchSuccess(event.getValue().getUserId(), event.getValue().getRoomKey());
        } else {
            // A call that isCurrentMatch rejects is answered with ChatEstablishFailRequest for the
            // event's room key, and onMatchSuccess is not called.
            ILogger.getLogger("READ").warn("not in match but receive call establish,cancel it,current status: "
                    + state);
            ImController.getInstance()
                    .sendRequest(new ChatEstablishFailRequest().buildRequest(new Object[]{event.getValue().getRoomKey()}), null);
        }
    }

    /**
     * the call of this match is established: go on to the voice room of {@code roomKey}
     */
    abstract void onMatchSuccess(long chatUserId, String roomKey);

    public abstract void onMatchFinished();

    /**
     * finish the activity, on the main thread after {@code delay} ms when positive
     */
    protected void finishDelayed(long delay) {
        // A delay of zero or less finishes at once on the calling thread. A positive delay waits
        // on an Rx timer and then finishes on the main thread through FinishOnTimeout.
        if (delay > 0) {
            Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FinishOnTimeout(this));
        } else {
            activityView.getAlertHelper().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first, so no new event reaches a page whose particle systems are
        // being removed.
        EventBus.getDefault().unregister(this);
        releaseWaves();
    }

    /**
     * Requires centerRect to be set. Earlier systems are stopped first, so a repeated call
     * replaces them rather than stacking them. waveSpeed must be loaded before createCenterWave,
     * and starSizeAdd before createStars, because those builders read the fields.
     */
    final void startWaves() {
        stopAllWaves();

        Resources res = activityView.getAlertHelper().getResources();
        waveSpeed = res.getDimension(R.dimen.waveSpeed);

        centerWave = createCenterWave();
        centerWave.start();

        starSizeAdd = activityView.getAlertHelper().getResources().getDimensionPixelSize(R.dimen.starSizeAdd);
        createStars();
        startStars();
    }

    private void releaseWaves() {
        stopAllWaves();
    }

    /**
     * Each removal is null-checked, so this also works before startWaves has ever run, as
     * releaseWaves may do.
     */
    private void stopAllWaves() {
        removeWave(centerWave);
        removeWave(leftTopStars);
        removeWave(leftBottomStars);
        removeWave(rightTopStars);
        removeWave(rightBottomStars);
    }

    private void removeWave(ParticleSystem wave) {
        if (wave != null) {
            wave.stop();
            particleView.removeParticleSystem(wave);
        }
    }

    private ParticleSystem<CircleParticle> createCenterWave() {
        centerWave = particleView.createParticleSystem(CircleParticle.class);
        // The ring is centred on the header and starts at half its width. Example: centerRect
        // (100,100,300,300) gives position (200,200) and start_radius 100; integer division makes
        // a 201-pixel width also give 100.
        centerWave.setFps(60).getEmitter()
                .setConfig(buildWaveConfig())
                .setPosition(centerRect.centerX(), centerRect.centerY())
                .setPps(0.75f)
                .setParam("start_radius", centerRect.width() / 2);
        return centerWave;
    }

    private void createStars() {
        Resources res = activityView.getAlertHelper().getResources();
        // One bitmap is decoded here and passed to all four star systems.
        Drawable drawable = res.getDrawable(R.drawable.star);
        Bitmap star = ImageUtils.drawable2Bitmap(drawable);

        // The copy leaves centerRect untouched, and the negative inset grows it by starSizeAdd on
        // each side. It is then split into four quadrant areas, one per emitter. Example:
        // (100,100,300,300) with starSizeAdd 20 becomes (80,80,320,320), half size 120, so leftTop
        // is (80,80,200,200) and rightBottom is (200,200,320,320).
        Rect size = new Rect(centerRect);
        size.inset(-starSizeAdd, -starSizeAdd);

        Rect leftTop = new Rect(size.left, size.top, size.right - size.width() / 2
                , size.bottom - size.height() / 2);
        Rect leftBottom = new Rect(size.left, size.top + size.height() / 2
                , size.right - size.width() / 2, size.bottom);
        Rect rightTop = new Rect(size.left + size.width() / 2, size.top
                , size.right, size.bottom - size.height() / 2);
        Rect rightBottom = new Rect(size.left + size.width() / 2, size.top + size.height() / 2
                , size.right, size.bottom);

        leftTopStars = particleView.createParticleSystem(BitmapParticle.class);
        configureStar(leftTopStars, leftTop, star);
        leftTopStars.setFps(30);

        leftBottomStars = particleView.createParticleSystem(BitmapParticle.class);
        configureStar(leftBottomStars, leftBottom, star);
        leftBottomStars.setFps(30);

        rightTopStars = particleView.createParticleSystem(BitmapParticle.class);
        configureStar(rightTopStars, rightTop, star);
        rightTopStars.setFps(30);

        rightBottomStars = particleView.createParticleSystem(BitmapParticle.class);
        configureStar(rightBottomStars, rightBottom, star);
        rightBottomStars.setFps(30);
    }

    private void startStars() {
        leftTopStars.start();
        leftBottomStars.start();
        rightTopStars.start();
        rightBottomStars.start();
    }

    /**
     * All three colour channels are set to 1. The alpha values run 0.4 then 0, and the speed
     * values twice waveSpeed then waveSpeed, so this must run after waveSpeed is loaded; an
     * unloaded waveSpeed of 0 gives both speed values 0.
     */
    private ParticleConfig buildWaveConfig() {
        EditableParticleConfig config = ParticleConfig.create();
        config.red.setValues(1, 1f);
        config.green.setValues(1, 1f);
        config.blue.setValues(1, 1f);
        config.alpha.setValues(0.4f, 0f);
        config.speed.setValues(waveSpeed * 2, waveSpeed);
        config.lifetime.setValues(3000f);
        return config;
    }

    /**
     * Each star system gets its own config object from buildStarConfig. They all share the
     * area-independent settings and the bitmap passed as m_bitmap.
     */
    private ParticleSystem.Emitter configureStar(ParticleSystem<BitmapParticle> particle,
                                  Rect area, Bitmap star) {
        return particle.getEmitter()
                .setConfig(buildStarConfig())
                .setArea(area)
                .setPps(0.35f)
                .setParam("m_bitmap", star);
    }

    /**
     * Alpha and both scale lists start and end at 0 around a middle value (0.6 alpha, 1 scale).
     * Speed 0 keeps each star where it was emitted, and lifetime is 5000 with a variance of 500.
     */
    private ParticleConfig buildStarConfig() {
        EditableParticleConfig config = ParticleConfig.create();
        config.red.setValues(1, 1f);
        config.green.setValues(1, 1f);
        config.blue.setValues(1, 1f);
        config.alpha.setValues(0f, 0.6f, 0f);
        config.speed.setValues(0f);
        config.scaleX.setValues(0f, 1f, 0f);
        config.scaleY.setValues(0f, 1f, 0f);
        config.lifetime.setValues(5000f);
        config.lifetime.setVariance(500f);
        return config;
    }

    @SuppressWarnings("WeakerAccess")
    protected enum MatchState {
        PRE_MATCH,
        IN_MATCH,
        MATCH_SUCCESS,
        CANCEL_MATCH
    }
}
