/*
 * Base class for protobuf IM requests. A subclass supplies the body through build, and
 * buildRequest wraps it with a RequestHeader carrying service id, command id, client and server
 * sequence numbers, send time and an optional offline message type. Constructors without an
 * explicit cseqNum draw the next value from the SeqNumGenerator singleton, so each such request
 * takes a new client sequence number when it is constructed. formatKey builds a lookup key from
 * sid, cid and cseqNo in the same format for request and response headers.
 */
package com.dalvatra.lib.im.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.dalvatra.lib.im.listener.RequestFactory;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.util.SeqNumGenerator;

public abstract class BaseRequest<TReq extends GeneratedMessage> implements RequestFactory<TReq> {

    /**
     * Runtime class name of the concrete request, filled in by the full constructor.
     */
    protected String className = "";
    private int serviceId;
    private int commandId;
    private long cseqNum;
    private long sseqNum;
    /**
     * 离线消息类型
     */
    private String offMsgType;

    public BaseRequest(int serviceId, int commandId, long cseqNum, long sseqNum, String offMsgType) {
        className = getClass().getName();
        this.serviceId = serviceId;
        this.commandId = commandId;
        this.cseqNum = cseqNum;
        this.sseqNum = sseqNum;
        this.offMsgType = offMsgType;
    }

    public BaseRequest(int serviceId, int commandId) {
         // Constructor chain: sseqNum defaults to 0, then a new cseqNum is drawn, then offMsgType
         // is null. Example: with the generator at 5, new LoginRequest(1, 2) gets cseqNum 6 and
         // sseqNum 0.
         this(serviceId, commandId, 0L);
    }

    public BaseRequest(int serviceId, int commandId, long sseqNum) {
        this(serviceId, commandId, SeqNumGenerator.getInstance().nextSeq(), sseqNum);
    }

    public BaseRequest(int serviceId, int commandId, long sseqNum, String offMsgType) {
        this(serviceId, commandId, SeqNumGenerator.getInstance().nextSeq(), sseqNum, offMsgType);
    }

    public BaseRequest(int serviceId, int commandId, long cseqNum, long sseqNum) {
        this(serviceId, commandId, cseqNum, sseqNum, null);
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public long getCseqNum() {
        return cseqNum;
    }

    public void setCseqNum(int seqNum) {
        this.cseqNum = seqNum;
    }


    @Override
    public Protobuf.RequestHeader getRequestHeader() {
        // Built fresh on every call, so reqTime records when the request is assembled, not when
        // the object was constructed.
        Protobuf.RequestHeader.Builder builder = Protobuf.RequestHeader.newBuilder();
        builder.setSid(serviceId)
                .setCid(commandId)
                .setCseqNo(cseqNum)
                .setSseqNo(sseqNum)
                .setReqTime(System.currentTimeMillis());
        // Protobuf generated setters reject null, so the offline type is set only when present and
        // otherwise left at its default.
        if (offMsgType != null) {
            builder.setOffMsgType(offMsgType);
        }
        return builder.build();
    }

    @Override
    public Protobuf.Request buildRequest(Object... args) {
        Protobuf.Request.Builder builder = Protobuf.Request.newBuilder();
        Protobuf.RequestHeader requestHeader = getRequestHeader();
        TReq body = build(args);
        ByteString bs;
        // A null body from build() never reaches toBytes; ByteString.EMPTY is sent in its place.
        if (body == null)
            bs = ByteString.EMPTY;
        else
            bs = toBytes(body);

        builder.setHeader(requestHeader);
        builder.setBody(bs);
        return builder.build();
    }




    /**
     * 生成key
     */
    public static String formatKey(Protobuf.ResponseHeader respHeader) {
        // Parts are joined with no separator: sid 3, cid 7 and cseqNo 12 give "3712".
        return String.format("%s%s%s", respHeader.getSid(), respHeader.getCid(), respHeader.getCseqNo());
    }

    /**
     * 生成key
     */
    public static String formatKey(Protobuf.RequestHeader reqHeader) {
        return String.format("%s%s%s", reqHeader.getSid(), reqHeader.getCid(), reqHeader.getCseqNo());
    }

    /**
     * 生成key
     */
    public static String formatKey(int sid, int cid, long cseqNo) {
        return String.format("%s%s%s",sid, cid, cseqNo);
    }

    @Override
    public ByteString toBytes(TReq body) {
        return body.toByteString();
    }

    /**
     * 此request请求的key
     */
    public String getKey() {

        // Uses the same format as formatKey on a response header, so a response whose sid, cid and
        // cseqNo equal these fields yields an equal key.
        return formatKey(serviceId, commandId, cseqNum);
    }

}
