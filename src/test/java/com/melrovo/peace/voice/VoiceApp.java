package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.util.DeviceUtil;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.protobuf.ChatProtobuf;
import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.VoicePeer;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.base.ui.BaseFragment;
import app.feature.SdkInitializer;
import app.service.UniversalService;
import app.im.requests.AgoraKeyRequest;
import app.im.requests.ChatEstablishSuccessRequest;
import app.im.requests.MatchStartRequest;
import app.ui.binding.AccompanyPageBinding;
import app.ui.binding.BaseHintDialogBinding;
import app.ui.binding.RandomMatchBinding;
import app.ui.binding.VoiceChatBinding;

/**
 * The app of a voice test: started as after the privacy agreement, its guest (profile complete,
 * audio permission granted) logged in over HTTP and IM, and the random match opened from
 * AccompanyHome's button.
 */
final class VoiceApp {

    private final MApplication app = (MApplication) RuntimeEnvironment.getApplication();
    private final Set<String> running = new HashSet<>();
    long userId;

    VoiceApp start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SdkInitializer.INSTANCE.setAgreePrivacy(true);
        app.initServices();
        // the system tells the receivers about the network; the splash loads the system config
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UniversalService.startAction(app, "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG");
        runStartedServices();
        Await.until("system config", () -> SystemConfig.load().getEntranceDuration() > 0);
        // the guest of this device completed its profile earlier
        new VoicePeer(DeviceUtil.getDeviceId(), "app", 1, "/images/avatar/m1.png");
        AccountManager.instance.loginAsGuest(null);
        Await.until("app logged in", () -> AccountManager.instance.getStatus() == AccountManager.STATUS_LOGGED_IN);
        runStartedServices();
        Await.until("app on IM", () -> ImController.getInstance().isConnected(), 20_000);
        userId = AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getUserId();
        return this;
    }

    /**
     * Robolectric only records startService: the services asked for are created as the system
     * would; an IntentService runs each start, any other service is created once.
     */
    private void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(
                    app.getPackageManager().resolveService(intent, 0).serviceInfo.name).asSubclass(Service.class);
            if (IntentService.class.isAssignableFrom(type) || running.add(type.getName())) {
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Taps the random match button of AccompanyHome. */
    static AccompanyHome tapRandomMatch() {
        AccompanyHome home = Robolectric.buildActivity(AccompanyHome.class).setup().get();
        View content = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        ((AccompanyPageBinding) DataBindingUtil.getBinding(content)).randomMatch.performClick();
        return home;
    }

    /** Taps the random match button of AccompanyHome and opens the page it starts. */
    static VoiceChatActivity openRandomMatch() {
        AccompanyHome home = tapRandomMatch();
        Intent[] started = new Intent[1];
        Await.until("voice chat page started", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(VoiceChatActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(VoiceChatActivity.class, started[0]).setup().get();
    }

    /**
     * The app waits first in the queue, then the peer joins it: both learn their places, the
     * server pairs them and both confirm the room. Returns the room key once the app's timer runs.
     */
    String matchWith(VoicePeer peer, VoiceChatActivity voice) throws Exception {
        Await.until("queue place shown", () -> pageOf(voice) instanceof RandomMatchBinding
                && "1".equals(((RandomMatchBinding) pageOf(voice)).mFriendMatchHint.getText().toString()));
        peer.request(new MatchStartRequest().buildRequest(peer.userId));
        assertEquals(2, MatcherProtobuf.MatchChatQueueResp.parseFrom(peer.push(600, 102).getBody()).getIndex());
        ChatProtobuf.ChatEstablishResp room = ChatProtobuf.ChatEstablishResp.parseFrom(peer.push(500, 600).getBody());
        assertEquals(userId, room.getUserId());
        peer.request(new AgoraKeyRequest().buildRequest(room.getRoomKey()));
        peer.request(new ChatEstablishSuccessRequest().buildRequest(room.getRoomKey()));
        Await.until("voice room with its timer running", () -> pageOf(voice) instanceof VoiceChatBinding
                && ((VoiceChatBinding) pageOf(voice)).getViewModel().timeRecord.get());
        return room.getRoomKey();
    }

    /** The hint dialog the shown page opened under this tag. */
    static BaseHintDialogBinding dialogOf(VoiceChatActivity activity, String tag) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Fragment dialog = f.getChildFragmentManager().findFragmentByTag(tag);
            if (dialog != null && dialog.getView() != null) {
                return DataBindingUtil.getBinding(dialog.getView());
            }
        }
        return null;
    }

    /** binding of the page the voice chat activity shows, or null */
    static ViewDataBinding pageOf(VoiceChatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isResumed()) {
                return ((BaseFragment<?, ?>) f).getBinding();
            }
        }
        return null;
    }
}
