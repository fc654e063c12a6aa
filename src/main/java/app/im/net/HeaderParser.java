/*
 * Receives IM responses that the server pushes, and turns each one into an app-level effect.
 * onResponse passes the header and response to the static dispatchResponse. dispatchResponse picks
 * a protobuf type by service and command id and parses the body. It then posts an EventBus event,
 * stores the message through ChatDbManager, or first reloads friends through UserApi. If a body
 * fails to parse, dispatch stops for that response: the exception is logged under the READ logger
 * and nothing is posted.
 */
package app.im.net;

import android.util.Log;

import com.melrovo.peace.protobuf.ChatProtobuf;
import com.melrovo.peace.protobuf.ContentProtobuf;
import com.melrovo.peace.protobuf.MatcherProtobuf;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dalvatra.lib.im.listener.ResponseListener;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

import app.common.event.ChatEstablishEvent;
import app.common.event.ChatOperateChangeEvent;
import app.common.event.ChatOperateEndEvent;
import app.common.event.CompareLikesEvent;
import app.common.event.FriendChatCancelEvent;
import app.common.event.FriendChatInviteEvent;
import app.common.event.FriendChatInviteTimeoutEvent;
import app.common.event.FriendChatRefuseEvent;
import app.common.event.FriendRequestEvent;
import app.common.event.MatchChatQueueEvent;
import app.common.event.UserFriendsAddEvent;
import app.db.manager.ChatDbManager;
import app.feature.ServerTime;
import app.im.requests.PrivateMessageParser;
import d.b.a.http.callback.UserApi;

/**
 * 消息头解析
 */
public class HeaderParser implements ResponseListener {

    private final static String TAG = "HeaderParser";

    @Override
    public void onResponse(Protobuf.ResponseHeader header, Protobuf.Response response) {
        // The parse failure is caught here, so a malformed push is logged and does not propagate
        // to whatever called onResponse.
        try {
            dispatchResponse(header, response);
        } catch (InvalidProtocolBufferException e) {
            // The full stack trace goes to the READ logger, and printStackTrace also writes it to
            // standard error.
            ILogger.getLogger("READ").error(Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    /**
     * Routes a pushed response by service id (sid), then by command id (cid). Each handled pair
     * parses the body into its own protobuf type and posts a matching event on the default
     * EventBus. A private message (800/100) is stored in the chat database instead, which
     * announces it; friends added (800/301) are posted once the friends cache is reloaded. Sid 300
     * is accepted but does nothing (a kick-off carries code 12100, which IMInterceptor handles),
     * and every pair not listed is ignored.
     */
    public static void dispatchResponse(Protobuf.ResponseHeader header, Protobuf.Response msg) throws InvalidProtocolBufferException {
        // The same cid means different things under different sids. For example, cid 100 is a
        // likes-comparison result under sid 700 but a private message under sid 800.
        int sid = header.getSid();
        int cid = header.getCid();
        switch (sid) {
            case 300: {
                break;
            }
            case 600: {
                switch (cid) {
                    case 102: {
                        // Under sid 600 only cid 102 is handled. The queue response is wrapped as
                        // it is and posted non-sticky, so only subscribers registered at that
                        // moment receive it.
                        MatcherProtobuf.MatchChatQueueResp resp = MatcherProtobuf.MatchChatQueueResp.parseFrom(msg.getBody());
                        MatchChatQueueEvent event = new MatchChatQueueEvent(resp);
                        // getDefault returns the process-wide EventBus, which every post in this
                        // method uses. Any component registered there for the event type receives
                        // it.
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 500: {
                // Cids other than 400 to 403, 500, 501 and 600 leave this switch without posting
                // anything.
                switch (cid) {
                    case 400: {
                        // A friend invites this user to a call.
                        FriendChatInviteEvent event = new FriendChatInviteEvent();
                        ChatProtobuf.FriendChatInviteResp resp = ChatProtobuf.FriendChatInviteResp.parseFrom(msg.getBody());
                        event.setValue(resp);
                        // The time of receipt is stamped with ServerTime.now(), the app's
                        // server-aligned clock; it is not read from the response body.
                        event.setReceiveInviteTime(ServerTime.now());
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        break;
                    }
                    case 401: {
                        // Sticky, so a call-in page that opens later still learns of the cancel.
                        FriendChatCancelEvent event = new FriendChatCancelEvent();
                        ChatProtobuf.FriendChatCancelResp resp = ChatProtobuf.FriendChatCancelResp.parseFrom(msg.getBody());
                        event.setValue(resp);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                        break;
                    }
                    case 402: {
                        FriendChatInviteTimeoutEvent event = new FriendChatInviteTimeoutEvent();
                        ChatProtobuf.FriendChatInviteTimeoutResp resp = ChatProtobuf.FriendChatInviteTimeoutResp.parseFrom(msg.getBody());
                        event.setValue(resp);
                        // Like cancel, the timeout is posted sticky. It stays on the bus for later
                        // subscribers, and a newer FriendChatInviteTimeoutEvent replaces the held
                        // one.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                        break;
                    }
                    case 403: {
                        FriendChatRefuseEvent event = new FriendChatRefuseEvent();
                        ChatProtobuf.FriendChatRefuseResp resp = ChatProtobuf.FriendChatRefuseResp.parseFrom(msg.getBody());
                        event.setValue(resp);
                        // A refusal is posted non-sticky, so only subscribers registered at this
                        // moment see it.
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        break;
                    }
                    case 500: {
                        ChatOperateChangeEvent event = new ChatOperateChangeEvent();
                        ChatProtobuf.ChatOperateChangeResp resp = ChatProtobuf.ChatOperateChangeResp.parseFrom(msg.getBody());
                        event.setValue(resp);
                        // Operate change (500) and end (501) are both posted sticky. Establish
                        // (600) is delivered only to the subscribers present at the time.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                        break;
                    }
                    case 501: {
                        ChatOperateEndEvent event = new ChatOperateEndEvent();
                        ChatProtobuf.ChatOperateEndResp resp = ChatProtobuf.ChatOperateEndResp.parseFrom(msg.getBody());
                        event.setValue(resp);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                        break;
                    }
                    case 600: {
                        ChatEstablishEvent event = new ChatEstablishEvent();
                        ChatProtobuf.ChatEstablishResp resp = ChatProtobuf.ChatEstablishResp.parseFrom(msg.getBody());
                        event.setValue(resp);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        break;
                    }
                }
                break;
            }

            case 800: {
                switch (cid) {
                    case 100: {
                        // Conversation type 1 is the private chat. Saving posts the DbModelEvent the
                        // chat and conversation lists listen to.
                        UserProtobuf.PrivateMessage resp = UserProtobuf.PrivateMessage.parseFrom(msg.getBody());
                        ChatDbManager.runInDb2(new ReceivedMessageTask(PrivateMessageParser.parseMessage(resp, 1)));
                        break;
                    }
                    case 300: {
                        // The count of friend requests waiting for this user.
                        UserProtobuf.FriendRequestResp resp = UserProtobuf.FriendRequestResp.parseFrom(msg.getBody());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new FriendRequestEvent(resp));
                        break;
                    }
                    case 301: {
                        // Friends were added: the friends cache is loaded from /friends first, then the event is posted.
                        UserProtobuf.UserFriendsAddResp resp = UserProtobuf.UserFriendsAddResp.parseFrom(msg.getBody());
                        UserApi.getFriendsList(new FriendsAddedCallback(new UserFriendsAddEvent(resp)));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 700: {
                switch (cid) {
                    case 100: {
                        ContentProtobuf.CompareLikesResultResp resp = ContentProtobuf.CompareLikesResultResp.parseFrom(msg.getBody());
                        CompareLikesEvent event = new CompareLikesEvent(resp);
                        // The likes-comparison result is posted sticky, so a subscriber that
                        // registers after the push still receives the last one.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

}
