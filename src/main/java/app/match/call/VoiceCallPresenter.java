/*
 * Runs one voice call in an Agora channel named by roomKey: it shows both users' headers, names
 * and waves, gets a channel key over IM, joins, confirms with the server, and handles hang-up,
 * partner change and errors. CallState records the step. A granted permission leads to
 * sendJoinMessage (WAIT_TO_JOIN_CHANNEL), and joinAgoraChannel joins with a key. onChannelJoined
 * then calls sendConfirmSuccess. Leaving sets one of two WAIT_TO_LEAVE states, which
 * handleLeaveChannel turns into finishing or restarting matching. Engine callbacks are moved to
 * the main thread with Rx, remote end and change events come from EventBus, and onDestroy releases
 * the engine, timer and subscriptions.
 */
package app.match.call;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import app.callback.Validator;
import app.common.DateUtils2;
import app.common.enums.ServiceEvent;
import app.common.event.ChatOperateChangeEvent;
import app.common.event.ChatOperateEndEvent;
import app.common.event.CompareLikesEvent;
import app.common.event.NotifyEvent;
import app.feature.ChatHelper;
import app.im.requests.AgoraKeyRequest;
import app.im.requests.ChatEstablishFailRequest;
import app.im.requests.ChatEstablishSuccessRequest;
import app.im.requests.ChatOperateEndRequest;
import app.im.requests.ChatRoomHeartRequest;
import app.ui.fragment.RandomMatchFragment;
import d.h.a.audiolive.AudioLiveChannel;
import base.audiolive.agora.event.handler.RtcEventAdapter;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;
import d.h.a.permission.PermissionManager;
import d.h.a.permission.RationaleCallback;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;
import app.ui.base.FragmentStack;
import app.ui.base.PageLifecycle;
import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.PendingActionStore;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.particle.EditableParticleConfig;
import com.dalvatra.lib.particle.ParticleConfig;
import com.dalvatra.lib.particle.ParticleSystem;
import com.dalvatra.lib.particle.ParticleSystemView;
import com.dalvatra.lib.particle.CircleParticle;
import com.dalvatra.lib.util.ToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallPresenter extends RtcEventAdapter
        implements PageLifecycle, Validator, RationaleCallback {

    @SuppressWarnings("WeakerAccess")
    protected DestroyAwareDialog activityView;
    @SuppressWarnings("WeakerAccess")
    FragmentHost fragmentView;

    /**
     * The left wave belongs to the signed-in user (bindUserInfo with false) and the right wave to
     * the peer.
     */
    private ParticleSystem<CircleParticle> leftWave;
    private ParticleSystem<CircleParticle> rightWave;

    private float waveSpeed;
    ImageView leftHeaderView;
    ImageView rightHeaderView;
    public final ObservableBoolean clickable = new ObservableBoolean();
    public final ObservableBoolean networkWrong = new ObservableBoolean();
    public final ObservableField<OnPreDrawListener> leftHeaderPreDraw = new ObservableField<>();
    public final ObservableField<OnPreDrawListener> rightHeaderPreDraw = new ObservableField<>();
    public final ObservableField<String> rightHeader = new ObservableField<>();
    public final ObservableField<String> leftHeader = new ObservableField<>();
    public final ObservableBoolean timeRecord = new ObservableBoolean();
    /**
     * Start value from SystemClock.elapsedRealtime for the talk timer; finishCall treats zero or
     * less as no talk time.
     */
    public final ObservableLong timeBase = new ObservableLong();
    public final ObservableField<String> rightNickName = new ObservableField<>();
    public final ObservableField<String> leftNickName = new ObservableField<>();
    public final ObservableBoolean handsFree = new ObservableBoolean();
    public final ObservableField<String> commonLikes = new ObservableField<>();
    public int headerHolder = R.mipmap.user_default_132;
    private OnPreDrawListener leftWaveListener = new LocalViewPreDrawListener(this);
    private OnPreDrawListener rightWaveListener = new RemoteViewPreDrawListener(this);
    /**
     * Read by createWave to place each wave, so the rectangle for a side must be set before
     * startWave runs for that side.
     */
    Rect leftRect;
    Rect rightRect;
    @SuppressWarnings("WeakerAccess")
    String roomKey;
    @SuppressWarnings("WeakerAccess")
    CallState state;
    private Subscription timerSubscription;
    /**
     * The signed-in user's id, taken in onCreate and used as the Agora uid; userId below is the
     * peer's id, used to load the peer and to address the duration message.
     */
    private long uid;
    private long userId;
    private String uniqueId;
    /**
     * Friend calls close the page on failure or remote end and post a duration message. Otherwise
     * a failure restarts random matching, and a remote end or change is decided by the remaining
     * match times.
     */
    public boolean isFriendCall;
    UserBasic peerUser;
    private boolean callOut;
    private PermissionManager permissionHelper;
    private ParticleSystemView particleView;

    public void setPeerUser(UserBasic peerUser) {
        this.peerUser = peerUser;
    }

    public void setCallOut(boolean callOut) {
        this.callOut = callOut;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @SuppressWarnings("SameParameterValue")
    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    private FragmentStack containerVM;

    public void setContainerVM(FragmentStack containerVM) {
        this.containerVM = containerVM;
    }

    public VoiceCallPresenter(DestroyAwareDialog activityView, FragmentHost fragmentView,
            ParticleSystemView particleView, ImageView left, ImageView right) {
        this.activityView = activityView;
        this.fragmentView = fragmentView;
        this.particleView = particleView;
        leftHeaderView = left;
        rightHeaderView = right;
    }

    public Action1<Void> onClickQuit = new QuitConfirmAction(this);
    public Action1<Void> onChange = new LeaveChannelAction(this);
    public Action1<Void> finishCall = new LeaveChannelFinishAction(this);

    @Override
    public int getLayoutId() {
        return 15;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        leftHeaderPreDraw.set(leftWaveListener);
        rightHeaderPreDraw.set(rightWaveListener);
        clickable.set(true);

        // user info
        UserBasic me = AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo();
        uid = me.getUserId();

        // init agora channel info
        AudioLiveChannel.getInstance().resetChannelProfile();
        // Registering this object as an engine handler routes onChannelJoined, onChannelLeft and
        // onError here; onDestroy removes it again.
        AudioLiveChannel.getInstance().event().addHandler(this);
        AudioLiveChannel.getInstance().setChannelModel(0);

        // view data
        bindUserInfo(me, false);
        // A peer passed in through setPeerUser is shown only if isComplete. Otherwise the peer is
        // fetched by userId, so setUserId must be called before onCreate.
        if (peerUser != null && peerUser.isComplete()) {
            bindUserInfo(peerUser, true);
        } else {
            loadPeerUser();
        }

        permissionHelper = new PermissionManager(activityView.getAlertHelper(), activityView);
        // The outcome arrives through this object's onPermissionGranted, onPermissionDenied or
        // shouldShowRationale; only a grant starts the join.
        permissionHelper.requestPermission(permissionHelper.audioRequestWithHint(R.string.getAudioPermissionHint), this);
    }

    /**
     * Forwards the system result to the PermissionManager built in onCreate, so it must not be
     * called before onCreate.
     */
    public void onPermissionResult(int requestCode, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public boolean isValidFor(Object... wrapperedObjects) {
        // This always fires finishCall and reports valid, whatever the arguments.
        finishCall.call(null);
        return true;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    // 4099: audio permission request
    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode != 4099) {
            return;
        }
        // The call flow starts only here, moving state to WAIT_TO_JOIN_CHANNEL.
        sendJoinMessage();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        if (requestCode != 4099) {
            return;
        }
        ToastUtils.showShortRes(R.string.getAudioPermissionFailed);
        onJoinFailed();
    }

    @Override
    public boolean shouldShowRationale(int requestCode) {
        // Unlike the granted and denied handlers, this one does not check the request code: any
        // rationale request shows the failure toast and runs onJoinFailed.
        ToastUtils.showShortRes(R.string.getAudioPermissionFailed);
        onJoinFailed();
        return true;
    }

    private void loadPeerUser() {
        // On failure, the right-side header and name stay unset and peerUser keeps its old value.
        UserBasic.getByHttp(userId, new DataCallback<UserBasic>() {

            @Override
            public void onResult(UserBasic data) {
                peerUser = data;
                bindUserInfo(data, true);
            }

            @Override
            public void onFailure(ErrorModel error, Throwable t) {

            }
        });
    }

    final void bindUserInfo(UserBasic basic, boolean isRemote) {
        // true fills the right-side (peer) fields, false the left-side (own) fields.
        if (isRemote) {
            rightHeader.set(basic.getHeaderThumb());
            rightNickName.set(basic.getNickName());
        } else {
            leftHeader.set(basic.getHeaderThumb());
            leftNickName.set(basic.getNickName());
        }
    }

    final void startWave(boolean isLeft) {
        // waveSpeed is loaded lazily on the first call. stopWave runs before create, so calling
        // startWave(true) twice still leaves one left wave in the view.
        if (waveSpeed <= 0) {
            waveSpeed = activityView.getAlertHelper().getResources().getDimension(R.dimen.voiceWaveSpeed);
        }
        stopWave(isLeft);
        if (isLeft) {
            leftWave = createWave(true);
            leftWave.start();
        } else {
            rightWave = createWave(false);
            rightWave.start();
        }
    }

    private void stopWaves() {
        // Each side is null-checked, so sides that never started are skipped.
        stopWave(true);
        stopWave(false);
    }

    private void stopWave(boolean isLeft) {
        if (isLeft && leftWave != null) {
            leftWave.stop();
            particleView.removeParticleSystem(leftWave);
        }
        if (!isLeft && rightWave != null) {
            rightWave.stop();
            particleView.removeParticleSystem(rightWave);
        }
    }

    private ParticleSystem<CircleParticle> createWave(boolean isLeft) {
        ParticleSystem<CircleParticle> wave;
        Rect rect = isLeft ? leftRect : rightRect;
        wave = particleView.createParticleSystem(CircleParticle.class);
        // Example: rightRect (400,100,560,260) gives position (480,180) and start_radius 80. The
        // group spawn of 2 and pps of 2.2 differ from the match screen's single ring at 0.75.
        wave.setFps(60).getEmitter()
                .setConfig(buildWaveConfig())
                .setGroupSpawn(2, true)
                .setPosition(rect.centerX(), rect.centerY())
                .setPps(2.2f)
                .setParam("start_radius", rect.width() / 2);
        return wave;
    }

    /**
     * Same colours, alpha and speed as the match screen's wave, but lifetime 2000 instead of 3000.
     * It reads waveSpeed, which startWave loads first.
     */
    private ParticleConfig buildWaveConfig() {
        EditableParticleConfig config = ParticleConfig.create();
        config.red.setValues(1, 1f);
        config.green.setValues(1, 1f);
        config.blue.setValues(1, 1f);
        config.alpha.setValues(0.4f, 0);
        config.speed.setValues(waveSpeed * 2, waveSpeed);
        config.lifetime.setValues(2000f);
        return config;
    }

    @SuppressWarnings("SameParameterValue")
    private void finishCall(long delay) {
        // Setting FINISH first means a later onDestroy sends no ChatOperateEndRequest.
        state = CallState.FINISH;

        timeRecord.set(false);

        // Example: a timeBase of 0 (timer never started) gives 0. A timeBase of 10000 with
        // elapsedRealtime at 75000 gives 65000, formatted from 65 seconds.
        long voiceTime = (timeBase.get() <= 0)
                ? 0
                : SystemClock.elapsedRealtime() - timeBase.get();
        // Only friend calls post the duration text to the peer's chat; random matches just finish.
        if (isFriendCall) {
            String voiceDurationFormat = DateUtils2.formatDuration(voiceTime / 1000);
            String voiceDuration = String.format(activityView.getAlertHelper().getString(R.string.voiceCallDuration), voiceDurationFormat);
            ChatHelper.sendTextMessage(userId, voiceDuration, 5, callOut);
        }

        activityView.getAlertHelper().finish();
    }

    /**
     * Returns true when the engine reports no channel (null) or one equal to roomKey. A different
     * name means a callback belongs to an earlier channel, and the result is false.
     */
    final boolean isSameChannel() {
        String currentChannel = AudioLiveChannel.getInstance().getEngineService().getChannelInfo().channel;
        if (currentChannel != null && !currentChannel.equals(roomKey)) {
            ILogger.getLogger("READ").warn("not same channel,probably last command call back"
                    + "\ncurrent: " + roomKey + " | last: " + currentChannel);
            return false;
        }
        return true;
    }

    private void restartRandomMatch() {
        // FINISH is set before the fragment swap, so a later onDestroy sends no end request; the
        // page is replaced by RandomMatchFragment under the tag random_match.
        state = CallState.FINISH;
        containerVM.replaceWith(RandomMatchFragment.class, "random_match", null, false);
    }

    @Subscribe(sticky = true)
    public void onCommonLikesEvent(CompareLikesEvent event) {
        // Being sticky, an event posted before registration is still delivered. The sticky copy is
        // removed at once, even when the room key differs and the event is dropped, so it is not
        // delivered again.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getValue().getRoomkey().equals(roomKey)) {
            commonLikes.set(event.getValue().getCompareResult());
        }
    }

    public void toggleMute() {
        // The handsFree flag and speakerphone always change together.
        if (handsFree.get()) {
            handsFree.set(false);
            AudioLiveChannel.getInstance().setSpeakerphone(false);
        } else {
            handsFree.set(true);
            AudioLiveChannel.getInstance().setSpeakerphone(true);
        }
    }

    enum CallState {
        WAIT_TO_JOIN_CHANNEL,
        WAIT_TO_CONFIRM_SUCCESS,
        WAIT_TO_CONFIRM_FAILED,
        IN_VOICE,
        WAIT_TO_LEAVE_CHANNEL_FINISH,
        WAIT_TO_LEAVE_CHANNEL_CHANGE,
        FINISH
    }

    final void sendRoomHeartbeat() {
        ImController.getInstance().sendRequest(new ChatRoomHeartRequest().buildRequest(new Object[]{roomKey}), null);
    }

    /**
     * starts a timer ticking every 5 seconds
     */
    final void startTimeoutTimer() {
        // A zero initial delay makes the first tick fire immediately. Ticks arrive on Rx's
        // computation scheduler because there is no observeOn. takeWhile ends the stream the first
        // time InVoiceCheckFunc returns false. The subscription is kept so cancelTimer can stop
        // it.
        timerSubscription = Observable
                .interval(0L, 5000L, TimeUnit.MILLISECONDS)
                .takeWhile(new InVoiceCheckFunc(this))
                .subscribe(new HeartbeatTickAction(this));
    }

    private void cancelTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @SuppressWarnings("WeakerAccess")
    final void leaveChannel() {
        // Both leave paths set their WAIT_TO_LEAVE state before leaving, so handleLeaveChannel can
        // tell later whether to finish or to restart matching.
        state = CallState.WAIT_TO_LEAVE_CHANNEL_FINISH;
        AudioLiveChannel.getInstance().leaveChannel();
    }

    private void changeChannel() {
        state = CallState.WAIT_TO_LEAVE_CHANNEL_CHANGE;
        AudioLiveChannel.getInstance().leaveChannel();
    }

    final void handleLeaveChannel() {
        // Also reached from onAgoraError when a leave is rejected. In any other state, IN_VOICE
        // for example, it only logs.
        switch (state) {
            case WAIT_TO_LEAVE_CHANNEL_FINISH:
                finishCall(0);
                break;
            case WAIT_TO_LEAVE_CHANNEL_CHANGE:
                restartRandomMatch();
                break;
            default:
                ILogger.getLogger("READ")
                        .warn("on leave channel no operation, status: " + state.name());
        }
    }


    private void sendJoinMessage() {
        // AgoraKeyCallback receives the reply to the key request for roomKey.
        state = CallState.WAIT_TO_JOIN_CHANNEL;
        ImController.getInstance()
                .sendRequest(new AgoraKeyRequest().buildRequest(new Object[]{roomKey}), new AgoraKeyCallback(this));
    }

    final void joinAgoraChannel(String agoraKey) {
        AudioLiveChannel.getInstance().setAgoraKey(agoraKey);
        // The channel name is roomKey and the uid is the own id, which is exactly what
        // onChannelJoined checks. Any channel still joined is left before the new join.
        AudioLiveChannel.getInstance().setChannelInfo(roomKey, uid);
        AudioLiveChannel.getInstance().leaveChannelIfJoined();
        AudioLiveChannel.getInstance().joinChannel(false);
    }

    // invoked when join success, tell server
    private void sendConfirmSuccess() {
        // Moving off WAIT_TO_JOIN_CHANNEL means a second onChannelJoined for the same channel is
        // logged rather than confirmed twice.
        state = CallState.WAIT_TO_CONFIRM_SUCCESS;
        ImController.getInstance().sendRequest(new ChatEstablishSuccessRequest().buildRequest(new Object[]{roomKey})
                , new JoinChannelCallback(this));
    }

    @SuppressWarnings("WeakerAccess")
    final void onJoinFailed() {
        state = CallState.WAIT_TO_CONFIRM_FAILED;
        ImController.getInstance()
                .sendRequest(new ChatEstablishFailRequest().buildRequest(new Object[]{roomKey}), null);
        if (isFriendCall) {
            finishCall(0);
        } else {
            restartRandomMatch();
        }
    }

    @Override
    public void onChannelJoined(String channel, int uid, int elapsed) {
        super.onChannelJoined(channel, uid, elapsed);
        // The uid parameter shadows the field, hence this.uid. A join that arrives after state has
        // moved on, FINISH for example, is only logged.
        if (channel.equals(roomKey)
                && uid == this.uid
                && state == CallState.WAIT_TO_JOIN_CHANNEL) {
            sendConfirmSuccess();
        } else {
            ILogger.getLogger("READ").warn(String.format(Locale.getDefault()
                    , "cant establish voice success,channel: %s | uid: %d | voiceStatus: %s  mismatch"
                    , channel, uid, state.name()));
        }
    }

    final void onAgoraError(int errorCode) {
        // Codes 17, 102 and 110 are handled as a failed join. Code 18 still runs
        // handleLeaveChannel, so a pending finish or change completes. All other codes are
        // ignored.
        switch (errorCode) {
            case 17:
            case 102:
            case 110:
                ILogger.getLogger("READ").warn("join channel error");
                onJoinFailed();
                break;
            case 18:
                ILogger.getLogger("READ").warn("leave channel rejected");
                handleLeaveChannel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChannelLeft(IRtcEngineEventHandler.RtcStats stats) {
        super.onChannelLeft(stats);
        // Moves handling to the main thread through Observable.just and observeOn before
        // ChannelTickAction runs.
        Observable.just(Integer.valueOf(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChannelTickAction(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRemoteFinishCall(ChatOperateEndEvent event) {
        // Sticky delivery applies an end posted before this page registered; onDestroy removes the
        // sticky copies so a later call does not see them.
        if (event.getValue().getRoomKey().equals(roomKey)) {
            if (isFriendCall) {
                ToastUtils.showShortRes(R.string.callBeFinished);
                leaveChannel();
            } else {
                onRemainingTimes(event.getValue().getRemainMatchTimes());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRemoteChangeCall(ChatOperateChangeEvent event) {
        if (event.getValue().getRoomKey().equals(roomKey)) {
            onRemainingTimes(event.getValue().getRemainMatchTimes());
        }
    }

    private void onRemainingTimes(int times) {
        // Example: 0 remaining times leaves and finishes the page. Any value of 1 or more changes
        // partner by leaving with WAIT_TO_LEAVE_CHANNEL_CHANGE.
        if (times <= 0) {
            ToastUtils.showShortRes(R.string.callBeChangedGuest);
            leaveChannel();
        } else {
            ToastUtils.showShortRes(R.string.callBeChanged);
            changeChannel();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        // Carries the error code to ChannelStateAction on the main thread.
        Observable.just(errorCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChannelStateAction(this));
    }

    @Override
    public void onDestroy() {
        stopWaves();
        // The handler is removed before the leave, so callbacks from this leave do not reach the
        // destroyed presenter.
        AudioLiveChannel.getInstance().event().removeHandler(this);
        AudioLiveChannel.getInstance().leaveChannelIfJoined();
        AudioLiveChannel.getInstance().release();
        cancelTimer();
        // Clears leftover sticky end and change events so the next call page does not act on them.
        EventBus.getDefault().removeStickyEvent(ChatOperateEndEvent.class);
        EventBus.getDefault().removeStickyEvent(ChatOperateChangeEvent.class);
        EventBus.getDefault().unregister(this);

        // Removes the room key stored by BaseMatchWave.onCallEstablish.
        PendingActionStore.pendingData.remove("current_room_key");
        // state is read here before the final reset. WAIT_TO_JOIN_CHANNEL leaves the channel, and
        // IN_VOICE sends ChatOperateEndRequest so the server ends the call. Any other state,
        // FINISH or a waiting state, sends nothing.
        if (state == CallState.WAIT_TO_JOIN_CHANNEL) {
            state = CallState.FINISH;
            AudioLiveChannel.getInstance().leaveChannelIfJoined();
        } else if (state == CallState.IN_VOICE) {
            ImController
                    .getInstance()
                    .sendRequest(new ChatOperateEndRequest().buildRequest(new Object[]{roomKey}), null);
        }
        state = CallState.FINISH;
    }

    @Subscribe
    public void onNotifyEvent(NotifyEvent notify) {
        // Only networkWrong follows network events. Other notifications are ignored.
        if (notify.getValue() == ServiceEvent.NETWORK_DISCONNECT) {
            networkWrong.set(true);
        } else if (notify.getValue() == ServiceEvent.NETWORK_RESUME) {
            networkWrong.set(false);
        }
    }
}
