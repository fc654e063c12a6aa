/*
 * Records a relation to one user, with its type, last modification time and a total duration, as a
 * DB model of type TYPE_5.
 */
package com.melrovo.peace.model.dbmodel;

public class FriendRelation extends DBModel
{
    private static final long serialVersionUID = 7741086672498281643L;
    public static final int NORMAL = 0;
    public static final int FRIEND = 1;
    /**
     * Evaluates to 2, one past FRIEND.
     */
    public static final int ME = FRIEND + 1;
    private long userId;
    /**
     * The setter accepts any int and does not check it against NORMAL, FRIEND or ME.
     */
    private int releationType;
    private long modifyTime;
    private long totalDuration;

    public FriendRelation(long userId, int releationType, long modifyTime, long totalDuration)
    {
        this.userId = userId;
        this.releationType = releationType;
        this.modifyTime = modifyTime;
        this.totalDuration = totalDuration;
    }

    public FriendRelation()
    {
    }

    /**
     * createByDbType has no case for TYPE_5, so notifyDB posts nothing for this model.
     */
    @Override
    public int getDBType()
    {
        return DBModel.DbType.TYPE_5;
    }

    public long getUserId()
    {
        return userId;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public int getReleationType()
    {
        return releationType;
    }

    public void setReleationType(int releationType)
    {
        this.releationType = releationType;
    }

    public long getModifyTime()
    {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime)
    {
        this.modifyTime = modifyTime;
    }

    public long getTotalDuration()
    {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration)
    {
        this.totalDuration = totalDuration;
    }
}
