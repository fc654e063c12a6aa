package app.match.call;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dalvatra.lib.util.ToastUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.particle.ParticleSystemView;

import app.common.event.FriendChatCancelEvent;
import app.common.event.FriendChatInviteTimeoutEvent;
import app.common.event.FriendChatRefuseEvent;
import app.feature.ChatHelper;
import app.feature.InviteNotifier;
import app.im.requests.FriendChatAcceptRequest;
import app.im.requests.FriendChatCancelRequest;
import app.im.requests.FriendChatInviteRequest;
import app.im.requests.FriendChatRefuseRequest;
import app.ui.fragment.FriendCallFragment;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the friend call pages (friend_match). Calling out, it invites the friend and waits;
 * calling in, it rings until the user accepts or refuses. An established call goes on to
 * FriendCallFragment; a cancel, refusal or timeout ends the page.
 */
public class FriendCallPresenter extends BaseMatchWave {

    /**
     * chat message sub type of call state messages
     */
    private static final int SUB_TYPE_CALL = 2;

    public final ObservableBoolean clickable = new ObservableBoolean(true);
    public final ObservableBoolean isCallOut = new ObservableBoolean();
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<String> headerThumb = new ObservableField<>();

    UserBasic userBasic;
    String uniqueKey;
    private long inviteTime;
    private long receiveInviteTime;

    public FriendCallPresenter(ParticleSystemView particleView, DestroyAwareDialog activityView,
                               FragmentHost fragmentView, boolean callOut) {
        super(particleView, activityView, fragmentView);
        isCallOut.set(callOut);
    }

    public void setUserBasic(UserBasic userBasic) {
        this.userBasic = userBasic;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setReceiveInviteTime(long receiveInviteTime) {
        this.receiveInviteTime = receiveInviteTime;
    }

    @Override
    public int getLayoutId() {
        return 46;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The page keeps its presenter across view recreation; the invite is sent only once.
        if (state == null) {
            if (userBasic.isComplete()) {
                showProfile();
            } else {
                UserBasic.getByHttp(userBasic.getUserId(), new UserLoadCallback(this));
            }
            if (isCallOut.get()) {
                state = MatchState.PRE_MATCH;
                ImController.getInstance().sendRequest(new FriendChatInviteRequest()
                        .buildRequest(userBasic.getUserId()), new FriendInviteCallback(this));
            } else {
                ILogger.getLogger("READ").info("friend call in, invite time: " + inviteTime
                        + " | receive time: " + receiveInviteTime);
                state = MatchState.IN_MATCH;
            }
        }
    }

    @Override
    public void onDestroy() {
        // A page closed while still calling out withdraws its invite.
        if (isCallOut.get() && state == MatchState.IN_MATCH) {
            state = MatchState.CANCEL_MATCH;
            sendCancelInvite(userBasic.getUserId(), uniqueKey);
        }
        super.onDestroy();
    }

    final void showProfile() {
        nickname.set(userBasic.getNickName());
        headerThumb.set(userBasic.getHeaderThumb());
    }

    /**
     * the invite went out: waits for the friend's answer
     */
    final void onInviteSent(String key) {
        if (state != MatchState.PRE_MATCH) {
            return;
        }
        uniqueKey = key;
        state = MatchState.IN_MATCH;
    }

    final void onInviteFailed() {
        if (state != MatchState.PRE_MATCH) {
            return;
        }
        state = MatchState.CANCEL_MATCH;
        ToastUtils.showShortRes(R.string.network_not_fine);
        finishDelayed(0);
    }

    @Override
    boolean isCurrentMatch(long chatUserId, String roomKey) {
        return state == MatchState.IN_MATCH && chatUserId == userBasic.getUserId();
    }

    @Override
    void onMatchSuccess(long chatUserId, String roomKey) {
        state = MatchState.MATCH_SUCCESS;
        InviteNotifier.INSTANCE.cancel();
        Bundle bundle = new Bundle();
        bundle.putLong(FriendCallFragment.KEY_USER_ID, chatUserId);
        bundle.putString(FriendCallFragment.KEY_ROOM_KEY, roomKey);
        bundle.putSerializable(FriendCallFragment.KEY_USER_BASIC, userBasic);
        bundle.putString(FriendCallFragment.KEY_UNIQUE_ID, uniqueKey);
        bundle.putBoolean(FriendCallFragment.KEY_IS_CALL_OUT, isCallOut.get());
        containerVM.replaceWith(FriendCallFragment.class, FriendCallFragment.KEY_FRIEND_CALL, bundle, false);
    }

    /**
     * the caller gives up
     */
    public void cancelCall() {
        if (state != MatchState.PRE_MATCH && state != MatchState.IN_MATCH) {
            return;
        }
        state = MatchState.CANCEL_MATCH;
        clickable.set(false);
        if (uniqueKey != null) {
            sendCancelInvite(userBasic.getUserId(), uniqueKey);
        }
        ChatHelper.sendResMessage(userBasic.getUserId(), R.string.cancel, SUB_TYPE_CALL, true);
        finishDelayed(0);
    }

    /**
     * the called friend refuses
     */
    public void refuseCall() {
        if (state != MatchState.IN_MATCH) {
            return;
        }
        state = MatchState.CANCEL_MATCH;
        clickable.set(false);
        InviteNotifier.INSTANCE.cancel();
        rejectCall(userBasic.getUserId(), uniqueKey);
        ChatHelper.sendResMessage(userBasic.getUserId(), R.string.reject, SUB_TYPE_CALL, false);
        finishDelayed(0);
    }

    /**
     * the called friend accepts: the call is established by the server
     */
    public void acceptCall() {
        if (state != MatchState.IN_MATCH) {
            return;
        }
        clickable.set(false);
        InviteNotifier.INSTANCE.cancel();
        ImController.getInstance().sendRequest(new FriendChatAcceptRequest()
                .buildRequest(userBasic.getUserId(), uniqueKey), null);
    }

    @Override
    public void onMatchFinished() {
        if (isCallOut.get()) {
            cancelCall();
        } else {
            refuseCall();
        }
    }

    private boolean isThisInvite(long userId, String key) {
        return userId == userBasic.getUserId() && key != null && key.equals(uniqueKey);
    }

    /**
     * The caller withdrew the invite this page rings for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10, sticky = true)
    public void onChatInviteCancelEvent(FriendChatCancelEvent event) {
        if (isCallOut.get() || !isThisInvite(event.getValue().getUserId(), event.getValue().getUniqueKey())) {
            return;
        }
        event.setCanceled(true);
        EventBus.getDefault().removeStickyEvent(FriendChatCancelEvent.class);
        if (state != MatchState.IN_MATCH) {
            return;
        }
        state = MatchState.CANCEL_MATCH;
        clickable.set(false);
        InviteNotifier.INSTANCE.cancel();
        ChatHelper.sendResMessageAt(event.getValue().getUserId(), R.string.remoteCancel,
                SUB_TYPE_CALL, false, event.getValue().getTimestamp(), true);
        finishDelayed(0);
    }

    /**
     * The called friend refused this page's invite.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteRefused(FriendChatRefuseEvent event) {
        if (!isCallOut.get() || !isThisInvite(event.getValue().getUserId(), event.getValue().getUniqueKey())
                || state != MatchState.IN_MATCH) {
            return;
        }
        state = MatchState.CANCEL_MATCH;
        clickable.set(false);
        ToastUtils.showShortRes(R.string.remoteRefuse);
        ChatHelper.sendResMessage(userBasic.getUserId(), R.string.reject, SUB_TYPE_CALL, true);
        finishDelayed(0);
    }

    /**
     * Nobody answered in time, on either side.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onInviteTimeout(FriendChatInviteTimeoutEvent event) {
        if (event.getValue().getUniqueKey() == null || !event.getValue().getUniqueKey().equals(uniqueKey)) {
            return;
        }
        event.setCanceled(true);
        EventBus.getDefault().removeStickyEvent(FriendChatInviteTimeoutEvent.class);
        if (state != MatchState.IN_MATCH) {
            return;
        }
        state = MatchState.CANCEL_MATCH;
        clickable.set(false);
        if (isCallOut.get()) {
            ChatHelper.sendResMessage(userBasic.getUserId(), R.string.cancel, SUB_TYPE_CALL, true);
        } else {
            InviteNotifier.INSTANCE.cancel();
            ChatHelper.sendResMessage(userBasic.getUserId(), R.string.remoteCancel, SUB_TYPE_CALL, false);
        }
        finishDelayed(0);
    }

    /**
     * refuse an invite (500/103)
     */
    public static void rejectCall(long userId, String uniqueKey) {
        ImController.getInstance().sendRequest(new FriendChatRefuseRequest()
                .buildRequest(userId, uniqueKey, FriendChatRefuseRequest.REFUSE_REASON_1), null);
    }

    /**
     * withdraw an invite, or refuse one while busy (500/101)
     */
    public static void sendCancelInvite(long userId, String uniqueKey) {
        ImController.getInstance().sendRequest(new FriendChatCancelRequest()
                .buildRequest(userId, uniqueKey), null);
    }
}
