/*
 * Builds a login request whose body carries a user id, access token and device string.
 */
package com.dalvatra.lib.im.message;

import com.dalvatra.lib.im.protobuf.Protobuf;

public class LoginRequestBuilder extends MessageBuilder<Protobuf.LoginReq> {

    public LoginRequestBuilder(int sid, int cid) {
        super(sid, cid);
    }

    @Override
    public Protobuf.LoginReq build(Object... args) {
        Protobuf.LoginReq.Builder loginReq = Protobuf.LoginReq.newBuilder();
        // args must hold a Long, then two Strings, in that order; a missing element, a null id or
        // another type throws here when it is cast.
        loginReq.setUserId((long) args[0]);
        loginReq.setAccessToken((String) args[1]);
        loginReq.setDevice((String) args[2]);

        return loginReq.build();
    }

}
