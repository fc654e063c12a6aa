/*
 * Reacts to IM connection states reported by the IM library. After a successful login it requests
 * offline messages from the last recorded sequence number, and it also asks the server for this
 * user's current room key. The replies arrive in OfflineMessageCallback and UserRoomKeyCallback;
 * the latter calls back into handleRoomKey. On KICKED_OFF it clears the IM session and then posts
 * KickedOffListener on NotifyBus.
 */
package app.im.net;

import android.text.TextUtils;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.PendingActionStore;
import com.melrovo.peace.protobuf.ChatProtobuf;
import com.dalvatra.lib.im.listener.ConnectListener;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.util.SeqNumRecorder;
import com.dalvatra.lib.log.ILogger;

import app.im.requests.ChatOperateEndRequest;
import app.im.requests.ChatUserRoomKeyRequest;
import app.im.requests.OfflineMessageRequest;
import app.notify.event.NotifyBus;

public class IMConnectListener implements ConnectListener {

    private static final String TAG = "IMConnectListener";

    @Override
    public void onEvent(ConnectState connectState) {
        switch (connectState) {
            case LOGIN_SUCCESS:
                // The two requests are sent one after the other, and nothing here waits for the
                // offline reply before asking for the room key.
                pullOfflineMessages();
                requestRoomKey();
                break;
            case KICKED_OFF:
                ImController.getInstance().clearSession();
                NotifyBus.post(new KickedOffListener());
                break;
            default:
                break;
        }
    }

    private void requestRoomKey() {
        // This is reached only from the LOGIN_SUCCESS branch. The user's own id from the stored
        // login response tells the server whose room key to return.
        long selfId = AccountManager.instance.requireLoginResp().getUser()
            .getUserBasicInfo()
            .getUserId();
        ChatUserRoomKeyRequest request = new ChatUserRoomKeyRequest(selfId);
        Protobuf.Request requestProto = request.buildRequest();
        ProtoResponseCallback<ChatProtobuf.ChatUserRoomKeyResp> callback = new UserRoomKeyCallback(this);
        ImController.getInstance().sendRequest(requestProto, callback);
    }

    /**
     * Compares the server's room key with the key stored under current_room_key in
     * PendingActionStore. An empty key returns at once, and a matching key is left alone. A
     * different key with extra2 set is ended by sending ChatOperateEndRequest for that key with no
     * callback, so the result is never observed. A different key without extra2 is only logged.
     */
    void handleRoomKey(ChatProtobuf.ChatUserRoomKeyResp chatUserRoomKeyResp) {
        String remoteRoomKey = chatUserRoomKeyResp.getRoomKey();
        if (TextUtils.isEmpty(remoteRoomKey)) {
            return;
        }
        if (!remoteRoomKey.equals(PendingActionStore.pendingData.get("current_room_key"))) {
            if (chatUserRoomKeyResp.hasExtra2()) {
                ILogger.getLogger("READ").warn("quit previous established room: " + remoteRoomKey);

                ChatOperateEndRequest request = new ChatOperateEndRequest();
                Protobuf.Request requestProto = request.buildRequest(remoteRoomKey);
                ImController.getInstance().sendRequest(requestProto, null);
            } else {
                ILogger.getLogger("READ").warn("has previous room,but not established,ignore: " + remoteRoomKey);
            }
        }
    }

    private void pullOfflineMessages() {
        ILogger.getLogger("READ").debug("get offline msg");

        // The latest recorded sequence number is sent as the starting point, and
        // OfflineMessageCallback advances it when the reply arrives.
        OfflineMessageRequest request = new OfflineMessageRequest(SeqNumRecorder.getLatestSeq());
        Protobuf.Request requestProto = request.buildRequest();
        OfflineMessageCallback offlineCallback = new OfflineMessageCallback();
        ImController.getInstance().sendRequest(requestProto, offlineCallback);
    }
}
