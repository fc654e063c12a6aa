/*
 * Holds the server's answer to an update check, filled through setters. The three booleans read
 * false until set, so a missing flag means no update and no forcing. The size stays text as sent
 * and is not parsed into a number. versionCode is numeric, while versionName is the display
 * string.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

/**
 * Answer of the update check: whether a newer version exists, where its apk is (path), its size
 * text and change log, and whether the update is forced or the old version abandoned.
 */
public class UpdateCheckResultRes implements IModel {
    private static final long serialVersionUID = 8027139464420517396L;
    private String path;
    /**
     * Kept as the server's text, so no unit or number is implied here.
     */
    private String size;
    private String updateLog;
    /**
     * A primitive int, reading 0 when absent.
     */
    private int versionCode;
    private String versionName;
    /**
     * Defaults to false, like forceUpdate and hasUpdate, when the answer omits it.
     */
    private boolean forceAbandon;
    private boolean forceUpdate;
    private boolean hasUpdate;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isForceAbandon() {
        return forceAbandon;
    }

    public void setForceAbandon(boolean forceAbandon) {
        this.forceAbandon = forceAbandon;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Named isHasUpdate because the getter is built from the field name hasUpdate; it returns that
     * field unchanged.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
