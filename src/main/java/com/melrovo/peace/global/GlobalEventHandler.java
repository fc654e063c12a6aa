/*
 * Routes app-wide events on the main thread: phone-binding results, incoming friend call invites
 * with their cancel, timeout and establish events, and kick-off or network-resume notices
 * delivered through onResult. Invites and the bind-phone follow-up are parked in
 * PendingCallStore's two static maps under shared keys, and later events remove them from there.
 * An invite that arrives while a call screen is open, or while another invite is still parked, is
 * rejected as busy. A kick-off first lets stack activities complete and then shows a hint dialog
 * on one that isn't an ExtendedCallback.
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

import app.fragment.FragmentApplication;
import app.notify.event.NotifyEvent;
import app.service.UniversalService;
import app.callback.ExtendedCallback;
import app.callback.Completable;
import app.feature.InviteNotifier;
import app.feature.ChatHelper;
import app.common.enums.ServiceEvent;
import app.match.call.FriendCallPresenter;
import app.ui.hint.KickedOffHintViewModel;
import app.im.requests.ChatEstablishFailRequest;
import app.common.event.ChatEstablishEvent;
import app.common.event.FriendChatCancelEvent;
import app.common.event.FriendChatInviteEvent;
import app.common.event.FriendChatInviteTimeoutEvent;
import app.common.event.StatusEvent;
import app.ui.dialog.ViewModelDialog;

import rx.functions.Action1;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一些全局的事件处理
 */
public class GlobalEventHandler implements ResultCallback {
    /**
     * Key under which a follow-up action waits in PendingCallStore.callbacks until a StatusEvent
     * reports the phone binding result.
     */
    public static final String bindPhoneSuccessKey = "bind_phone_success";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(StatusEvent event) {
        // A value of 1 runs the parked action, 0 discards it, and any other value leaves it in
        // place. The action is removed before the top-activity check, so it runs at most once and
        // is dropped when no activity is on top.
        if (event.getValue().intValue() == 1) {
            Action1<?> callback = PendingCallStore.callbacks.remove(bindPhoneSuccessKey);
            FragmentActivity resumeActivity = (FragmentActivity) ActivityUtils.getTopActivity();
            if (callback != null && resumeActivity != null) {
                // The parked action receives null as its argument.
                callback.call(null);
            }
        } else if (event.getValue().intValue() == 0) {
            PendingCallStore.callbacks.remove(bindPhoneSuccessKey);
        }

    }

    /**
     * 已在通话中或已有挂起的邀请时, 占线拒绝.
     * 否则通知邀请, 在前台时直接处理, 不在前台时挂起等待处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatInviteEvent(FriendChatInviteEvent event) {
        long id = event.getValue().getUserId();
        String key = event.getValue().getUniqueKey();

        // Checked first: an open call screen makes every new invite a busy rejection, whatever is
        // parked.
        if (ActivityUtils.isActivityExistsInStack(VoiceChatActivity.class)) {
            //已经在通话中
            ILogger.getLogger("READ").warn("already in call,busy to refuse");
            FriendCallPresenter.rejectCall(id, key);
            return;
        }

        // A parked invite holds this key until onChatInviteCancelEvent or onInviteTimeout removes
        // it, so a second caller is rejected while the first is still unanswered.
        if (PendingCallStore.pendingValues.get(PendingCallStore.optionCallInviteKey) != null) {
            //有过来聊天, 但还没点开之前的消息
            ILogger.getLogger("READ").warn("suspend a previous invite call,busy to refuse");
            FriendCallPresenter.rejectCall(id, key);
            return;
        }

        // The notification is posted before the foreground check, so it appears in both branches.
        InviteNotifier.INSTANCE.notifyInvite(event);
        Action1<FriendChatInviteEvent> conveyor = createInviteCallback();

        // In the foreground the invite is handled at once; otherwise the handler and the event are
        // stored together under the same key, which is what the busy check above then sees.
        boolean isV = ((MApplication) FragmentApplication.getInstance()).isForeground();
        if (isV) {
            conveyor.call(event);
        } else {
            PendingCallStore.callbacks.put(PendingCallStore.optionCallInviteKey, conveyor);
            PendingCallStore.pendingValues.put(PendingCallStore.optionCallInviteKey, event);
        }
    }

    @Override
    public void onResult(NotifyEvent handlerProvider) {
        // The payload is cast straight to ServiceEvent; values other than the two cases below do
        // nothing.
        switch ((ServiceEvent) handlerProvider.getPayload()) {
            case KICKED_OFF:
                // The session is torn down and the dialog shown only with the home page in the
                // stack; otherwise just the login state is updated.
                if (isHomePageInStack()) {
                    // 在首页, 已登陆
                    LoginManager.instance.resetState();
                    // Runs before the dialog so the activities being completed are already
                    // notified when a host for the dialog is chosen.
                    closeActivitiesOnKickOff();

                    showKickedOffDialog();
                } else {
                    LoginManager.instance.setState(13);
                }
                break;
            case NETWORK_RESUME:
                MApplication app = (MApplication) FragmentApplication.getInstance();
                // Config is reloaded only while the app is in the foreground.
                if (app.isForeground()) {
                    UniversalService.startAction(app, "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG");
                }
                break;
            default:
        }
    }

    private boolean isHomePageInStack() {
        return ActivityUtils.isActivityExistsInStack(HomePageActivity.class);
    }

    private void showKickedOffDialog() {
        List<Activity> activityList = ActivityUtils.getActivityList();
        // 需要找到一个可以显示dialog的activity
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (!(activity instanceof ExtendedCallback)) {
                ViewModelDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), KickedOffHintViewModel.class, "kicked_off");
                break;
            }
        }
    }

    /**
     * 发现被踢了, 通知栈中相关的activity
     */
    private void closeActivitiesOnKickOff() {
        for (Activity activity : ActivityUtils.getActivityList()) {
            // An activity that is both a ExtendedCallback and Completable is only finished,
            // never refreshed.
            if (activity instanceof ExtendedCallback) {
                ExtendedCallback eventHandler = (ExtendedCallback) activity;
                eventHandler.onComplete();
            } else if (activity instanceof Completable) {
                //在这里的activity,是需要刷新的
                Completable refreshable = (Completable) activity;
                refreshable.onComplete();
            }
        }
    }

    private Action1<FriendChatInviteEvent> createInviteCallback() {
        return new CallInviteHandler(this);
    }

    /**
     * EventBus delivers to higher priorities first within a thread mode, so at -10 this runs after
     * default-priority subscribers; it acts only when the event isn't marked canceled.
     */
    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onChatInviteCancelEvent(FriendChatCancelEvent event) {
        if (event.isCanceled()) {
            return;
        }
        ILogger.getLogger("READ").debug("not in call in fragment,receive chat invite cancel event");
        cancelChatInvite(event);
    }

    private void cancelChatInvite(FriendChatCancelEvent event) {
        // Both maps are cleared for the invite key before the match check, and the notification is
        // cancelled and the message sent only when the cancel carries the same user id and unique
        // key as the parked invite.
        Action1<?> callback = PendingCallStore.callbacks.remove(PendingCallStore.optionCallInviteKey);
        FriendChatInviteEvent inviteHolder = (FriendChatInviteEvent) PendingCallStore.pendingValues.remove(PendingCallStore.optionCallInviteKey);
        if (callback != null && inviteHolder != null) {
            ILogger.getLogger("READ").info("have posted chat invite,invite key: " + inviteHolder.getValue().getUniqueKey() + " | current key: " + event.getValue().getUniqueKey());
            if (inviteHolder.getValue().getUserId() == event.getValue().getUserId()
                    && inviteHolder.getValue().getUniqueKey().equals(event.getValue().getUniqueKey())) {
                // Dropping the sticky event keeps it from being delivered again to subscribers
                // that register later.
                EventBus.getDefault().removeStickyEvent(FriendChatCancelEvent.class);
                InviteNotifier.INSTANCE.cancel();

                long currentMills = event.getValue().getTimestamp();
                // The cancel message is dated with the event's own timestamp.
                ChatHelper.sendResMessageAt(event.getValue().getUserId(), R.string.remoteCancel, 2, false, currentMills, false);
            }
        }
    }

    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onCallEstablish(ChatEstablishEvent event) {
        if (event.getCancel()) {
            return;
        }
        ILogger.getLogger("READ").warn("not in voice match but receive call establish,refuse : " + event.getValue().getRoomKey());

        ChatEstablishFailRequest request = new ChatEstablishFailRequest();
        // Refuses the established room by sending a failure request carrying its room key; no
        // response callback is passed.
        ImController.getInstance().sendRequest(request.buildRequest(new Object[]{event.getValue().getRoomKey()}), null);

    }

    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onInviteTimeout(FriendChatInviteTimeoutEvent event) {
        if (event.isCanceled()) {
            return;
        }
        ILogger.getLogger("READ").debug("not in call in fragment,receive chat invite time out event");
        cancelInviteTimeout(event);
    }

    /**
     * Unlike cancelChatInvite, a match needs only the unique key, and the message uses the parked
     * invite's user id and the current clock time.
     */
    private void cancelInviteTimeout(FriendChatInviteTimeoutEvent event) {
        Action1<?> callback = PendingCallStore.callbacks.remove(PendingCallStore.optionCallInviteKey);
        FriendChatInviteEvent inviteHolder = (FriendChatInviteEvent) PendingCallStore.pendingValues.remove(PendingCallStore.optionCallInviteKey);
        if (callback != null && inviteHolder != null) {
            ILogger.getLogger("READ").info("have posted chat invite,invite key: " + inviteHolder.getValue().getUniqueKey() + " | current key: " + event.getValue().getUniqueKey());
            if (inviteHolder.getValue().getUniqueKey().equals(event.getValue().getUniqueKey())) {
                EventBus.getDefault().removeStickyEvent(FriendChatInviteTimeoutEvent.class);
                InviteNotifier.INSTANCE.cancel();

                long currentMills = System.currentTimeMillis();
                ChatHelper.sendResMessageAt(inviteHolder.getValue().getUserId(), R.string.remoteCancel, 2, false, currentMills, false);
            }
        }
    }

}
