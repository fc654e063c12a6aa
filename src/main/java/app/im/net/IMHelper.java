/*
 * Holds the single IMHelper, which wires the app into ImController and sends messages through it.
 * init registers IMConnectListener, installs one IMInterceptor for requests and responses, and
 * sets HeaderParser for pushed messages. It then reads the server URL from config.properties and
 * starts the controller. sendPrivateMessage and sendConfirmation build protobuf requests and
 * return the ImCode from sendRequest. The outcome of a private message comes back through
 * PrivateMessageCallback, which calls updateModifyTime, logSendError or onSendFailed here and then
 * the caller's MessageCallback.
 */
package app.im.net;

import android.content.Context;

import com.melrovo.peace.model.dbmodel.MMessage;
import com.melrovo.peace.model.dbmodel.extra.ExtendModel;
import com.melrovo.peace.protobuf.UserProtobuf;
import com.dalvatra.lib.im.constant.ImCode;
import com.dalvatra.lib.im.listener.ResponseCallback;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.PropertyConfig;

import app.db.manager.ChatDbManager;
import app.im.requests.PrivateMessageParser;
import app.im.requests.ReadConfirmRequest;

/**
 * 收发消息
 */
public class IMHelper {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static IMHelper instance = new IMHelper();
    private static String TAG = "IMHelper";

    private IMHelper() {

    }

    public ImController getClient() {
        return ImController.getInstance();
    }

    public void init(Context context) {
        // One object serves as both request and response interceptor, so signing outgoing requests
        // and handling error responses share the same instance.
        IMInterceptor interceptor = new IMInterceptor();

        ImController.getInstance().addConnectListener(new IMConnectListener());
        ImController.getInstance()
            .setRequestInterceptor(interceptor)
            .setResponseInterceptor(interceptor)
            .setMessageListener(new HeaderParser());

        // The im.url entry of config.properties is read on each init call and handed to the
        // controller before initialize runs.
        ImController.getInstance().setUrl(PropertyConfig.getInstance("config.properties").getString("im.url"));

        ImCode imCode = ImController.getInstance().initialize(context);
        // The ImCode that initialize returns is only logged, and init does not react to a failing
        // code.
        ILogger.getLogger("READ").info("start code-->" + imCode.name());
    }

    public static IMHelper getInstance() {
        return instance;
    }


    /**
     * 发送方发送消息失败
     */
    void onSendFailed(final MMessage msg) {
        logSendError(msg, null);
    }

    /**
     * Logs only when the server returned an ErrorResp. With null, which onSendFailed passes,
     * nothing is logged and msg is not read.
     */
    void logSendError(MMessage msg, Protobuf.ErrorResp errorResp) {
        if (errorResp != null) {
            ILogger.getLogger("READ").error("error code --> " + errorResp.getErrorCode());
        }
    }

    private void postMessageEvent(MMessage message, ExtendModel extendModel) {
        postEventRunnable(message.getMessageType(), extendModel);
    }

    private void postEventRunnable(int messageType, ExtendModel extendModel) {
        ChatDbManager.runInDb2(new NoOpRunnable());
    }

    /**
     * 发送方发送消息成功，更新服务器时间
     */
    void updateModifyTime(final MMessage msg, UserProtobuf.PrivateMessage privateMessage) {
        if (privateMessage != null) {
            msg.setModifyTime(privateMessage.getMessageOn());
        }
    }

    /**
     * Returns the ImCode of the send attempt at once. Success or failure arrives later through
     * callBack, which may be null.
     */
    public ImCode sendPrivateMessage(MMessage msg, MessageCallback<MMessage> callBack) {
        // 准备请求
        PrivateMessageParser msgHelper = new PrivateMessageParser();
        ImCode imCode = sendWithHelper(msg, msgHelper, new PrivateMessageCallback(this, msg, callBack));
        ILogger.getLogger("READ").info("send private msg code-->" + imCode.name());
        return imCode;
    }

    private ImCode sendWithHelper(MMessage msg, PrivateMessageParser msgHelper, ResponseCallback<Protobuf.Response> handler) {
        Protobuf.Request request = msgHelper.buildRequest(msg);

        ImCode imCode = ImController.getInstance().sendRequest(request, handler);
        return imCode;
    }

    /**
     * 发送消息确认
     */
    public ImCode sendConfirmation(String messageId, ReadConfirmRequest msgConfirmHelper, ResponseCallback<Protobuf.Response> handler) {
        Protobuf.Request request = msgConfirmHelper.buildRequest(messageId);

        ImCode imCode = ImController.getInstance().sendRequest(request, handler);
        return imCode;
    }

    public void disconnect() {
        ImController.getInstance().resetSession();
    }

    /**
     * 消息发送回调
     */
    public interface MessageCallback<T> {

        public void onSuccess(T msg);

        public void onError(T msg, Protobuf.ErrorResp errorResp);
    }

}
