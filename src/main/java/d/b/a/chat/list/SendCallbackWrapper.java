/*
 * Wraps one send's callback. On success it stores status 2, and on error it stores status 3. It
 * then calls the optional per-send callback, and finally every callback registered on the sender,
 * in that order.
 */
package d.b.a.chat.list;

import app.im.net.IMHelper.MessageCallback;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.dalvatra.lib.im.protobuf.Protobuf;

class SendCallbackWrapper implements MessageCallback<MMessage> {
    final MessageSender manager;
    final MMessage message;
    final MessageCallback callback;

    SendCallbackWrapper(MessageSender manager, MMessage message, MessageCallback callback) {
        this.manager = manager;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MMessage msg) {
        manager.markSent(message);
        if (callback != null) {
            callback.onSuccess(msg);
        }
        manager.notifySuccess(msg);
    }

    @Override
    public void onError(MMessage msg, Protobuf.ErrorResp error) {
        manager.markFailed(message);
        if (callback != null) {
            callback.onError(msg, error);
        }
        manager.notifyError(msg, error);
    }
}
