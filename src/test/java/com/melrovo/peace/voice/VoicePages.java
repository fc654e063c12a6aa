package com.melrovo.peace.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.melrovo.peace.support.Await;
import com.melrovo.peace.support.ImPeer;
import com.melrovo.peace.view.activity.AccompanyHome;
import com.melrovo.peace.view.activity.VoiceChatActivity;

import org.robolectric.Robolectric;

import app.base.ui.BaseFragment;
import app.im.requests.AgoraKeyRequest;
import app.im.requests.ChatEstablishSuccessRequest;
import app.im.requests.MatchStartRequest;
import app.ui.binding.AccompanyPageBinding;
import app.ui.binding.BaseHintDialogBinding;
import app.ui.binding.RandomMatchBinding;
import app.ui.binding.VoiceChatBinding;

/** The random match of a voice test, opened from AccompanyHome's button, and the pages it shows. */
final class VoicePages {

    private VoicePages() {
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
     * server pairs them (the app is userId) and both confirm the room. Returns the room key once the app's timer runs.
     */
    static String matchWith(long userId, ImPeer peer, VoiceChatActivity voice) throws Exception {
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
