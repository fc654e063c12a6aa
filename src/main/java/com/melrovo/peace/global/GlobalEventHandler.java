package com.melrovo.peace.global;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.HomePageActivity;
import com.melrovo.peace.view.activity.VoiceChatActivity;
import com.dalvatra.lib.im.controller.ImManager;
import com.dalvatra.lib.interfaces.MessageListener;
import com.dalvatra.lib.log.ILogger;

import modules.base.core.AppContext;
import app.bus.HandlerProvider;
import app.service.UniversalService;
import app.callback.ChainedEventHandler;
import app.callback.Refreshable;
import app.chat.action.CallNotifier;
import app.chat.action.ChatHelper;
import app.constant.NotifyEvent;
import app.match.call.FriendCallPresenter;
import app.settings.dialog.KickedOffDialog;
import app.im.request.ChatEstablishFailRequest;
import app.observable.ChatEstablishHolder;
import app.observable.FriendChatCancelHolder;
import app.observable.FriendChatInviteHolder;
import app.observable.FriendChatInviteTimeoutHolder;
import app.observable.StatusHolder;
import app.ui.dialog.ViewModelDialog;

import reactive.action.ImageSource;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一些全局的事件处理
 */
public class GlobalEventHandler implements MessageListener {
    public static final String bindPhoneSuccessKey = "bind_phone_success";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(StatusHolder event) {
        // Only 1 and 0 are acted on; any other value leaves the pending bind-phone callback in
        // place for a later event.
        if (event.getValue().intValue() == 1) {
            // The callback is removed before the top-activity check, so it is dropped even when no
            // activity is on top to run it.
            ImageSource<?> callback = PendingCallStore.callbacks.remove(bindPhoneSuccessKey);
            FragmentActivity resumeActivity = (FragmentActivity) ActivityUtils.getTopActivity();
            // The cast needs the top activity to be a FragmentActivity; any other Activity throws
            // ClassCastException here.
            if (callback != null && resumeActivity != null) {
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
    public void onChatInviteEvent(FriendChatInviteHolder event) {
        long id = event.getValue().getUserId();
        String key = event.getValue().getCallKey();

        // An open VoiceChatActivity counts as busy, so a second caller is rejected instead of
        // being queued.
        if (ActivityUtils.isActivityExistsInStack(VoiceChatActivity.class)) {
            //已经在通话中
            ILogger.getLogger("READ").warn("already in call,busy to refuse");
            FriendCallPresenter.rejectCall(id, key);
            return;
        }

        // Only one invite may be pending; a second one while the first is still unopened is
        // rejected as busy.
        if (PendingCallStore.pendingValues.get(PendingCallStore.optionCallInviteKey) != null) {
            //有过来聊天, 但还没点开之前的消息
            ILogger.getLogger("READ").warn("suspend a previous invite call,busy to refuse");
            FriendCallPresenter.rejectCall(id, key);
            return;
        }

        CallNotifier.instance.notifyFriendCall(event);
        ImageSource<FriendChatInviteHolder> conveyor = createInviteCallback();

        // In the foreground the invite is handled at once; in the background the callback and
        // event are stored under one key until the app returns.
        boolean isV = ((MApplication) AppContext.getApplication()).getForeground();
        if (isV) {
            conveyor.call(event);
        } else {
            // Both maps must be written together, because the cancel and timeout paths act only
            // when both entries are present.
            PendingCallStore.callbacks.put(PendingCallStore.optionCallInviteKey, conveyor);
            PendingCallStore.pendingValues.put(PendingCallStore.optionCallInviteKey, event);
        }
    }

    @Override
    public void onMessage(HandlerProvider handlerProvider) {
        switch ((NotifyEvent) handlerProvider.getHandler()) {
            case KICKED_OFF:
                // HomePageActivity in the stack is taken to mean the user is logged in; otherwise
                // only the login state is changed.
                if (isHomePageInStack()) {
                    // 在首页, 已登陆
                    LoginManager.instance.resetState();
                    // Chained screens are finished before the dialog is shown, so the dialog
                    // search below skips them.
                    closeActivitiesOnKickOff();

                    showKickedOffDialog();
                } else {
                    LoginManager.instance.setState(13);
                }
                break;
            case NETWORK_RESUME:
                MApplication app = (MApplication) AppContext.getApplication();
                if (app.getForeground()) {
                    UniversalService.start(app, "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG");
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
            if (!(activity instanceof ChainedEventHandler)) {
                // The chosen activity must be a FragmentActivity or this cast throws.
                ViewModelDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), KickedOffDialog.class, "kicked_off");
                break;
            }
        }
    }

    /**
     * 发现被踢了, 通知栈中相关的activity
     */
    private void closeActivitiesOnKickOff() {
        for (Activity activity : ActivityUtils.getActivityList()) {
            // An activity that is both a ChainedEventHandler and Refreshable is only finished,
            // never refreshed.
            if (activity instanceof ChainedEventHandler) {
                ChainedEventHandler eventHandler = (ChainedEventHandler) activity;
                eventHandler.finishChain();
            } else if (activity instanceof Refreshable) {
                //在这里的activity,是需要刷新的
                Refreshable refreshable = (Refreshable) activity;
                refreshable.refresh();
            }
        }
    }

    private ImageSource<FriendChatInviteHolder> createInviteCallback() {
        return new CallInviteHandler(this);
    }

    /**
     * The low priority lets higher-priority subscribers mark the event canceled first; this
     * handler only runs cleanup when none of them did.
     */
    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onChatInviteCancelEvent(FriendChatCancelHolder event) {
        if (event.getCanceled()) {
            return;
        }
        ILogger.getLogger("READ").debug("not in call in fragment,receive chat invite cancel event");
        cancelChatInvite(event);
    }

    private void cancelChatInvite(FriendChatCancelHolder event) {
        // Both entries are removed even when the keys do not match, so a cancel for a different
        // call still clears the pending invite.
        ImageSource<?> callback = PendingCallStore.callbacks.remove(PendingCallStore.optionCallInviteKey);
        FriendChatInviteHolder inviteHolder = (FriendChatInviteHolder) PendingCallStore.pendingValues.remove(PendingCallStore.optionCallInviteKey);
        if (callback != null && inviteHolder != null) {
            ILogger.getLogger("READ").info("have posted chat invite,invite key: " + inviteHolder.getValue().getCallKey() + " | current key: " + event.getValue().getCallKey());
            // The cancel must match the pending invite on both user id and call key before the
            // notification is withdrawn.
            if (inviteHolder.getValue().getUserId() == event.getValue().getUserId()
                    && inviteHolder.getValue().getCallKey().equals(event.getValue().getCallKey())) {
                EventBus.getDefault().c(FriendChatCancelHolder.class);
                CallNotifier.instance.cancel();

                long currentMills = event.getValue().getCallTime();
                // The timestamp comes from the event's call time, so the message is placed at the
                // moment the call was made.
                ChatHelper.sendResourceMessageAt(event.getValue().getUserId(), R.string.remoteCancel, 2, false, currentMills, false);
            }
        }
    }

    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onCallEstablish(ChatEstablishHolder event) {
        // Reaching here uncanceled means no call screen accepted the establish, so the server is
        // told it failed.
        if (event.getCancel()) {
            return;
        }
        ILogger.getLogger("READ").warn("not in voice match but receive call establish,refuse : " + event.getValue().getCallId());

        ChatEstablishFailRequest request = new ChatEstablishFailRequest();
        ImManager.getInstance().sendRequest(request.buildRequest(new Object[]{event.getValue().getCallId()}), null);

    }

    @Subscribe(priority = -10, threadMode = ThreadMode.MAIN)
    public void onInviteTimeout(FriendChatInviteTimeoutHolder event) {
        if (event.getCanceled()) {
            return;
        }
        ILogger.getLogger("READ").debug("not in call in fragment,receive chat invite time out event");
        cancelInviteTimeout(event);
    }

    private void cancelInviteTimeout(FriendChatInviteTimeoutHolder event) {
        ImageSource<?> callback = PendingCallStore.callbacks.remove(PendingCallStore.optionCallInviteKey);
        FriendChatInviteHolder inviteHolder = (FriendChatInviteHolder) PendingCallStore.pendingValues.remove(PendingCallStore.optionCallInviteKey);
        if (callback != null && inviteHolder != null) {
            ILogger.getLogger("READ").info("have posted chat invite,invite key: " + inviteHolder.getValue().getCallKey() + " | current key: " + event.getValue().getCallKey());
            // A timeout is matched on call key alone, unlike a cancel, which also compares the
            // user id.
            if (inviteHolder.getValue().getCallKey().equals(event.getValue().getCallKey())) {
                EventBus.getDefault().c(FriendChatInviteTimeoutHolder.class);
                CallNotifier.instance.cancel();

                // The timeout event carries no call time here, so the current clock is used for
                // the message.
                long currentMills = System.currentTimeMillis();
                // The user id comes from the stored invite, because the timeout event's own user
                // id is never read.
                ChatHelper.sendResourceMessageAt(inviteHolder.getValue().getUserId(), R.string.remoteCancel, 2, false, currentMills, false);
            }
        }
    }

}
