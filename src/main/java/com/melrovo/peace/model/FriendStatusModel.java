/*
 * Three independent flags for the relation to another user: already friends, a request sent, and a
 * request received.
 */
package com.melrovo.peace.model;

import com.dalvatra.lib.api.model.IModel;

public class FriendStatusModel implements IModel {
    private boolean isFriend;
    private boolean sendRequest;
    private boolean receiveRequest;

    /**
     * Resets all three flags to false, the same state a new instance starts in, so a reused object
     * can be cleared.
     */
    public void initData(){
        setFriend(false);
        setSendRequest(false);
        setReceiveRequest(false);
    }
    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isSendRequest() {
        return sendRequest;
    }

    public void setSendRequest(boolean sendRequest) {
        this.sendRequest = sendRequest;
    }

    public boolean isReceiveRequest() {
        return receiveRequest;
    }

    public void setReceiveRequest(boolean receiveRequest) {
        this.receiveRequest = receiveRequest;
    }
}
