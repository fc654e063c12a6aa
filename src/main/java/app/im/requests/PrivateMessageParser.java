/*
 * Converts chat messages in both directions between the protobuf PrivateMessage and the MMessage
 * database model. The static parseMessage turns a received PrivateMessage into an MMessage through
 * buildMessage. The instance build method, which passes 800 and 100 to BaseRequest, turns an
 * MMessage back into a PrivateMessage. Whether a message was sent by the local user is decided by
 * comparing its sender with MMessage.getMyId().
 */
package app.im.requests;

import android.text.TextUtils;

import com.melrovo.peace.model.dbmodel.MConversation;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.im.request.BaseRequest;

public class PrivateMessageParser extends BaseRequest<UserProtobuf.PrivateMessage> {

    private static String TAG = "PrivateMessageParser";

    public PrivateMessageParser() {
        super(800, 100);
    }

    public static MMessage parseMessage(UserProtobuf.PrivateMessage pMsg, int conversationType) {
        MMessage entity = buildMessage(pMsg, conversationType);
        checkIds(entity, pMsg);
        return entity;
    }

    private static MMessage buildMessage(UserProtobuf.PrivateMessage pMsg, int conversationType) {
        MMessage entity;
        String fromId = pMsg.getFrom();
        String toId = pMsg.getTo();
        int msgType = pMsg.getMsgType();
        String messageId = pMsg.getMessageId();
        String content = pMsg.getContent();
        int groupType;
        //没有groupType时默认为1
        if (pMsg.hasGroupType()) {
            groupType = pMsg.getGroupType();
        } else {
            groupType = 1;
        }

        // sendFlag chooses the factory. A message whose sender equals the local id becomes a
        // sender record; any other becomes a received one. For example, sender "A" with local id
        // "A" gives a sender message, and its read flag is left as the factory set it.
        boolean sendFlag = fromId.equals(MMessage.getMyId());

        String sessionId = MConversation.createId(fromId, toId, sendFlag);

        if (sendFlag) {
            //发送方
            entity = MMessage.createSenderMsg(messageId, msgType, conversationType, groupType, 2, sessionId, fromId, toId, content);
        } else {
            //接收方
            entity = MMessage.createReceiveMsg(messageId, msgType, conversationType, groupType, 2, sessionId, fromId, toId, content);
            // Only received messages take their read flag from the message: status 1 marks them
            // read, and any other status marks them unread.
            entity.setRead(pMsg.getStatus() == 1);
        }
        entity.setSubType(pMsg.getMsgSubType());
        entity.setModifyTime(pMsg.getMessageOn());
        entity.setLength(pMsg.getLength());
        //不支持信息的text
        entity.setUnsupported(pMsg.getUnsupported());
        //远程url地址
        entity.setRemotePath(pMsg.getUrl());
        return entity;
    }

    private static void checkIds(MMessage entity, UserProtobuf.PrivateMessage pMsg) {
        String messageId = entity.getMessageId();
        int messageType = entity.getMessageType();
    }

    private static void checkType(MMessage entity, UserProtobuf.PrivateMessage.Builder build) {
        int messageType = entity.getMessageType();
    }

    @Override
    public UserProtobuf.PrivateMessage build(Object... parameter) {
        MMessage entity = (MMessage) parameter[0];
        UserProtobuf.PrivateMessage.Builder build = UserProtobuf.PrivateMessage.newBuilder();
        build.setMessageId(entity.getMessageId());
        // The timestamp is the moment build runs, not the entity's modify time, so building the
        // same entity twice gives two different messageOn values.
        build.setMessageOn(System.currentTimeMillis());
        build.setFrom(entity.getFrom());
        build.setTo(entity.getTo());
        build.setMsgSubType(entity.getSubType());
        build.setMsgType(entity.getMessageType());
        build.setContent(entity.getContent());
        // TextUtils.isEmpty is true for both null and the empty string, so neither reaches the
        // setter and the field stays unset; the url check below works the same way.
        if (!TextUtils.isEmpty(entity.getUnsupported())) {
            build.setUnsupported(entity.getUnsupported());
        }
        build.setGroupType(entity.getGroupType());
        build.setLength(entity.getLength());
        //指定远程文件地址
        if (!TextUtils.isEmpty(entity.getRemotePath())) {
            build.setUrl(entity.getRemotePath());
        }
        checkType(entity, build);
        return build.build();
    }
}
