/*
 * The base for HTTP callbacks. It reads the subclass's first type argument as the model type and
 * holds the request either as an RxJava 1 Observable in SubscriberHolder or as a Flowable in
 * FlowableHolder. Those holders create a ModelSubscriber or a FlowableSubscriber, which set state
 * and then call onBody and onResponse on success, or showError and onErrorResult on failure.
 * Subclasses turn the raw result into text and call handleResponse. That method lets HttpManager's
 * interceptor claim the response or report an error; otherwise it parses the text with Gson and
 * calls onResult.
 */
package http.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ToastUtils;

import app.net.http.HttpManager;
import com.melrovo.peace.R;
import net.obterix.listener.DownloadRepository;
import download.model.ErrorModel;
import download.model.HttpInterface;

import io.reactivex.Flowable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

import rx.Observable;

import org.reactivestreams.Subscription;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 *
 * http请求回调基类，解析结果为空时会直接回调失败
 */

public abstract class HttpCallback<T,K>{

    protected static final int STATE_SUCCESS = 1;
    protected static final int STATE_ERROR = 2;
    protected static final int STATE_IDLE = 3;
    /**
     * Static, so it holds the simple class name of the most recently constructed callback of any
     * type.
     */
    protected static String tag;
    //请求出错时是否显示错误Toast
    protected boolean showToast;
    //请求的接口信息，用于错误提示中的url
    protected HttpInterface httpInterface;
    //T对应的泛型类型，用于gson解析
    private Type modelType;
    /**
     * Both holders are created lazily by their getters; handleResponse treats a null holder as
     * having no stored request.
     */
    protected FlowableHolder flowableHolder;
    protected SubscriberHolder requestHolder;
    /**
     * Starts as STATE_IDLE; the subscribers set STATE_SUCCESS on a result or STATE_ERROR on a
     * failure, and completion while it is still idle calls onNotSuccess.
     */
    int state;

    /**
     * 请求成功时回调原始结果，在onBody之后
     */
    protected abstract void onResponse(K result);

    /**
     * 解析成功后的最终结果回调
     * @param result json 解析好的model
     */
    protected abstract void onResult(@NonNull T result);

    /**
     * 失败时的回调
     * @param errorModel 实现接口的Model，可能为null
     * @param throwable 错误原因
     */
    protected abstract void onErrorResult(@Nullable ErrorModel errorModel,@Nullable Throwable throwable);

    public HttpCallback() {
        // Error toasts are shown by default.
        this(true);
    }

    public HttpCallback(boolean showToast) {
        init(showToast);
    }

    public HttpCallback(Observable<K> request, boolean showToast) {
        init(showToast);
        getRequestHolder().setRequest(request);
    }

    public HttpCallback(Flowable<K> request, boolean showToast) {
        init(showToast);
        getFlowableHolder().setRequest(request);
    }

    /**
     * 当请求成功后会被回调
     * 在onResponse之前
     * @param body subscribe的返回值
     */
    protected void onBody(K body) {}

    /**
     * 当请求完成，但既没有成功也没有失败时会被回调
     */
    protected void onNotSuccess() {}

    public void deliver(@NonNull T response) {
        onResult(response);
    }

    public void onFailure(@Nullable ErrorModel errorModel, @Nullable Throwable error) {
        onErrorResult(errorModel,error);
    }

    protected T parseModel(String json) {
        //没有泛型类型就不需要再创建对象
        if (modelType == null) {
            return null;
        }

        //如果需要返回字符串，直接返回字符串
        if (modelType == String.class) {
            // For example, a RawCallback<String> receives the raw JSON itself in onResult, without
            // going through Gson.
            return (T) json;
        }

        // Gson parses into the full generic type, so a List<Item> keeps its element type; a null
        // result is reported by handleResponse as a parse error.
        return GsonUtils.fromJson(json,modelType);
    }
    public void setHttpInterface(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    public HttpInterface getHttpInterface() {
        return httpInterface;
    }

    public boolean isShowToast() {
        return showToast;
    }

    /**
     * 得到SubscriberHolder
     */
    public SubscriberHolder getRequestHolder() {
        if (requestHolder == null) {
            this.requestHolder = new SubscriberHolder();
        }
        return requestHolder;
    }

    /**
     * 得到FlowableHolder
     */

    public FlowableHolder getFlowableHolder() {
        if (this.flowableHolder == null) {
            this.flowableHolder = new FlowableHolder();
        }
        return flowableHolder;
    }
    //初始化必要的参数
    private void init(boolean showToast) {
        // The runtime class must extend a parameterized type, or the cast to ParameterizedType
        // throws ClassCastException; index 0 is the direct superclass's first type argument, which
        // is T for subclasses of RawCallback and StringCallback.
        Type genType = getClass()
                .getGenericSuperclass();
        Type[] types = ((ParameterizedType) genType).getActualTypeArguments();
        modelType = types[0];
        tag = getClass().getSimpleName();

        state = STATE_IDLE;
        //设置请求出错是否显示错误
        this.showToast = showToast;
    }

    /**
     * 子类继承时需要在回调处调用
     * @param json 未解析的原始response
     */
    void handleResponse(String json) {
        // Without an interceptor nothing is parsed and the caller gets neither onResult nor
        // onErrorResult.
        DownloadRepository interceptor = HttpManager.getInstance().getInterceptor();
        if (interceptor != null) {
            // A response the interceptor reports as cached ends here with no callback at all.
            if (interceptor.isCached(json)) {
                ILogger.getLogger(2).warn("intercept all response");
                return;
            }
            ErrorModel errorModel = interceptor.find(json);
            if (errorModel != null) {
                //交给拦截器处理错误，返回不为空时做错误回调
                if (flowableHolder != null && flowableHolder.request != null) {
                    if (interceptor.load(flowableHolder.request,this, errorModel) != null) {
                        onErrorResult(errorModel,new Throwable(errorModel.getErrorMsg()));
                    }
                } else if (requestHolder != null &&requestHolder.request != null) {
                    if (interceptor.load(requestHolder.request,this, errorModel) != null) {
                        onErrorResult(errorModel,new Throwable(errorModel.getErrorMsg()));
                    }
                } else {
                    onErrorResult(errorModel,new Throwable(errorModel.getErrorMsg()));
                }
            } else {
                // Only responses without an ErrorModel are parsed; a null model, from a null
                // modelType or from Gson returning null, becomes an Exception passed to
                // onErrorResult.
                T model = parseModel(json);
                if (model != null) {
                    onResult(model);
                } else {
                    onErrorResult(null,new Exception("parse model null"));
                }
            }
        } else {
            ILogger.getLogger(2).warn("missing ResponseInterceptor,cannot parse message");
        }
    }

    //供同包的Subscriber显示错误信息
    static void showError(HttpCallback<?, ?> callback, Throwable throwable) {
        callback.showError(throwable);
    }

    /**
     * 处理并显示错误信息
     */
    private void showError(Throwable throwable) {
        String url;
        String msg;
        // The url appears only in the log line and in the unknown-error toast.
        if (httpInterface != null) {
            url = HttpManager.getUrl(httpInterface);
            msg = "http failed: " + url;
        } else {
            url = HttpManager.getInstance().getBaseUrl();
            msg = "http failed: " + url;
        }
        if (throwable == null) {
            ILogger.getLogger(2).warn(msg);
        } else {
            ILogger.getLogger(2).warn(msg + "\n" + throwable.toString(),throwable);
        }
        // The failure is always logged; a toast is shown only when showToast is set.
        if (!showToast) {
            return;
        }
        //错误类型区分
        if (throwable == null) {
            ToastUtils.showShortRes(R.string.no_error);

            return;
        }
        // Matching uses substrings of the class name, checked in order:
        // java.net.SocketTimeoutException hits the timeout branch and
        // java.net.UnknownHostException the connection branch. retrofit2.HttpException matches
        // none of these names, so it reaches the instanceof check.
        String throwableName = throwable.getClass().getName();
        if (throwableName.contains("TimeoutException")) {
            ToastUtils.showShortRes(R.string.timeout_error);
        } else if (throwableName.contains("NetworkError") || throwableName.contains("ConnectException") || throwableName.contains("UnknownHostException")) {
            ToastUtils.showShortRes(R.string.connect_error);
        } else if (throwableName.contains("HttpResponseException")) {
            ToastUtils.showShortRes(R.string.server_error);
        } else if (throwable instanceof HttpException) {
            showHttpError((HttpException) throwable);
        } else {
            ToastUtils.showShort(String.format("%s\nurl: %s\n错误：%s",Utils.getApp().getString(R.string.unknow_error), url, throwable.getMessage()));
        }
    }

    //显示http错误码错误
    private void showHttpError(HttpException httpException) {
        int errorCode = httpException.code();
        // For example, 404 shows the 4xx message with 404 and 503 shows the 5xx message, while 304
        // shows the generic message with the exception text.
        if (errorCode >= 400 && errorCode < 500) {
            ToastUtils.showShort(String.format(Locale.getDefault(), Utils.getApp().getString(R.string.code_4xx_error), errorCode));
        } else if (errorCode >= 500 && errorCode < 600) {
            ToastUtils.showShort(String.format(Locale.getDefault(), Utils.getApp().getString(R.string.code_5xx_error), errorCode));
        } else {
            ToastUtils.showShort(String.format(Utils.getApp().getString(R.string.code_unknow_error), httpException.getMessage()));
        }
    }

    //持有Flowable方式的请求及其订阅
    public class FlowableHolder {
        /**
         * Gives FlowableSubscriber access to the enclosing callback's state and hooks.
         */
        final HttpCallback<T, K> outer = HttpCallback.this;
        Flowable<K> request;
        /**
         * Set by FlowableSubscriber.onSubscribe and reset to null after completion or error, so it
         * is null both before subscription and after the request ends.
         */
        Subscription subscription;

        public void setRequest(Flowable<K> request) {
            this.request = request;
        }

        public Subscription getSubscription() {
            return subscription;
        }

        public org.reactivestreams.Subscriber<K> createSubscriber() {
            return new FlowableSubscriber(this);
        }
    }

    /**
     * 持有请求并创建对应的Subscriber
     */
    public class SubscriberHolder {
        final HttpCallback<T, K> outer = HttpCallback.this;
        Observable<K> request;

        public void setRequest(Observable<K> request) {
            this.request = request;
        }

        public Subscriber<K> createSubscriber() {
            return new ModelSubscriber(this);
        }
    }
}
