/*
 * Reacts app-wide to EventBus events and service notifications: it settles a pending phone-binding
 * action, handles incoming friend call invites with their cancel and timeout events, refuses stray
 * call-establish events, and reacts to network-resume and kicked-off notices. An invite that
 * arrives in the background is parked in PendingActionStore under OPTION_CALL_INVITE_KEY as an
 * action plus the invite event. The cancel and timeout handlers clear that pair only when the
 * incoming event matches the parked invite. A new invite is refused at once while one is parked or
 * while VoiceChatActivity is on the stack.
 */
package com.melrovo.peace.global;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.VoiceChatActivity;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.interfaces.ResultCallback;
import com.dalvatra.lib.log.ILogger;

import app.callback.Completable;
import app.callback.ExtendedCallback;
import app.common.enums.ServiceEvent;
import app.common.event.ChatEstablishEvent;
import app.common.event.FriendChatCancelEvent;
import app.common.event.FriendChatInviteEvent;
import app.common.event.FriendChatInviteTimeoutEvent;
import app.common.event.StatusEvent;
import app.feature.ChatHelper;
import app.feature.InviteNotifier;
import app.im.requests.ChatEstablishFailRequest;
import app.match.call.FriendCallPresenter;
import app.ui.hint.KickedOffHintViewModel;
import app.ui.dialog.ViewModelDialog;
import app.fragment.FragmentApplication;
import app.notify.event.NotifyEvent;
import app.service.UniversalService;

import java.util.List;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppEventHandler implements ResultCallback {


    /**
     * Key of an action waiting in pendingActions until a StatusEvent reports the binding outcome.
     */
    public static final String BIND_PHONE_SUCCESS_KEY = "bind_phone_success";

    /**
     * A value of 1 takes the waiting action out and runs it with a null argument; 0 discards it;
     * any other value leaves it in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(StatusEvent event) {
        if (event.getValue() == 1) {
            Action1 action = PendingActionStore.pendingActions.remove(BIND_PHONE_SUCCESS_KEY);
            // The top activity serves only as a check: when none exists, the removed action is
            // dropped without running.
            FragmentActivity activity = (FragmentActivity) ActivityUtils.getTopActivity();
            if (action != null && activity != null) {
                action.call(null);
            }
        } else if (event.getValue() == 0) {
            PendingActionStore.pendingActions.remove(BIND_PHONE_SUCCESS_KEY);
        }
    }


    private void handleCancelInvite(FriendChatCancelEvent msg) {
        // Both entries are read before the match check and are removed only when the cancel
        // matches the stored invite.
        Action1 action = PendingActionStore.pendingActions.get(PendingActionStore.OPTION_CALL_INVITE_KEY);
        FriendChatInviteEvent inviteEvent = (FriendChatInviteEvent) PendingActionStore.pendingData.get(PendingActionStore.OPTION_CALL_INVITE_KEY);
        if (action != null && inviteEvent != null) {

            ILogger.getLogger("READ").info("have posted chat invite," + "invite key: " + inviteEvent.getValue().getUniqueKey() + " | " + "current key: " + msg.getValue().getUniqueKey());

            // A cancel counts only if both the caller's user id and the unique key equal those of
            // the parked invite; a cancel for any other invite leaves the parked one untouched.
            if ((inviteEvent.getValue().getUserId() == msg.getValue().getUserId()) && (inviteEvent.getValue().getUniqueKey()
                                                                                             .equals(msg.getValue()
                                                                                                        .getUniqueKey()))) {

                PendingActionStore.pendingActions.remove(PendingActionStore.OPTION_CALL_INVITE_KEY);
                PendingActionStore.pendingData.remove(PendingActionStore.OPTION_CALL_INVITE_KEY);
                // Clearing the sticky copy stops subscribers registered later from receiving this
                // cancel again.
                EventBus.getDefault().removeStickyEvent(FriendChatCancelEvent.class);
                InviteNotifier.INSTANCE.cancel();
                // The result message is stamped with the cancel's own timestamp rather than the
                // local clock.
                long timeStamp = msg.getValue().getTimestamp();
                ChatHelper.sendResMessageAt(msg.getValue().getUserId(), R.string.remoteCancel,
                                            2, false, timeStamp, false);
            }
        }
    }

    private void handleInviteTimeout(FriendChatInviteTimeoutEvent msg) {
        Action1 action = PendingActionStore.pendingActions.get(PendingActionStore.OPTION_CALL_INVITE_KEY);
        FriendChatInviteEvent inviteEvent = (FriendChatInviteEvent) PendingActionStore.pendingData.get(PendingActionStore.OPTION_CALL_INVITE_KEY);
        if (action != null && inviteEvent != null) {
            ILogger.getLogger("READ").info("have posted chat invite," + "invite key: " + inviteEvent.getValue().getUniqueKey() + " | " + "current key: " + msg.getValue().getUniqueKey());

            // Unlike a cancel, a timeout is matched on the unique key alone.
            if (inviteEvent.getValue().getUniqueKey()
                           .equals(msg.getValue()
                                      .getUniqueKey())) {

                PendingActionStore.pendingActions.remove(PendingActionStore.OPTION_CALL_INVITE_KEY);
                PendingActionStore.pendingData.remove(PendingActionStore.OPTION_CALL_INVITE_KEY);
                EventBus.getDefault().removeStickyEvent(FriendChatInviteTimeoutEvent.class);

                InviteNotifier.INSTANCE.cancel();
                // The user id comes from the parked invite and the time from the local clock; the
                // timeout event's own user id and timestamp are not read.
                ChatHelper.sendResMessageAt(inviteEvent.getValue().getUserId(), R.string.remoteCancel,
                                            2, false, System.currentTimeMillis(), false);
            }
        }

    }

    /**
     * Priority -10 makes EventBus deliver this after higher-priority subscribers on the same
     * delivery thread, so any of them can mark the event canceled first.
     */
    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onInviteTimeout(FriendChatInviteTimeoutEvent msg) {
        if (msg.isCanceled()) {
            return;
        }

        ILogger.getLogger("READ").debug("not in call in fragment,receive chat invite time out event");
        handleInviteTimeout(msg);
    }

    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onChatInviteCancelEvent(FriendChatCancelEvent msg) {
        if (msg.isCanceled())
            return;



        ILogger.getLogger("READ").debug("not in call in fragment,receive chat invite cancel event");
        handleCancelInvite(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatInviteEvent(FriendChatInviteEvent msg) {
        long uid = msg.getValue().getUserId();
        String key = msg.getValue().getUniqueKey();
        // A VoiceChatActivity anywhere on the stack means a call is running, so the invite is
        // declined back to its sender with its own user id and key.
        if (ActivityUtils.isActivityExistsInStack(VoiceChatActivity.class)) {
            ILogger.getLogger("READ").warn("already in call,busy to refuse");
            FriendCallPresenter.sendCancelInvite(uid, key);
            return;
        }

        // Only invites parked in the background sit in pendingData; one handled in the foreground
        // is not stored and so does not block the next invite.
        FriendChatInviteEvent msg1 = (FriendChatInviteEvent) PendingActionStore.pendingData.get(PendingActionStore.OPTION_CALL_INVITE_KEY);
        if (msg1 != null) {
            ILogger.getLogger("READ").warn("suspend a previous invite call,busy to refuse");
            FriendCallPresenter.sendCancelInvite(uid, key);
            return;
        }
        // The notifier fires before the foreground check, so both branches get it.
        InviteNotifier.INSTANCE.notifyInvite(msg);

        Action1<FriendChatInviteEvent> action = createInviteAction();
        MApplication fragmentApplication = (MApplication) FragmentApplication.getInstance();
        // In the foreground the action runs now; otherwise action and invite are stored as a pair,
        // and the cancel and timeout handlers need both.
        if (fragmentApplication.isForeground()) {
            action.call(msg);
        } else {
            // kept until the app comes back to the foreground
            PendingActionStore.pendingActions.put(PendingActionStore.OPTION_CALL_INVITE_KEY, action);
            PendingActionStore.pendingData.put(PendingActionStore.OPTION_CALL_INVITE_KEY, msg);
        }
    }


    /**
     * An establish event that no higher-priority subscriber marked canceled is answered with a
     * fail request for its room key. The reply is ignored.
     */
    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onCallEstablish(ChatEstablishEvent msg) {
        if (msg.getCancel())
            return;

        ILogger.getLogger("READ").warn("not in voice match but receive call establish,refuse : " + msg.getValue().getRoomKey());
        ImController.getInstance().sendRequest(new ChatEstablishFailRequest().buildRequest(new Object[]{msg.getValue().getRoomKey()}),
                                               null);
    }




    /**
     * Each call builds a new InviteEventHandler holding this instance, so parked actions are never
     * shared between invites.
     */
    private Action1<FriendChatInviteEvent> createInviteAction() {
        return new InviteEventHandler(this);
    }

    @Override
    public void onResult(NotifyEvent notify) {
        ServiceEvent event = (ServiceEvent) notify.getPayload();
        // Only NETWORK_RESUME and KICKED_OFF are handled; every other ServiceEvent falls to
        // default and does nothing.
        switch (event) {
            case NETWORK_RESUME:
                MApplication fragmentApplication = (MApplication) FragmentApplication.getInstance();
                if (fragmentApplication.isForeground()) {
                    // The config reload starts only in the foreground; a resume while in the
                    // background starts nothing here.
                    UniversalService.startAction(fragmentApplication, "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG");
                }
                break;
            case KICKED_OFF:
                // With HomePageActivity on the stack, the kick is handled now: status is reset,
                // call screens are completed, then the hint dialog is shown. Without it, only
                // status 13 is recorded on AccountManager.
                if (isHomePageOpen()) {
                    AccountManager.instance.resetStatus();
                    finishCallActivities();
                    showKickedOffFragment();
                } else {
                    AccountManager.instance.setStatus(13);
                }
                break;
            default:
                break;
        }
    }

    private boolean isHomePageOpen() {
        return ActivityUtils.isActivityExistsInStack(HomePageActivity.class);
    }

    /**
     * Each activity implementing ExtendedCallback or Completable gets onComplete once;
     * ExtendedCallback is tested first, so an activity implementing both takes that branch.
     */
    private void finishCallActivities() {
        List<Activity> activities = ActivityUtils.getActivityList();
        for (Activity activity : activities) {
            if (activity instanceof ExtendedCallback) {
                ((ExtendedCallback) activity).onComplete();
            } else if (activity instanceof Completable) {
                ((Completable) activity).onComplete();
            }
        }
    }

    private void showKickedOffFragment() {
        List<Activity> activities = ActivityUtils.getActivityList();
        // show the dialog on the topmost activity that is not an ExtendedCallback (the list holds the top first)
        for (Activity activity : activities) {
            // ExtendedCallback activities, the ones just told to complete, are skipped; at most
            // one dialog is shown, tagged kicked_off.
            if (!(activity instanceof ExtendedCallback)) {
                ViewModelDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), KickedOffHintViewModel.class, "kicked_off");
                break;
            }
        }
    }
}
