/*
 * Adapts the raw response callback into typed results. The constructor captures the concrete
 * protobuf body class. onSuccess parses the body into that class when the header code is 0;
 * otherwise it parses an ErrorResp and passes it to onErrorResp. Empty responses, timeouts, ImCode
 * errors and exceptions are logged, and all of them end in onFinish.
 */
package com.dalvatra.lib.im.listener;

import androidx.annotation.Nullable;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

/**
 * 处理{@link ResponseCallback}的抽象类
 */
public abstract class ProtoResponseCallback<T extends com.google.protobuf.GeneratedMessage> implements ResponseCallback<Protobuf.Response> {
    //body对象的类型
    private Class<T> bodyClass;

    //解析body
    private T parseBody(ByteString bytes) {
        T object;
        try {
            // Looks up the static parseFrom(ByteString) that generated protobuf message classes
            // provide and invokes it with a null receiver. Any reflection or parse failure yields
            // null, so onBody can receive a null body.
            Method m = bodyClass.getMethod("parseFrom", ByteString.class);
            object = (T) m.invoke(null, bytes);
        } catch (Exception e) {
            ILogger.getLogger(1).error("parse to im body error", e);
            e.printStackTrace();
            object = null;
        }

        return object;
    }

    //解析error
    private Protobuf.ErrorResp parseError(ByteString bytes) {
        Protobuf.ErrorResp errorResp;
        try {
            // On malformed bytes the result is null, and onSuccess then falls back to the header
            // code for its log line.
            errorResp = Protobuf.ErrorResp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            ILogger.getLogger(1).warn("parse to error resp", e);
            errorResp = null;
        }

        return errorResp;
    }

    @SuppressWarnings("unchecked")
    public ProtoResponseCallback() {
        // Reads T from the generic superclass, so the instance must be a direct subclass that
        // names a concrete type, for example new ProtoResponseCallback<SomeResp>() {...};
        // otherwise the ParameterizedType cast or the Class cast fails at construction.
        Type genType = getClass().getGenericSuperclass();
        bodyClass = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    @Override
    public void onSuccess(Protobuf.Response msg) {
        if (msg == null || msg.getBody() == null) {
            onFinish();
            return;
        }

        Protobuf.ResponseHeader header = msg.getHeader();
        ByteString bytes = msg.getBody();
        int code;
        // A header code of 0 marks success; any other value is an error whose body holds an
        // ErrorResp. onFinish is not called on either of these two paths.
        if (header.getCode() == 0) {
            onBody(header, parseBody(bytes));
        } else {
            Protobuf.ErrorResp resp = parseError(bytes);
            // Example: a header code of 5 with a parsable ErrorResp whose errorCode is 4000 logs
            // 4000; if the ErrorResp cannot be parsed, 5 is logged and onErrorResp receives null.
            code = (resp != null) ? resp.getErrorCode() : header.getCode();
            ILogger.getLogger(1).warn(String.format(Locale.getDefault(),
                    "receive error | sid->%d | cid->%d | error code->%d | error msg->%s",
                    header.getSid(), header.getCid(), code, resp != null ? resp.getErrorMsg() : ""));
            onErrorResp(header, resp);
        }
    }

    @Override
    public void onTimeout() {
        ILogger.getLogger(1).warn("on time out");
        onFinish();
    }

    @Override
    public void onCodeError(ImCode error) {
        if (error != null) {
            ILogger.getLogger(1).warn("error code-->" + error.name());
        }

        onFinish();
    }

    @Override
    public void onException(Exception e) {
        if (e != null) {
            ILogger.getLogger(1).warn(e.toString());
        }

        onFinish();
    }

    /**
     * 解析后的body
     */
    public abstract void onBody(Protobuf.ResponseHeader header, T body);

    /**
     * response错误
     *
     * @param header    header
     * @param errorResp 错误返回，解析失败时为null
     */
    public abstract void onErrorResp(Protobuf.ResponseHeader header, @Nullable Protobuf.ErrorResp errorResp);

    /**
     * 空response、超时、错误码或异常时回调
     */
    public abstract void onFinish();
}
