/*
 * Holds the shared part of request building. A subclass supplies only build(), which turns
 * positional args into a protobuf body. buildRequest() wraps that body with a header made from
 * sid, cid, cseqNo, sseqNo and an optional offMsgType. Constructors that take no cseqNo draw one
 * from the process-wide SeqGenerator, so each such builder gets one client sequence number, fixed
 * when it is constructed. The static key helpers build the same string from a request header, a
 * response header or raw values, so a request and its response can be paired by sid, cid and
 * cseqNo.
 */
package com.dalvatra.lib.im.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.listener.RequestFactory;
import com.dalvatra.lib.im.util.SeqGenerator;

/**
 * Builds a Request from a header (sid, cid, sequence numbers, time) and a body that the subclass's
 * build() produces.
 */
public abstract class MessageBuilder<TReq extends GeneratedMessage> implements RequestFactory<TReq> {

    protected String typeName = "";

    private int sid;
    private int cid;

    private long cseqNo;
    private long sseqNo;
    private String offMsgType;


    public MessageBuilder(int sid, int cid) {
        // Passes sseqNo 0, so the header's server sequence is 0.
        this(sid, cid, 0);
    }

    public MessageBuilder(int sid, int cid, long sseqNo) {
        // The int from nextSeq() widens to long and becomes this builder's cseqNo.
        this(sid, cid, SeqGenerator.getInstance().nextSeq(), sseqNo);
    }

    public MessageBuilder(int sid, int cid, long sseqNo, String offMsgType) {
        this(sid, cid, SeqGenerator.getInstance().nextSeq(), sseqNo, offMsgType);
    }

    public MessageBuilder(int sid, int cid, long cseqNo, long sseqNo) {
        this(sid, cid, cseqNo, sseqNo, null);
    }

    /**
     * typeName holds the runtime subclass's fully qualified name, not MessageBuilder's.
     */
    public MessageBuilder(int sid, int cid, long cseqNo, long sseqNo, String offMsgType) {
        typeName = getClass().getName();
        this.sid = sid;
        this.cid = cid;
        this.cseqNo = cseqNo;
        this.sseqNo = sseqNo;
        this.offMsgType = offMsgType;
    }

    public static String responseKey(Protobuf.ResponseHeader header) {
        return String.format("%s%s%s", header.getSid(), header.getCid(), header.getCseqNo());
    }

    public static String requestKey(Protobuf.RequestHeader header) {
        return String.format("%s%s%s", header.getSid(), header.getCid(), header.getCseqNo());
    }

    /**
     * Joins the three values as decimal text with no separator: service 100, command 101, seqNum 7
     * gives "1001017".
     */
    public static String makeKey(int service, int command, long seqNum) {
        return String.format("%s%s%s", service, command, seqNum);
    }

    /**
     * Uses the builder's current fields, so it equals requestKey() of the header built from them.
     */
    public String getKey() {
        return makeKey(sid, cid, cseqNo);
    }

    @Override
    public Protobuf.Request buildRequest(Object... args) {
        Protobuf.Request.Builder request = Protobuf.Request.newBuilder();

        // reqTime is taken on each buildRequest() call, so rebuilding gives a new timestamp but the same
        // cseqNo.
        Protobuf.RequestHeader header = getRequestHeader();
        // The header is built before build() runs. A null body is sent as ByteString.EMPTY and is
        // not serialized.
        TReq message = build(args);
        ByteString body;
        if (message == null) {
            body = ByteString.EMPTY;
        } else {
            body = toBytes(message);
        }

        request.setHeader(header);
        request.setBody(body);

        return request.build();
    }

    @Override
    public Protobuf.RequestHeader getRequestHeader() {
        Protobuf.RequestHeader.Builder header = Protobuf.RequestHeader.newBuilder();

        header.setSid(sid).setCid(cid).setCseqNo(cseqNo).setSseqNo(sseqNo).setReqTime(System.currentTimeMillis());
        String temp = offMsgType;
        // With a null offMsgType, the header field is left unset rather than set to an empty
        // string.
        if (temp != null) {
            header.setOffMsgType(temp);
        }

        return header.build();
    }

    @Override
    public ByteString toBytes(TReq message) {
        return message.toByteString();
    }

    public long getCseqNo() {
        return cseqNo;
    }

    public int getSid() {
        return sid;
    }

    public int getCid() {
        return cid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * Changes the cid used by later getRequestHeader(), buildRequest() and getKey() calls.
     */
    public void setCid2(int cid) {
        this.cid = cid;
    }

    /**
     * The int argument widens to long; this replaces the cseqNo drawn at construction, so later
     * keys change too.
     */
    public void setCseqNo2(int cseqNo) {
        this.cseqNo = cseqNo;
    }
}
