/*
 * Holds a login response: an HTTP token, an IM token, flags for syncing and for guest login, and
 * the user detail. It has no logic; each field is only read and written through its plain getter
 * and setter.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

public class LoginRespModel implements IModel {
    private static final long serialVersionUID = -2294517954703536080L;
    private String httpToken;
    private String imToken; // 即时通讯口令
    private boolean needSync; // 是否同步
    private boolean canGuestLogin;
    private UserDetail user; // 用户基本信息

    public String getHttpToken() {
        return httpToken;
    }

    public void setHttpToken(String httpToken) {
        this.httpToken = httpToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    public UserDetail getUser() {
        return user;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }

    public boolean isCanGuestLogin() {
        return canGuestLogin;
    }

    public void setCanGuestLogin(boolean canGuestLogin) {
        this.canGuestLogin = canGuestLogin;
    }
}
