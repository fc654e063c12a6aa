/*
 * Represents one chat conversation: session and last-message ids, type, unread count, modification
 * time and cached last-message text. An attached MMessage and UserBasic supply the display
 * strings. As the TYPE_7 model, notifyDB posts it in a DbModelEvent. The display getters return an
 * empty string when their data is missing.
 */
package com.melrovo.peace.model.dbmodel;

import android.text.TextUtils;

import com.dalvatra.lib.interfaces.ItemModel;
import com.dalvatra.lib.util.DateUtil;

public class MConversation extends DBModel implements ItemModel
{

    private static final long serialVersionUID = 5468406555962307360L;

    private String sessionId;
    private String messageId;
    private int conversationType;
    private int unreadCount;
    private long modifyTime;
    private String lastContent;
    /**
     * No constructor sets these; they are filled only through their setters.
     */
    private MMessage message;
    private UserBasic userBasic;
    private UserBasic myBasic;

    public MConversation(String sessionId, String messageId, int conversationType,
                         int unreadCount, long modifyTime, String lastContent)
    {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.unreadCount = unreadCount;
        this.modifyTime = modifyTime;
        this.lastContent = lastContent;
    }

    public MConversation()
    {
    }

    public MConversation(String sessionId)
    {
        this.sessionId = sessionId;
    }

    @Override
    public int getDBType()
    {
        return DbType.TYPE_7;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }

    public int getConversationType()
    {
        return conversationType;
    }

    public void setConversationType(int conversationType)
    {
        this.conversationType = conversationType;
    }

    public int getUnreadCount()
    {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount)
    {
        this.unreadCount = unreadCount;
    }

    public long getModifyTime()
    {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime)
    {
        this.modifyTime = modifyTime;
    }

    public String getLastContent()
    {
        return lastContent;
    }

    public void setLastContent(String lastContent)
    {
        this.lastContent = lastContent;
    }

    @Override
    public int getViewType()
    {
        return 0;
    }

    public UserBasic getUserBasic()
    {
        return userBasic;
    }

    public void setUserBasic(UserBasic userBasic)
    {
        this.userBasic = userBasic;
    }

    /**
     * Gives the other party's id: the recipient when sending, the sender when receiving; e.g.
     * createId("a", "b", true) returns "b".
     */
    public static String createId(String from, String to, boolean isSend)
    {
        return isSend ? to : from;
    }


    public MMessage getMessage()
    {
        return message;
    }

    public void setMessage(MMessage message)
    {
        this.message = message;
    }

    /**
     * Returns an empty string whenever no message is attached, even if lastContent is set.
     * Otherwise an empty lastContent is filled once from the message and kept.
     */
    public String getLastMessageAuto()
    {
        String result = "";
        if (this.message == null)
        {
            return result;
        }
        if (TextUtils.isEmpty(this.lastContent))
        {
            this.lastContent = message.getContentByType();
        }
        return lastContent;
    }

    /**
     * Only conversation type 1 with an attached userBasic yields a thumbnail; every other case
     * gives an empty string.
     */
    public String getHeaderThumbAuto()
    {
        String result = "";
        if (conversationType == 1)
        {
            if (userBasic != null)
            {
                result = userBasic.getHeaderThumb();
            }
        }
        return result;
    }

    public String getContactAuto()
    {
        String result = "";
        if (conversationType == 1)
        {
            if (userBasic != null)
            {
                result = userBasic.getNickName();
            }
        }
        return result;
    }

    /**
     * A modification time of zero or less returns an empty string instead of formatting an unset
     * time.
     */
    public String getDisplayLastDate()
    {
        String result = "";
        if (modifyTime <= 0)
        {
            return result;
        }
        return DateUtil.formatTimeOrDate(modifyTime);
    }
}
