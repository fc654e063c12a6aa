/*
 * Login request whose body holds the user id, access token and device, read by position from the
 * buildRequest arguments.
 */
package com.dalvatra.lib.im.request;

import com.dalvatra.lib.im.protobuf.Protobuf;

public class LoginRequest extends BaseRequest<Protobuf.LoginReq> {

    public LoginRequest(int serviceId, int commandId) {
        super(serviceId, commandId);
    }

    @Override
    public Protobuf.LoginReq build(Object... args) {


        Protobuf.LoginReq.Builder builder = Protobuf.LoginReq.newBuilder();

        // args[0] must be a Long and args[1] and args[2] Strings. Another type throws
        // ClassCastException, and fewer than three arguments throw ArrayIndexOutOfBoundsException.
        builder.setUserId((long) args[0]);

        builder.setAccessToken((String) args[1]);
        builder.setDevice((String) args[2]);

        return builder.build();
    }


}
