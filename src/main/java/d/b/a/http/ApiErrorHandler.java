/*
 * Decides whether a response body is a server error and reacts to it; HttpHolder registers one
 * instance with HttpManager as its interceptor. A body counts as an error only when it parses as
 * ErrorResponse with a positive error code and a non-empty message. For an error on an rx
 * Observable request, the invalid-token code also invalidates the account session before the
 * message is toasted; the Flowable overload only toasts.
 */
package d.b.a.http;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.netmodel.ErrorResponse;
import com.dalvatra.lib.util.JsonStrings;
import com.dalvatra.lib.util.SerializeUtils;
import com.dalvatra.lib.util.ToastUtils;

import http.callback.HttpCallback;
import net.obterix.listener.DownloadRepository;
import download.model.ErrorModel;

import io.reactivex.Flowable;

import rx.Observable;

class ApiErrorHandler implements DownloadRepository {

    /**
     * Same test as find, returning a boolean: a code of 0, or a code of 12000 with an empty
     * message, both give false.
     */
    public static boolean isErrorResponse(String data) {
        ErrorModel errorResponse = (ErrorModel) SerializeUtils.fromJson(data, ErrorResponse.class);
        return errorResponse != null && errorResponse.getErrorCode() > 0 && !JsonStrings.isEmpty(errorResponse.getErrorMsg());
    }

    /**
     * 读取错误码信息，如果返回为null，则表示没有错误
     */
    @Override
    public ErrorModel find(String data) {
        ErrorModel errorResponse = (ErrorModel) SerializeUtils.fromJson(data, ErrorResponse.class);
        if (errorResponse != null && errorResponse.getErrorCode() > 0 && !JsonStrings.isEmpty(errorResponse.getErrorMsg())) {
            return errorResponse;
        } else {
            return null;
        }
    }

    @Override
    public boolean isCached(String data) {
        // Always false, so no response is reported as cached.
        return false;
    }

    /**
     * token 失效时处理账号，并提示错误信息
     */
    @Override
    public <T, Model> ErrorModel load(Observable<T> request, HttpCallback<Model, T> response, ErrorModel errorModel) {
        // The session is invalidated before the toast, and the same error model is returned to the
        // caller.
        if (errorModel.getErrorCode() == ErrorCodes.TOKEN_INVALID_CODE) {
            AccountManager.instance.invalidateSession();
        }
        ToastUtils.showShort(errorModel.getErrorMsg());
        return errorModel;
    }

    /**
     * 提示错误信息
     */
    @Override
    public <T, Model> ErrorModel load(Flowable<T> request, HttpCallback<Model, T> response, ErrorModel errorModel) {
        // No token check on this path, so a 12000 code here is only shown as a message.
        ToastUtils.showShort(errorModel.getErrorMsg());
        return errorModel;
    }
}
