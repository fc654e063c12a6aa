/*
 * User profile returned with login: header photo, whether the gender was changed and the info
 * verified, a status number, and the basic user record. It has only getters and setters with no
 * checks, so any field may be null or default until it is set.
 */
package com.melrovo.peace.model;

import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.api.model.IModel;

/**
 * @Description 用户信息
 */

public class UserDetail implements IModel {
    /**
     * A fixed serialVersionUID keeps serialized copies tied to a stable class identifier.
     */
    private static final long serialVersionUID = -8137016444719724314L;
    private String headerPhoto;
    private boolean genderModified;
    private boolean infoVerified;
    private int status;
    private UserBasic userBasicInfo; // 用户基本信息

    public String getHeaderPhoto() {
        return headerPhoto;
    }

    public void setHeaderPhoto(String headerPhoto) {
        this.headerPhoto = headerPhoto;
    }

    public boolean isGenderModified() {
        return genderModified;
    }

    public void setGenderModified(boolean genderModified) {
        this.genderModified = genderModified;
    }

    public boolean isInfoVerified() {
        return infoVerified;
    }

    public void setInfoVerified(boolean infoVerified) {
        this.infoVerified = infoVerified;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBasic getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasic userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }
}
