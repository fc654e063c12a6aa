/*
 * Send callback that ignores both outcomes; ChatListPresenter passes it to MessageSender.send. The
 * sent or failed status is still stored by SendCallbackWrapper.
 */
package d.b.a.chat.list;

import app.im.net.IMHelper.MessageCallback;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.dalvatra.lib.im.protobuf.Protobuf;

class NoopSendCallback implements MessageCallback<MMessage> {
    final ChatListPresenter presenter;

    NoopSendCallback(ChatListPresenter chatListPresenter) {
        this.presenter = chatListPresenter;
    }

    @Override
    public void onSuccess(MMessage mMessage) {
    }

    @Override
    public void onError(MMessage mMessage, Protobuf.ErrorResp errorResp) {
    }
}
