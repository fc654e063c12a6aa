/*
 * Response callback that MMessage.readConfirm passes to IMHelper.sendConfirmation. It is typed for
 * the private-message read-confirm protobuf and holds the message being confirmed.
 */
package com.melrovo.peace.model.dbmodel;

import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.protobuf.Protobuf;

class ReadConfirmCallback extends ProtoResponseCallback<UserProtobuf.PrivateMessageReadConfirmReq> {

    final MMessage message;

    ReadConfirmCallback(MMessage message) {
        this.message = message;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader responseHeader, UserProtobuf.PrivateMessageReadConfirmReq body) {
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader responseHeader, Protobuf.ErrorResp errorResp) {
    }

    @Override
    public void onFinish() {

    }
}
