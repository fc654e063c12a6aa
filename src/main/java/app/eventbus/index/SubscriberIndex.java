/*
 * Maps subscriber classes to prebuilt descriptions of their event-handler methods, so that
 * greenrobot EventBus can find handlers through this index instead of scanning each class by
 * reflection at registration. A static block fills one shared map once, when the class is
 * initialized, and getSubscriberInfo only reads it after that. Each entry names a handler method,
 * its event type and the thread it runs on. Some entries also set a priority and a sticky flag,
 * which matter when several classes handle the same event. Handler names and parameter types here
 * must match the methods declared in the listed classes.
 */
package app.eventbus.index;

import com.melrovo.peace.global.AppEventHandler;
import com.melrovo.peace.model.notify.AgreementPolicyStatusChange;

import app.common.event.ChatEstablishEvent;
import app.common.event.ChatOperateEndEvent;
import app.common.event.CodeEvent;
import app.common.event.CompareLikesEvent;
import app.common.event.ChatOperateChangeEvent;
import app.common.event.ContentDbEvent;
import app.common.event.ContentRecordEvent;
import app.common.event.DateMonthEvent;
import app.common.event.DatePikeEvent;
import app.common.event.DbModelEvent;
import app.common.event.EmptyEvent;
import app.common.event.FriendChatCancelEvent;
import app.common.event.FriendChatInviteEvent;
import app.common.event.FriendChatInviteTimeoutEvent;
import app.common.event.FriendChatRefuseEvent;
import app.common.event.FriendNumEvent;
import app.common.event.FriendRequestEvent;
import app.common.event.FriendStatusEvent;
import app.common.event.MatchChatQueueEvent;
import app.common.event.NotifyEvent;
import app.common.event.OperationEvent;
import app.common.event.SelfEvent;
import app.common.event.ShowEvent;
import app.common.event.StatusEvent;
import app.common.event.UserDetailEvent;
import app.common.event.UserFriendsAddEvent;
import app.common.event.UserIdEvent;
import app.common.event.UserInfoChangeEvent;
import d.b.a.chat.list.BaseMessageListPresenter;
import app.viewmodel.CallRecordViewModel;
import app.viewmodel.ContentViewModel;
import app.viewmodel.DateSelectViewModel;
import app.viewmodel.DatePickerViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.UserProfileViewModel;
import app.match.call.BaseMatchWave;
import app.match.call.FriendCallPresenter;
import app.match.call.RandomMatchPresenter;
import app.match.call.VoiceCallPresenter;
import app.viewmodel.FriendsListViewModel;
import app.viewmodel.FriendsViewModel;
import app.viewmodel.LikeRecordViewModel;
import app.viewmodel.SplashViewModel;
import app.viewmodel.ConversationListPresenter;
import app.ui.hint.GenderModifyViewModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * An EventBus built with this index asks it about each class being registered, and also about that
 * class's superclasses. For a class it returns null for, EventBus finds the handlers by reflection
 * instead.
 */
public class SubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber class and filled only by the static block below, so lookups
     * made after class initialization see a fixed set of entries.
     */
    private static final Map<Class<?>, SubscriberInfo> infos = new HashMap<>();

    static {

        // The true flag lets EventBus go on to look up each listed class's superclass.
        // Three-argument entries get priority 0 and are not sticky. So FriendsViewModel,
        // ConversationListPresenter and BaseMessageListPresenter all handle DbModelEvent on the
        // main thread at one shared priority, and none is placed ahead of the others.
        putInfo(new SimpleSubscriberInfo(FriendsViewModel.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onMessageChangeEvent", DbModelEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFriendRequestEvent", FriendRequestEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFriendQueryEvent", FriendNumEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFriendStatusChange", FriendStatusEvent.class, ThreadMode.MAIN),
                }));

        putInfo(new SimpleSubscriberInfo(LikeRecordViewModel.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onLickRecordClick", ContentRecordEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onContentRecordChange", ContentDbEvent.class, ThreadMode.MAIN),
                }));

        // With no thread mode given, this handler uses ThreadMode.POSTING and runs on whichever
        // thread posts AgreementPolicyStatusChange. It has priority 0 and is not sticky.
        putInfo(new SimpleSubscriberInfo(SplashViewModel.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onAgreementPolicyStatusChange", AgreementPolicyStatusChange.class)
                }));

        putInfo(new SimpleSubscriberInfo(UserProfileViewModel.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onUserInfoChange", UserDetailEvent.class, ThreadMode.MAIN),
                }));

        putInfo(new SimpleSubscriberInfo(RandomMatchPresenter.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onMatchIndex", MatchChatQueueEvent.class, ThreadMode.MAIN),
                }));

        putInfo(new SimpleSubscriberInfo(ConversationListPresenter.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onMessageChangeEvent", DbModelEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onRefreshConversationEvent", EmptyEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onConversationChangeEvent", SelfEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onUserInfoChangeEvent", UserInfoChangeEvent.class, ThreadMode.MAIN),
                }));

        putInfo(new SimpleSubscriberInfo(FriendsListViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFriendAddEvent", UserFriendsAddEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFriendDelEvent", UserIdEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFriendStatusChange", FriendStatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onUserInfoChangeEvent", UserInfoChangeEvent.class, ThreadMode.MAIN),
                }));

        // onNotifyEvent also runs on the posting thread by default. onCallEstablish has priority
        // 10, while AppEventHandler handles the same ChatEstablishEvent at -10, both on MAIN. So
        // when both are registered, this handler is called first.
        putInfo(new SimpleSubscriberInfo(BaseMatchWave.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onNotifyEvent", NotifyEvent.class),
                        new SubscriberMethodInfo("onCallEstablish", ChatEstablishEvent.class, ThreadMode.MAIN, 10, false),
                }));

        // Sticky handlers also receive the latest event of their type that was posted with
        // postSticky, as soon as the presenter registers. For FriendChatCancelEvent, priority 10
        // here against -10 in AppEventHandler puts this presenter first. For
        // FriendChatInviteTimeoutEvent, 0 against -10 does the same.
        putInfo(new SimpleSubscriberInfo(FriendCallPresenter.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onChatInviteCancelEvent", FriendChatCancelEvent.class, ThreadMode.MAIN, 10, true),
                        new SubscriberMethodInfo("onInviteRefused", FriendChatRefuseEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onInviteTimeout", FriendChatInviteTimeoutEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putInfo(new SimpleSubscriberInfo(DateSelectViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("loadAssignDay", DatePikeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("setAccompanyRedDot", ShowEvent.class, ThreadMode.MAIN),
                }));

        // The five-argument form makes onCommonLikesEvent sticky while keeping ThreadMode.POSTING,
        // the mode onNotifyEvent gets by default. The sticky call-end and call-change handlers get
        // the last such event posted sticky, even if it was posted before registration.
        putInfo(new SimpleSubscriberInfo(VoiceCallPresenter.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onCommonLikesEvent", CompareLikesEvent.class, ThreadMode.POSTING, 0, true),
                        new SubscriberMethodInfo("onNotifyEvent", NotifyEvent.class),
                        new SubscriberMethodInfo("onRemoteFinishCall", ChatOperateEndEvent.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onRemoteChangeCall", ChatOperateChangeEvent.class, ThreadMode.MAIN, 0, true),
                }));

        putInfo(new SimpleSubscriberInfo(DatePickerViewModel.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onDateMonthEvent", DateMonthEvent.class, ThreadMode.MAIN),
                }));

        // The three handlers with priority -10 run after the higher-priority handlers in
        // BaseMatchWave and FriendCallPresenter for ChatEstablishEvent, FriendChatCancelEvent and
        // FriendChatInviteTimeoutEvent. None of these handlers is sticky, so sticky events posted
        // before registration are not replayed to them.
        putInfo(new SimpleSubscriberInfo(AppEventHandler.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onBindPhoneEvent", StatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onInviteTimeout", FriendChatInviteTimeoutEvent.class, ThreadMode.MAIN, -10, false),
                        new SubscriberMethodInfo("onChatInviteCancelEvent", FriendChatCancelEvent.class, ThreadMode.MAIN, -10, false),
                        new SubscriberMethodInfo("onChatInviteEvent", FriendChatInviteEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onCallEstablish", ChatEstablishEvent.class, ThreadMode.MAIN, -10, false),
                }));

        putInfo(new SimpleSubscriberInfo(ContentViewModel.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onContentChanged", ContentDbEvent.class, ThreadMode.MAIN),
                }));

        putInfo(new SimpleSubscriberInfo(GenderModifyViewModel.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onDialogClick", CodeEvent.class, ThreadMode.MAIN),
                }));

        putInfo(new SimpleSubscriberInfo(BaseMessageListPresenter.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onDBModelChange", DbModelEvent.class, ThreadMode.MAIN),
                }));

        putInfo(new SimpleSubscriberInfo(CallRecordViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onFriendStatusChange", FriendStatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFriendAddEvent", UserFriendsAddEvent.class, ThreadMode.MAIN),
                }));

        // onUserInfoChangeEvent takes UserDetailEvent, like UserProfileViewModel, not the
        // UserInfoChangeEvent used by ConversationListPresenter and FriendsListViewModel.
        putInfo(new SimpleSubscriberInfo(MainViewModel.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo("onUserInfoChangeEvent", UserDetailEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onVerifyUserInfo", OperationEvent.class, ThreadMode.MAIN),
                }));
    }

    /**
     * Keys the entry by its subscriber class. A second entry for the same class would replace the
     * first in the HashMap rather than merge its methods.
     */
    private static void putInfo(SubscriberInfo info) {
        infos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup. It returns null for any class not listed above, which tells EventBus
        // to find that class's handlers without this index.
        SubscriberInfo info = infos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
