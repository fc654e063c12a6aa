/*
 * Server-supplied settings kept as one shared instance. load returns the cached object, else the
 * one stored as a serialized string under systemConfig in the jmconfig preferences, else a fresh
 * default. save makes this object the cached one and writes it back. stepMonth does the month
 * arithmetic behind getLocalStartTime.
 */
package com.melrovo.peace.model;

import com.blankj.utilcode.util.SPUtils;
import com.dalvatra.lib.api.model.IModel;
import com.dalvatra.lib.util.PropertyConfig;
import com.dalvatra.lib.util.SharedPrefsUtils;

public class SystemConfig implements IModel {
    /**
     * Once this is set, load no longer reads the preferences, so a value stored elsewhere is seen
     * only after save or in a new process.
     */
    private static SystemConfig config;
    private static final long serialVersionUID = -688468661457605282L;
    /**
     * Read from the startTime property each time an instance is constructed; setStartTime replaces
     * it.
     */
    private long startTime = Long.parseLong(PropertyConfig.getDefault()
                                                          .getString("startTime")); //匹配养气开始服务器时间
    private String shareUrl; //好友分享链接
    private String feedbackEmail; // 意见反馈邮箱

    private int entranceOpenTime; // 打开匹配交友入口的时间
    private int entranceDuration; //匹配交友入口
    private int daysBeforeEntrance = 2; //匹配交友过几天后开始显示入口

    /**
     * Starts at 2 because it copies the initial value of daysBeforeEntrance; after that the two
     * fields change independently.
     */
    private int maxMatchChatCount = daysBeforeEntrance; //匹配聊天同时处理的人数上限


    /**
     * Private, so instances come only from load or from deserialization.
     */
    private SystemConfig() {
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * First day of the month eleven months before the current one, at the current time of day.
     */
    public long getLocalStartTime(){
        return stepMonth(System.currentTimeMillis(),-11);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public int getEntranceOpenTime() {
        return entranceOpenTime;
    }

    public void setEntranceOpenTime(int entranceOpenTime) {
        this.entranceOpenTime = entranceOpenTime;
    }

    public int getEntranceDuration() {
        return entranceDuration;
    }

    public void setEntranceDuration(int entranceDuration) {
        this.entranceDuration = entranceDuration;
    }

    public int getDaysBeforeEntrance() {
        return daysBeforeEntrance;
    }

    public void setDaysBeforeEntrance(int daysBeforeEntrance) {
        this.daysBeforeEntrance = daysBeforeEntrance;
    }

    public int getMaxMatchChatCount() {
        return maxMatchChatCount;
    }

    public void setMaxMatchChatCount(int maxMatchChatCount) {
        this.maxMatchChatCount = maxMatchChatCount;
    }

    public void save(){
        config = this;
        SPUtils.getInstance("jmconfig").put("systemConfig", SharedPrefsUtils.serialize(this));
    }

    public static SystemConfig load(){
        if (config == null) {
            String r = SPUtils.getInstance("jmconfig").getString("systemConfig");
            config = (SystemConfig) SharedPrefsUtils.deserialize(r);
        }
        // Covers both a missing preference entry and any stored string that deserializes to null.
        if (config == null) {
            config = new SystemConfig();
        }
        return config;
    }

    /**
     * 步进n个月,返回步进后月份1号同一时刻的时间戳
     */
    public static long stepMonth(long todayDate,int month){
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(todayDate);
        // The day is set to 1 before the month is added, so no day clamping can occur. For
        // example, stepping -11 from the 20th of a month at 09:30 gives the 1st of the month
        // eleven months earlier at 09:30.
        c.set(java.util.Calendar.DAY_OF_MONTH, c
                .getActualMinimum(java.util.Calendar.DAY_OF_MONTH));
        c.add(java.util.Calendar.MONTH, month);
        return c.getTimeInMillis();
    }
}
