/*
 * Carries the outcome of one outgoing private message back to IMHelper and to the sender's
 * MessageCallback. On a reply body it copies the server time onto the message through
 * updateModifyTime, then reports onSuccess. On an error reply it logs the error code and reports
 * onError with the ErrorResp. onFinish reports onError with a null ErrorResp. The caller's
 * callback may be null; IMHelper is updated either way.
 */
package app.im.net;

import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

class PrivateMessageCallback extends ProtoResponseCallback<UserProtobuf.PrivateMessage> {
    final IMHelper helper;
    final MMessage message;
    final IMHelper.MessageCallback<MMessage> callback;

    PrivateMessageCallback(IMHelper helper, MMessage msg, IMHelper.MessageCallback<MMessage> callback) {
        this.helper = helper;
        this.message = msg;
        this.callback = callback;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader responseHeader, UserProtobuf.PrivateMessage privateMessage) {
        ILogger.getLogger("READ").info("send private message success-->" + message.getMessageId());
        helper.updateModifyTime(message, privateMessage);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader header, Protobuf.ErrorResp errorResp) {
        ILogger.getLogger("READ").info("send private message error-->" + errorResp.getErrorCode());
        helper.logSendError(message, errorResp);
        if (callback != null) {
            callback.onError(message, errorResp);
        }
    }

    @Override
    public void onFinish() {
        ILogger.getLogger("READ").info("onFailed-->" + message.getMessageId());
        helper.onSendFailed(null);
        if (callback != null) {
            callback.onError(message, null);
        }
    }

}
