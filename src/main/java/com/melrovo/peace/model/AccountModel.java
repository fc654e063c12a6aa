package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

/**
 * The stored account: the HTTP access token and the user identity sent with the login request.
 */
public class AccountModel implements IModel {
    private static final long serialVersionUID = 6208337702462616839L;
    private String accessToken;
    private String userIdentity;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
