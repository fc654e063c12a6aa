/*
 * Chat message model that is stored as a DBModel and rendered as a list item. The static factories
 * build outgoing or incoming messages in steps: setMessage copies the shared fields,
 * setSendMessage or setReceiveMessage then sets the direction, read flag and send status, and from
 * and to are set last. Display helpers derive the list view type, the preview text and the media
 * URI from messageType and the send flag. getUserId lazily parses and caches the peer's id, and
 * readConfirm reports this message as read through IMHelper with a ReadConfirmCallback that holds
 * this message.
 */
package com.melrovo.peace.model.dbmodel;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.melrovo.peace.R;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.dbmodel.extra.ExtendModel;
import com.dalvatra.lib.interfaces.ItemModel;
import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.CommonUtils;
import com.dalvatra.lib.util.DateUtil;
import com.dalvatra.lib.util.FileUtils;
import com.dalvatra.lib.util.JsonStrings;

import app.im.net.IMHelper;
import app.im.requests.ReadConfirmRequest;

import java.io.File;
import java.util.Date;

public class MMessage extends DBModel implements ItemModel {

    @Override
    public int getDBType() {
        return 6;
    }

    private static final long serialVersionUID = -4714709790276048648L;

    /**
     * Values stored in messageType; getViewType and getContentByType branch on them, and SYSTEM
     * has no case of its own in getViewType, so it gets the default sent or received view.
     */
    public static class MessageTypeConsts {

        public static final int TEXT = 1;

        public static final int SYSTEM = 0;

        public static final int NOTICE = 2;

        public static final int IMAGE = 3;// 图片消息
    }

    public static class GroupTypeConsts {

        public static final int SINGLE = 1;

        public static final int MULTI = 2;
    }

    /**
     * Values for subType that isCallSubType recognises; they run without gaps from 1 to 5.
     */
    public static class CallSubTypeConsts {

        public static final int CALL = 1;

        public static final int START = 2;

        public static final int END = 3;

        public static final int CANCEL = 4;

        public static final int HANG_UP = 5;
    }

    /**
     * 发送状态
     */
    public interface SendStatusConsts {

        /**
         * The factories in this class assign only SUCCESS for sent messages and RECEIVED for
         * received ones.
         */
        int SENDING = 1;

        int SUCCESS = 2;// 发送成功

        int FAILED = 3;

        int RECEIVED = 4;// 接收的消息
    }

    /**
     * 是否已读
     */
    public interface ReadStateConsts {

        int UNREAD = 0;// 未读

        int READ = 1;// 已读
    }

    /**
     * 消息的确认回执
     */
    public interface ConfirmStatusConsts {

        /**
         * Confirmation receipt states; SENT is negative, so these values do not form one
         * contiguous range.
         */
        int SENT = -1;

        int READ = 1;

        int UNCONFIRMED = 2;

        int UNREAD = 3;

    }

    /**
     * 消息Id
     */
    private String messageId;

    /**
     * 所属会话
     */
    private String sessionId;

    /**
     * 发送者userId
     */
    private String from;

    /**
     * 接受者userId
     */
    private String to;

    /**
     * 发送者类型
     */
    private int fromType;

    /**
     * 消息创建时间
     */
    private long modifyTime;

    /**
     * 消息文本内容
     */
    private String content;

    /**
     * 是否是我发送的
     */
    private boolean send;

    /**
     * 发送状态 {@link MMessage.SendStatusConsts}
     */
    private int sendStatus;

    /**
     * 消息是否已读
     */
    private boolean read;

    /**
     * 消息类型 {@link MMessage.MessageTypeConsts}
     */
    private int messageType;

    /**
     * 会话类型
     */
    private int conversationType;

    /**
     * 消息子类型
     */
    private int subType;

    /**
     * 群组类型 {@link MMessage.GroupTypeConsts}
     */
    private int groupType;

    /**
     * 长度
     */
    private int length;

    /**
     * 远程资源路径
     */
    private String remotePath;
    /**
     * 本地资源绝对路径
     */
    private String localPath;

    /**
     * 不支持的内容
     */
    private String unsupported;

    /**
     * 扩展数据
     */
    private byte[] extra;

    /**
     * Generates a random UUID as messageId and stamps modifyTime with the current milliseconds;
     * every other field keeps its Java default of null, 0 or false.
     */
    public MMessage() {
        this(CommonUtils.randomUuid(), System.currentTimeMillis());
    }

    /**
     * Keeps the caller's id as given, even if it is null or empty; only the factory methods
     * replace an empty id with a UUID.
     */
    public MMessage(String messageId) {
        this(messageId, System.currentTimeMillis());
    }

    public MMessage(String messageId, long modifyTime) {
        this.messageId = messageId;
        this.modifyTime = modifyTime;
    }

    public MMessage(String messageId, String sessionId, String from, String to, int fromType,
                    long modifyTime, String content, boolean send, int sendStatus, boolean read,
                    int messageType, int conversationType, int subType, int groupType, int length,
                    String remotePath, String localPath, String unsupported, byte[] extra) {
        // The extra array is stored by reference, so later changes to the caller's array show
        // through getExtra.
        this.messageId = messageId;
        this.sessionId = sessionId;
        this.from = from;
        this.to = to;
        this.fromType = fromType;
        this.modifyTime = modifyTime;
        this.content = content;
        this.send = send;
        this.sendStatus = sendStatus;
        this.read = read;
        this.messageType = messageType;
        this.conversationType = conversationType;
        this.subType = subType;
        this.groupType = groupType;
        this.length = length;
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.unsupported = unsupported;
        this.extra = extra;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getSend() {
        return this.send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean getRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUnsupported() {
        return unsupported;
    }

    public void setUnsupported(String unsupported) {
        this.unsupported = unsupported;
    }

    public byte[] getExtra() {
        return extra;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    @Override
    public int getViewType() {
        switch (getMessageType()) {
            case MessageTypeConsts.TEXT:
                return send ? 3 : 4;
            case MessageTypeConsts.NOTICE:
                return 0;
            case MessageTypeConsts.IMAGE:
                return send ? 5 : 6;
            default:
                return send ? 1 : 2;
        }
    }

    /**
     * Cached peer id, filled lazily by getUserId; no constructor or factory sets it.
     */
    private long userId;

    public long getUserId() {
        // A positive cached id is reused; if the id string was not numeric the field stays 0 and
        // the parse is tried again on each call.
        if (userId > 0) {
            return userId;
        }

        // 对端的用户Id：自己发送时取接收者，否则取发送者
        String userIdStr = send ? to : from;
        // Parsing happens only when JsonStrings.isNumber accepts the string. Example: a sent
        // message with to = "1024" caches and returns 1024, while to = "abc" returns 0.
        if (JsonStrings.isNumber(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        return userId;
    }

    public String getShowTime() {
        return getShowTime(modifyTime);
    }

    /**
     * Static form that formats any millisecond timestamp with the same seconds-resolution pattern
     * that getShowTime uses.
     */
    public static String getShowTime(long times) {
        return DateUtil.formatDate(new Date(times), "yyyy-MM-dd HH:mm:ss");
    }

    private ExtendModel extendModel; // 配置扩展类型

    /**
     * Fallback text: the unsupported field when it is non-empty, otherwise the chatUnknowMsg
     * string resource read from the application context.
     */
    public String getUnKnowContent() {
        if (!TextUtils.isEmpty(unsupported)) {
            return unsupported;
        }
        return Utils.getApp().getString(R.string.chatUnknowMsg);
    }

    public String getShowUri() {
        return (send
                && !JsonStrings.isEmpty(localPath)
                && FileUtils.exists(new File(localPath))) ? localPath : remotePath;
    }

    /**
     * 创建发送的消息
     */
    public static MMessage createSenderMsg(String messageId, int messageType, int from_type, int groupType, String sessionId, String from, String to, String content, int conversationType) {

        // Takes from_type third and conversationType last, and only reorders them for the full
        // overload below.
        return createSenderMsg(messageId, messageType, conversationType, groupType, from_type, sessionId, from, to, content);
    }

    /**
     * 创建发送的消息
     */
    public static MMessage createSenderMsg(String messageId, int messageType, int conversationType, int groupType, String sessionId, String from, String to, String content) {

        // Shorthand that fixes from_type to 1.
        return createSenderMsg(messageId, messageType, conversationType, groupType, 1, sessionId, from, to, content);
    }


    /**
     * 创建发送的消息
     */
    public static MMessage createSenderMsg(String messageId, int messageType, int conversationType, int groupType, int from_type, String sessionId, String from, String to, String content) {

        // A null or empty id is replaced by a fresh UUID, so every message these factories create
        // has an id.
        if (TextUtils.isEmpty(messageId)) {
            messageId = CommonUtils.randomUuid();
        }

        // The constructor also sets modifyTime to the current time.
        MMessage message = new MMessage(messageId);

        // Shared fields are set before the direction helper runs; from and to come last and are
        // stored as given.
        setMessage(message, messageId, messageType, from_type, groupType, sessionId, content, conversationType);
        // Outgoing messages start already read, with status SUCCESS rather than SENDING.
        setSendMessage(message);
        message.setFrom(from);
        message.setTo(to);

        return message;
    }

    /**
     * 创建接收的消息
     */
    public static MMessage createReceiveMsg(String messageId, int messageType, int from_type, int groupType, String sessionId, String from, String to, String content, int conversationType) {
        // Reorders from_type and conversationType to match the full overload.
        return createReceiveMsg(messageId, messageType, conversationType, groupType, from_type, sessionId, from, to, content);
    }

    /**
     * 创建接收的消息
     */
    public static MMessage createReceiveMsg(String messageId, int messageType, int conversationType, int groupType, String sessionId, String from, String to, String content) {
        // Fixes from_type to 1.
        return createReceiveMsg(messageId, messageType, conversationType, groupType, 1, sessionId, from, to, content);
    }

    /**
     * Same steps as the full sender factory, except that setReceiveMessage marks the message
     * unread with status RECEIVED.
     */
    public static MMessage createReceiveMsg(String messageId, int messageType, int conversationType, int groupType, int from_type, String sessionId, String from, String to, String content) {

        if (TextUtils.isEmpty(messageId)) {
            messageId = CommonUtils.randomUuid();
        }

        MMessage message = new MMessage(messageId);

        setMessage(message, messageId, messageType, from_type, groupType, sessionId, content, conversationType);
        setReceiveMessage(message);
        message.setFrom(from);
        message.setTo(to);
        return message;
    }

    /**
     * Copies the fields that sent and received messages share; it sets neither direction, read
     * state nor send status.
     */
    private static void setMessage(MMessage message, String messageId, int messageType, int fromType, int groupType, String sessionId, String content, int conversationType) {
        message.setMessageId(messageId);
        message.setSessionId(sessionId);
        message.setContent(content);
        message.setMessageType(messageType);
        message.setFromType(fromType);
        message.setGroupType(groupType);
        message.setConversationType(conversationType);
    }

    private static void setSendMessage(MMessage message) {
        message.setRead(true);
        message.setSendStatus(SendStatusConsts.SUCCESS);
        message.setSend(true);
    }

    private static void setReceiveMessage(MMessage message) {
        message.setRead(false);
        message.setSendStatus(SendStatusConsts.RECEIVED);
        message.setSend(false);
    }

    /**
     * Reads the logged-in user's numeric id from AccountManager and returns it as a string, so it
     * depends on a login response being present.
     */
    public static String getMyId() {
        return String.valueOf(AccountManager.instance.requireLoginResp().getUser().getUserBasicInfo().getUserId());
    }

    /**
     * Builds a new ReadConfirmRequest on each call and sends it for this messageId; the ImCode
     * returned right away is only logged under the READ logger, and the response goes to a
     * ReadConfirmCallback that holds this message.
     */
    public void readConfirm() {
        ReadConfirmRequest msgConfirmHelper = new ReadConfirmRequest();

        ImCode errorCode = IMHelper.getInstance().sendConfirmation(messageId, msgConfirmHelper, new ReadConfirmCallback(this));

        ILogger.getLogger("READ").info("send msg confirm ErrorCode-->" + errorCode.name());

    }

    /**
     * Preview text chosen by messageType: TEXT and NOTICE return content unchanged, possibly null;
     * IMAGE returns the IMPic string resource; SYSTEM and unknown types go through
     * getUnKnowConversation.
     */
    public String getContentByType() {
        Context appContext = Utils.getApp();
        switch (messageType) {
            case MessageTypeConsts.TEXT:
                return content;
            case MessageTypeConsts.SYSTEM:
                return getUnKnowConversation();
            case MessageTypeConsts.NOTICE:
                return content;
            case MessageTypeConsts.IMAGE:
                return appContext.getString(R.string.IMPic);
            default:
                return getUnKnowConversation();
        }
    }

    /**
     * Three-level fallback: content if non-empty, else unsupported if non-empty, else the
     * chatUnknowMsg resource. Example: with empty content and unsupported = "x", the result is
     * "x".
     */
    private String getUnKnowConversation() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        return getUnKnowContent();
    }

    /**
     * True exactly for subType 1 through 5; 0, negative values and 6 or above return false.
     */
    public static boolean isCallSubType(int subType) {
        return subType == MMessage.CallSubTypeConsts.CALL
                || subType == MMessage.CallSubTypeConsts.START
                || subType == MMessage.CallSubTypeConsts.END
                || subType == MMessage.CallSubTypeConsts.CANCEL
                || subType == MMessage.CallSubTypeConsts.HANG_UP;
    }
}
