/*
 * Sits between the app and the IM library in both directions. process rewrites each outgoing
 * request header: it adds the server-aligned time, a random nonce and the Android device type. It
 * also adds a signature over sid, cid, time, the Base64 body and the nonce. intercept sees each
 * response before it is returned on. A non-zero header code with a parseable ErrorResp may resync
 * time or end the session, and may show a toast, and the response itself is passed back unchanged.
 */
package app.im.net;

import com.blankj.utilcode.util.EncodeUtils;
import com.google.protobuf.ByteString;
import com.dalvatra.lib.im.listener.KeyResolver;
import com.dalvatra.lib.im.listener.RequestProcessor;
import com.dalvatra.lib.im.listener.ResponseCallback;
import com.dalvatra.lib.im.listener.ResponseInterceptor;
import com.dalvatra.lib.im.login.ImController;
import com.dalvatra.lib.im.protobuf.Protobuf;
import com.dalvatra.lib.im.request.ResponseParser;
import com.dalvatra.lib.util.CommonUtils;
import com.dalvatra.lib.util.ToastUtils;

import app.common.enums.Platform;
import app.feature.ServerTime;
import app.notify.event.NotifyBus;
import app.security.SecurityManager;

import java.util.Locale;

import rx.Observable;

public class IMInterceptor implements RequestProcessor, ResponseInterceptor, KeyResolver {
    private static String TAG = "IMInterceptor";

    @Override
    public Observable<String> resolve(String url) {
        return null;
    }

    @Override
    public Protobuf.Request process(Protobuf.Request request) {
        // Protobuf messages are immutable, so a builder copy of the header is edited and a new
        // Request is built at the end.
        Protobuf.RequestHeader.Builder header = request.getHeader().toBuilder();
        header.setReqTime(ServerTime.now());
        // A fresh nonce on each call means two identical bodies sent with the same reqTime still
        // produce different signed text.
        header.setNonce(CommonUtils.nextRandomInt(Integer.MAX_VALUE));
        header.setDeviceType(String.valueOf(Platform.ANDROID.getValue()));
        // The five values are joined with no separator, in this order: sid, cid, reqTime, Base64
        // of the body bytes, nonce. For example, sid 500, cid 400, reqTime 42, body bytes {1}
        // (Base64 "AQ==") and nonce 7 give "50040042AQ==7".
        String text = String.format(Locale.getDefault(), "%s%s%s%s%s", header.getSid(), header.getCid(), String.valueOf(header.getReqTime()),
                EncodeUtils.base64Encode2String((request.getBody().toByteArray())), String.valueOf(header.getNonce()));
        // Signing must follow the setters above, because reqTime and nonce are read back from the
        // header into the signed text.
        String value = SecurityManager.getInstance().getSignature().transform(text, "YOUR_SIGN_KEY");
        header.setSignkey(value);
        header.setSignVersion("1");
        Protobuf.Request.Builder builder = request.toBuilder();
        builder.setHeader(header);
        // The body is carried over as it is, so only the header differs from the input request.
        builder.setBody(request.getBody());
        return builder.build();
    }

    @Override
    public Protobuf.Response intercept(Protobuf.Request request, Protobuf.Response response, ResponseCallback<Protobuf.Response> realHandler) {
        // A null response or body skips all handling and is returned as it is. Code 0 means no
        // error. A non-zero code whose body does not parse to an ErrorResp is passed through with
        // no toast.
        if (response != null && response.getBody() != null) {
            Protobuf.ResponseHeader header = response.getHeader();
            ByteString body = response.getBody();
            boolean showErrTip = true;
            if (header.getCode() != 0) {
                Protobuf.ErrorResp errorResp = ResponseParser.parseErrorResp(body);
                if (errorResp != null) {
                    // Code 12003 resyncs server time, 12100 ends the IM session (as IMConnectListener
                    // does on KICKED_OFF, so no reconnect follows) and posts a forced logout, and
                    // 81000 suppresses the toast. Every other code, including 12003 and 12100, shows
                    // errorMsg as a short toast.
                    switch (errorResp.getErrorCode()) {

                        case 12003: {
                            ServerTime.syncServerTime();
                            break;
                        }
                        case 12100: {
                            ImController.getInstance().clearSession();
                            NotifyBus.post(new ForcedLogoutListener());
                            break;
                        }
                        case 81000: {
                            showErrTip = false;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    if (showErrTip) {
                        ToastUtils.showShort(errorResp.getErrorMsg());
                    }
                }
            }
        }

        // The response is returned even after an error was handled, and realHandler is never
        // called from here.
        return response;
    }
}
