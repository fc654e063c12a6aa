/*
 * List item for one voice-chat record: its id and time, per-call and total durations as
 * preformatted strings, the friend relation, and the other user's basic info. getViewType is fixed
 * at 0, so all records share one view type.
 */
package com.melrovo.peace.model;

import com.melrovo.peace.model.dbmodel.UserBasic;
import com.dalvatra.lib.interfaces.ItemModel;

/**
 * @desc 语音聊天记录的实体类
 */
public class VoiceChatRecords implements ItemModel {
    private long recordId; //聊天记录id
    private long createOn; //聊天时间
    /**
     * Durations are kept as the strings given, so no arithmetic is done on them here.
     */
    private String duration; //单次语音通话时长
    private String totalDuration; //亲密度
    /**
     * Friend relation held by this record; it stays null until set.
     */
    private FriendStatusModel friendStatus;
    private UserBasic userBasicInfo; // 用户基本信息

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public FriendStatusModel getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(FriendStatusModel friendStatus) {
        this.friendStatus = friendStatus;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public UserBasic getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(UserBasic userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
