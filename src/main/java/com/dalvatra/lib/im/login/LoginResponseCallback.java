/*
 * Turns the server's answer to the login request into a login state on LoginManager and posts that
 * state on the default EventBus. A LoginResp body means success and records the uid with
 * SeqNumRecorder. An error response or onFinish means failure and calls
 * SeqNumRecorder.onUserLogout. Error code 12100 maps to KICKED_OFF, which startImLogin then
 * refuses to retry.
 */
package com.dalvatra.lib.im.login;

import com.dalvatra.lib.im.listener.ProtoResponseCallback;
import com.dalvatra.lib.im.event.ConnectState;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.util.SeqNumRecorder;
import com.dalvatra.lib.log.ILogger;

import org.greenrobot.eventbus.EventBus;

class LoginResponseCallback extends ProtoResponseCallback<Protobuf.LoginResp> {

    final LoginManager manager;

    LoginResponseCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBody(Protobuf.ResponseHeader respHeader, Protobuf.LoginResp loginResp) {
        ILogger.getLogger(1).info("im login success");
        SeqNumRecorder.onUserLogin(manager.uid);
        manager.status = ConnectState.LOGIN_SUCCESS;
        EventBus.getDefault().post(manager.status);
    }

    @Override
    public void onErrorResp(Protobuf.ResponseHeader respHeader, Protobuf.ErrorResp errorResp) {
        int code = errorResp.getErrorCode();
        ILogger.getLogger(1).warn("im login failed,code-->" + code);
        SeqNumRecorder.onUserLogout();
        if (code == 12100) {
            // Any code other than 12100 becomes LOGIN_FAILED, which startImLogin allows to retry.
            manager.status = ConnectState.KICKED_OFF;
        } else {
            manager.status = ConnectState.LOGIN_FAILED;
        }
        EventBus.getDefault().post(manager.status);
    }

    @Override
    public void onFinish() {
        ILogger.getLogger(1).warn("im login failed,time out");
        SeqNumRecorder.onUserLogout();
        // Sets LOGIN_FAILED with no check of the current status.
        manager.status = ConnectState.LOGIN_FAILED;
        EventBus.getDefault().post(manager.status);
    }
}
