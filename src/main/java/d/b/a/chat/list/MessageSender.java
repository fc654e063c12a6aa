/*
 * Builds outgoing messages for one session and conversation type, and passes sends, saves and
 * status changes to the IM helper and the database thread. send wraps the caller's callback in
 * SendCallbackWrapper, which stores status 2 or 3 and then fans the result out to every callback
 * registered with addCallback. Database writes are queued as tasks rather than run on the calling
 * thread.
 */
package d.b.a.chat.list;

import com.blankj.utilcode.util.Utils;
import app.db.manager.ChatDbManager;
import app.im.net.IMHelper;
import app.im.net.IMHelper.MessageCallback;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSender {
    private String sessionId;
    private int conversationType;
    /**
     * Listeners notified after every send made through this sender, after the per-send callback.
     */
    private List<MessageCallback<MMessage>> callbacks;

    public MessageSender(String sessionId, int conversationType) {
        this.sessionId = sessionId;
        this.conversationType = conversationType;
        callbacks = new ArrayList<>();
    }

    public MMessage createTextMessage(String content) {
        return MMessage.createSenderMsg(CommonUtils.randomUuid(), 1, 1
                , 1, getSessionId(), MMessage.getMyId(), getChatSessionId(), content
                , getConversationType());
    }

    public MMessage createImageMessage(String filePath) {
        MMessage msg = MMessage.createSenderMsg(CommonUtils.randomUuid(), 3,
                1, 1, getSessionId(), MMessage.getMyId(),
                getChatSessionId(), Utils.getApp().getString(R.string.IMPic), getConversationType());
        msg.setLocalPath(filePath);
        return msg;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the same value as getSessionId.
     */
    public String getChatSessionId() {
        return sessionId;
    }

    public void addCallback(MessageCallback<MMessage> callBack) {
        callbacks.add(callBack);
    }

    public void setSessionId(String session){
        this.sessionId = session;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void saveMessage(MMessage message) {
        ChatDbManager.runInDb2(new SaveOrUpdateMessageTask(this, message));
    }

    public void updateMessage(MMessage message) {
        ChatDbManager.runInDb2(new UpdateMessageTask(this, message));
    }

    public void send(MMessage message, MessageCallback<MMessage> callBack) {
        sendToServer(message, callBack);
    }

    public void markSent(MMessage message) {
        // Status 2 for sent and 3 for failed are stored in memory and then written through
        // UpdateMessageTask.
        setStatus(message, 2);
        updateMessage(message);
    }

    private void setStatus(MMessage message, int status) {
        message.setSendStatus(status);
    }

    public void markFailed(MMessage message) {
        setStatus(message, 3);
        updateMessage(message);
    }

    private void sendToServer(MMessage message, MessageCallback<MMessage> callBack) {
        // The wrapper keeps this sender and the message, so it can update the stored status
        // whatever the caller's callback does.
        IMHelper.getInstance().sendPrivateMessage(message, new SendCallbackWrapper(this
                , message, callBack));
    }

    final void notifySuccess(MMessage msg) {
        for (MessageCallback<MMessage> item : callbacks) {
            item.onSuccess(msg);
        }
    }

    void notifyError(MMessage msg, Protobuf.ErrorResp error) {
        for (MessageCallback<MMessage> item : callbacks) {
            item.onError(msg, error);
        }
    }
}
