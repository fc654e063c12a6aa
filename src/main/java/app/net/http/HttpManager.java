/*
 * Builds one shared OkHttp client and Retrofit instance from a Config and sends the app's GET,
 * POST, JSON-body and file-download requests through them, as RxJava 1 Observables or RxJava 2
 * Flowables. init must run first: it fills the singleton's timeout, base URL and cookie jar fields
 * and creates the two API proxies that the static helpers read through getInstance. Request
 * helpers turn an HttpInterface into a full URL with buildUrl and pick a proxy method from the
 * HTTP method and whether params is null. They then subscribe on the io scheduler and deliver on
 * the Android main thread. Download helpers build their own Retrofit proxies on first use and send
 * a Range header, so a file can resume from a given byte.
 */
package app.net.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.net.cookie.ClearableCookieJar;
import com.dalvatra.lib.net.cookie.PersistentCookieJar;
import com.dalvatra.lib.net.cookie.cache.SetCookieCache;
import com.dalvatra.lib.net.cookie.persistence.SharedPrefsCookiePersistor;

import http.callback.FileCallback;
import http.callback.FileDownloader;
import http.callback.HttpCallback;
import http.callback.RawCallback;
import http.callback.StringCallback;
import net.obterix.Rx2ResponseMapper;
import net.obterix.RxResponseMapper;
import net.obterix.interceptor.LoggingInterceptor;
import net.obterix.interceptor.ProgressInterceptor;
import app.net.http.interceptor.UserAgentInterceptor;
import net.obterix.listener.DownloadRepository;
import net.obterix.method.HttpMethod;
import download.model.DownloadModel2;
import download.model.HttpInterface;
import app.net.http.service.api.ApiDownloadService;
import app.net.api.ApiService;
import app.net.http.service.rx.RxApiDownloadService;
import app.net.rx.RxApiService;

import io.reactivex.Flowable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Process-wide singleton. init and the download builders write its instance fields, and the static
 * nested helpers read them through getInstance instead of taking them as arguments.
 */
public final class HttpManager {

    /**
     * The value is in milliseconds, because every timeout in this class is applied with
     * TimeUnit.MILLISECONDS, so 20_000 gives 20 seconds. Config also uses it as its default read
     * timeout.
     */
    private static final int DEFAULT_TIMEOUT = 20_000;

    /**
     * The read timeout is the fallback for the other two. Before init it is DEFAULT_TIMEOUT, while
     * writeTimeout and connectTimeout stay 0.
     */
    private long readTimeout = DEFAULT_TIMEOUT;
    private long writeTimeout;
    private long connectTimeout;
    /**
     * RxJava 1 and RxJava 2 proxies, both created from the Retrofit built in init. They are null
     * until init runs, and the request helpers dereference them directly.
     */
    private ApiService rxJavaApi;
    private RxApiService rxJava2Api;
    /**
     * Download proxies are built on the first download, cached here and reused afterwards. They
     * capture the timeouts and baseUrl that are current at that first call.
     */
    private ApiDownloadService rxJavaDownloadApi;
    private RxApiDownloadService rxJava2DownloadApi;
    /**
     * Retrofit receives this base URL in init, and getBaseUrl returns it when no volatile URL is
     * available.
     */
    private String baseUrl;
    private DownloadRepository interceptor;
    /**
     * getBaseUrl asks this callback on each call, so relative request URLs can switch host without
     * a new client.
     */
    private Config.VolatileUrlCallback volatileCallback;
    /**
     * This jar is installed in the client built by init; loadCookies and clearCookies go through
     * this field.
     */
    private ClearableCookieJar cookieJar;

    private static HttpManager instance;

    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36";

    private HttpManager() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. It holds no
     * configuration until init runs.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Gives the static helpers access to the proxy; it returns null before init.
     */
    private static ApiService getRxJavaApi() {
        return getInstance().rxJavaApi;
    }

    private static RxApiService getRxJava2Api() {
        return getInstance().rxJava2Api;
    }

    public DownloadRepository getInterceptor() {
        return interceptor;
    }

    public void setInterceptor(DownloadRepository mInterceptor) {
        this.interceptor = mInterceptor;
    }

    /**
     * Copies the timeouts, base URL, volatile-URL callback and cookie jar from config, finishes
     * config's own OkHttpClient.Builder and creates both request proxies. It must precede any
     * request or download, because the helpers read the fields it sets.
     */
    public void init(Config config) {
        // 读超时是基础
        readTimeout = config.readTimeout;

        // 如果写超时和连接超时，没有设置，则使用读超时
        writeTimeout = config.writeTimeout;
        connectTimeout = config.connectTimeout;
        // A negative value (Config's default is -1) counts as unset and takes the read timeout,
        // while 0 is kept as 0. For example, setReadTimeout(15000) alone gives 15000 ms for read,
        // write and connect.
        if (writeTimeout < 0) {
            writeTimeout = readTimeout;
        }
        if (connectTimeout < 0) {
            connectTimeout = readTimeout;
        }

        baseUrl = config.hostUrl;
        volatileCallback = config.volatileCallback;

        // When Config supplies no jar, init builds a PersistentCookieJar from a SetCookieCache and
        // a SharedPrefsCookiePersistor on the application context from Utils.getApp().
        if (config.cookieJar == null) {
            cookieJar = new PersistentCookieJar(
                    new SetCookieCache(),
                    new SharedPrefsCookiePersistor(Utils.getApp().getApplicationContext()));
        } else {
            cookieJar = config.cookieJar;
        }

        // This builder belongs to config and already holds any interceptors added through Config.
        // The settings below are applied on top, so timeouts or a cookie jar set on it beforehand
        // are replaced. Because it is the same object each time, passing one Config to init twice
        // appends the two network interceptors again.
        OkHttpClient.Builder okHttpBuilder = config.getOkHttpBuilder();

        okHttpBuilder
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar);

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLevel(config.logLevel);
        // These two are appended after any network interceptors the Config added. OkHttp runs
        // network interceptors in the order they were added, so these see each request after the
        // caller's network interceptors.
        okHttpBuilder
                .addNetworkInterceptor(new UserAgentInterceptor())
                .addNetworkInterceptor(loggingInterceptor);

        OkHttpClient okHttpClient = okHttpBuilder.build();

        // Retrofit asks converter factories in order, so the scalars converter takes String and
        // primitive bodies before Gson sees them. Both call adapter factories are registered so
        // that one Retrofit serves both the Flowable methods and the rx.Observable methods.
        // Retrofit rejects a hostUrl that is null, unparseable, or has a path not ending in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Both proxies share this single client, its cookie jar and its interceptors.
        rxJavaApi = retrofit.create(ApiService.class);
        rxJava2Api = retrofit.create(RxApiService.class);
    }

    /**
     * Replaces the jar that loadCookies and clearCookies use. The OkHttpClient built in init keeps
     * the jar it was built with.
     */
    public void setCookieJar(ClearableCookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    /**
     * Builds the RxJava 1 download proxy on its own client. The client uses the same timeouts, but
     * not the cookie jar or the Config's interceptors. It has a LoggingInterceptor at HEADERS
     * level as an application interceptor and a ProgressInterceptor as a network interceptor. Only
     * the scalars converter is added, because Retrofit converts ResponseBody return types with its
     * built-in converter.
     */
    private ApiDownloadService createRxJavaDownloadApi() {

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLevel(LoggingInterceptor.LogLevel.HEADERS);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new ProgressInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(ApiDownloadService.class);
    }

    /**
     * RxJava 2 counterpart of createRxJavaDownloadApi with the same client setup. Only the call
     * adapter differs, so the download method yields a Flowable.
     */
    private RxApiDownloadService createRxJava2DownloadApi() {

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLevel(LoggingInterceptor.LogLevel.HEADERS);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new ProgressInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(RxApiDownloadService.class);
    }

    /**
     * Returns the cookies the current jar would send for url. The field is null until init or
     * setCookieJar has run.
     */
    public List<Cookie> loadCookies(HttpUrl url) {
        return cookieJar.loadForRequest(url);
    }

    /**
     * With no callback, or a callback returning null or an empty string, this returns the hostUrl
     * from init; any other value from the callback takes its place. The callback is asked again on
     * every call.
     */
    public String getBaseUrl() {
        if (volatileCallback == null || TextUtils.isEmpty(volatileCallback.getVolatileUrl())) {
            return baseUrl;
        }

        String volatileBaseUrl = volatileCallback.getVolatileUrl();
        return TextUtils.isEmpty(volatileBaseUrl) ? baseUrl : volatileBaseUrl;
    }

    /**
     * clear cookies
     */
    public void clearCookies() {
        // Clears whichever jar init or setCookieJar put in the field last.
        cookieJar.clear();
    }

    /**
     * Joins base and path by plain concatenation with no separator handling, so the base carries
     * the trailing '/' and the path starts without one. For example, base "api/" with "user/5"
     * gives "api/user/5". With isFullUrl set, the url is returned untouched.
     */
    private static String buildUrl(String url, boolean isFullUrl) {
        if (isFullUrl) {
            return url;
        }
        return String.format("%s%s", getInstance().getBaseUrl(), url);
    }

    /**
     * Prefixes url with the current base URL, including a volatile one if present.
     */
    public static String getFullUrl(String url) {
        return buildUrl(url, false);
    }

    /**
     * If the interface's isCompleted is true, its URL is already absolute; otherwise it is
     * relative to the base. The URL is not run through String.format here.
     */
    public static String getUrl(HttpInterface httpInterface) {
        return buildUrl(httpInterface.getUrl(), httpInterface.isCompleted());
    }

    /**
     * Each facade method from here to downloadFileResumable forwards unchanged to the
     * RequestHelper method of the same name.
     */
    public static Observable<String> requestObservable(HttpInterface webInterface, Map<String, String> urlParams, Object... urlArgs) {
        return RequestHelper.requestObservable(webInterface, urlParams, urlArgs);
    }

    public static Observable<String> requestObservable(HttpInterface webInterface, Map<String, String> urlParams) {
        return RequestHelper.requestObservable(webInterface, urlParams);
    }

    public static Observable<String> requestObservableByMethod(String url, HttpMethod requestEnum, Map<String, String> params) {
        return RequestHelper.requestObservableByMethod(url, requestEnum, params);
    }

    public static <T> Subscription subscribeObservable(HttpInterface webInterface, Map<String, String> urlParams, RawCallback<T> response, Object... urlArgs) {
        return RequestHelper.subscribeObservable(webInterface, urlParams, response, urlArgs);
    }

    public static <T> Subscription subscribeObservable(HttpInterface webInterface, Map<String, String> urlParams, RawCallback<T> response) {
        return RequestHelper.subscribeObservable(webInterface, urlParams, response);
    }

    public static <T, SubscriberModel> Subscription subscribeObservableSource(Observable<SubscriberModel> observable, HttpCallback<T, SubscriberModel> response) {
        return RequestHelper.subscribeObservableSource(observable, response);
    }

    public static Subscription downloadFile(String url, FileCallback downLoadResponse) {
        return RequestHelper.downloadFile(url, downLoadResponse);
    }

    public static Subscription downloadFileWithProgress(String url, FileCallback downLoadResponse, DownloadModel2 downloadModel) {
        return RequestHelper.downloadFileWithProgress(url, downLoadResponse, downloadModel);
    }

    public static Subscription downloadFileResumable(String url, FileDownloader downLoadResponse) {
        return RequestHelper.downloadFileResumable(url, downLoadResponse);
    }

    /**
     * Sends the request the interface describes (its own GET or POST) with params, and reports the
     * parsed answer to response.
     */
    public static <T> Subscription request(HttpInterface webInterface, Map<String, String> params, RawCallback<T> response) {
        return RequestHelper.subscribeObservable(webInterface, params, response);
    }

    /**
     * As request above; the interface URL is first formatted with urlArgs ("user/%d" with 5 gives
     * "user/5").
     */
    public static <T> Subscription request(HttpInterface webInterface, Map<String, String> params, RawCallback<T> response, Object... urlArgs) {
        return RequestHelper.subscribeObservable(webInterface, params, response, urlArgs);
    }

    /**
     * Sends params as a POST form to the interface URL, whatever method the interface names.
     */
    public static <T> Subscription post(HttpInterface webInterface, Map<String, String> params, RawCallback<T> response) {
        // The interface is set on the callback before subscribing, as in the other subscribe
        // helpers. The interface's own method is ignored, and its URL is used without format
        // arguments.
        response.setHttpInterface(webInterface);

        Observable<String> observable = RequestHelper.requestObservableByMethod(getUrl(webInterface), HttpMethod.POST, params);
        return RequestHelper.subscribeObservableSource(observable, response);
    }

    /**
     * Downloads url into the callback's file from the start.
     */
    public static Subscription request(String url, FileCallback downLoadResponse) {
        // Same call as downloadFile: with no model, the Range starts at byte 0.
        return RequestHelper.downloadFile(url, downLoadResponse);
    }

    /**
     * Downloads url into the callback's file, resuming after the model's completed size.
     */
    public static Subscription request(String url, FileCallback downLoadResponse, DownloadModel2 downloadModel) {
        return RequestHelper.downloadFileWithProgress(url, downLoadResponse, downloadModel);
    }

    /**
     * Same call as request(url, callback, model), under another name.
     */
    public static Subscription download(String url, FileCallback downLoadResponse, DownloadModel2 downloadModel) {
        return RequestHelper.downloadFileWithProgress(url, downLoadResponse, downloadModel);
    }

    /**
     * Fluent builder that init reads once. hostUrl has no default and must be set; the write and
     * connect timeouts start at -1, which means they fall back to readTimeout.
     */
    public static class Config {
        private String hostUrl;
        private long readTimeout = DEFAULT_TIMEOUT, writeTimeout = -1, connectTimeout = -1;
        private LoggingInterceptor.LogLevel logLevel = LoggingInterceptor.LogLevel.BODY;
        /**
         * Created with the Config and never replaced, so interceptors added through the setters
         * collect on it and init finishes it.
         */
        private final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        private VolatileUrlCallback volatileCallback;
        private ClearableCookieJar cookieJar;

        /**
         * The only way to get a Config outside this package, because the constructor is
         * package-private.
         */
        public static Config newConfig() {
            return new Config();
        }

        Config() {
        }

        /**
         * set host baseurl
         */
        public Config setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        /**
         * @Deprecated use setReadTimeout(long) instead
         */
        @Deprecated
        public Config setTimeout(long timeOut) {
            // Sets the same field as setReadTimeout.
            this.readTimeout = timeOut;
            return this;
        }

        /**
         * set request timeout
         */
        public Config setReadTimeout(long timeout) {
            // Milliseconds; write and connect also use this value while they stay negative.
            this.readTimeout = timeout;
            return this;
        }

        /**
         * set write to server timeout
         */
        public Config setWriteTimeout(long timeout) {
            // Milliseconds; a negative value makes init use the read timeout.
            this.writeTimeout = timeout;
            return this;
        }

        /**
         * set connect timeout
         */
        public Config setConnectTimeout(long timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        /**
         * log level: default LogLevel.BODY
         */
        public Config setLogLevel(LoggingInterceptor.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * add application interceptor
         */
        public Config addInterceptor(Interceptor interceptor) {
            // Goes straight onto the builder, so it applies only to the main client and never to
            // the download clients.
            okHttpBuilder.addInterceptor(interceptor);
            return this;
        }

        /**
         * add network interceptor
         */
        public Config addNetworkInterceptor(Interceptor interceptor) {
            // Runs ahead of the user-agent and logging interceptors that init appends later.
            okHttpBuilder.addNetworkInterceptor(interceptor);
            return this;
        }

        /**
         * Optional; without it, getBaseUrl always returns hostUrl.
         */
        public Config setVolatileCallback(VolatileUrlCallback volatileCallback) {
            this.volatileCallback = volatileCallback;
            return this;
        }

        /**
         * Optional; if it stays null, init creates a persistent jar.
         */
        public Config setCookieJar(ClearableCookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /**
         * Gives direct access for settings that have no setter here. init overwrites any timeouts
         * and cookie jar set through it.
         */
        public OkHttpClient.Builder getOkHttpBuilder() {
            return okHttpBuilder;
        }

        /**
         * Asked each time a relative URL is built; returning null or an empty string falls back to
         * hostUrl.
         */
        public interface VolatileUrlCallback {
            String getVolatileUrl();
        }
    }

    public static class ResponseHelper {
        /**
         * Delivers a Retrofit Response<String> to the callback, so status and headers come along
         * with the body. The URL gets no format arguments.
         */
        public static <T> Subscription executeResponse(HttpInterface webInterface, Map<String, String> urlParams, StringCallback<T> response) {
            return RequestHelper.ResponseRequestHelper.subscribeResponseObservable(webInterface, urlParams, response);
        }
    }

    /**
     * RxJava 1 pipeline: build the URL, choose a proxy method, then subscribe. Each subscribe
     * method sets the interface on the callback before the Observable is created.
     */
    public static class RequestHelper {

        public static Observable<String> requestObservable(HttpInterface webInterface, Map<String, String> urlParams, Object... urlArgs) {
            // Locale.US keeps %d output in ASCII digits on any device locale. Formatting runs even
            // with no urlArgs, so a literal '%' in the template must be written '%%'. For example,
            // "page/%d/%s" with 2 and "new" gives "page/2/new".
            String url = String.format(Locale.US, webInterface.getUrl(), urlArgs);
            return requestObservableByMethod(buildUrl(url, webInterface.isCompleted()), webInterface.getModel(), urlParams);
        }

        public static Observable<String> requestObservable(HttpInterface webInterface, Map<String, String> urlParams) {
            // No formatting here: the interface URL is used as is, so a '%' in it needs no
            // escaping.
            return requestObservableByMethod(getUrl(webInterface), webInterface.getModel(), urlParams);
        }

        public static Observable<String> requestObservableWithBody(HttpInterface webInterface, Object jsonBody) {
            return requestObservableWithBodyByMethod(getUrl(webInterface), webInterface.getModel(), jsonBody);
        }

        /**
         * Null params selects the parameterless proxy call, while an empty non-null map still goes
         * to queryText or postForm. Any method other than GET or POST throws at call time, before
         * an Observable exists, so the exception reaches the caller and not the callback. A null
         * requestEnum fails in the switch with a NullPointerException.
         */
        public static Observable<String> requestObservableByMethod(String url, HttpMethod requestEnum, Map<String, String> params) {
            switch (requestEnum) {
                case GET:
                    if (params != null) {
                        return HttpManager.getRxJavaApi().queryText(url, params);
                    } else {
                        return HttpManager.getRxJavaApi().fetchText(url);
                    }
                case POST:
                    if (params != null) {
                        return HttpManager.getRxJavaApi().postForm(url, params);
                    } else {
                        return HttpManager.getRxJavaApi().postText(url);
                    }
                default:
                    throw new UnsupportedOperationException("only support get/post request!");
            }
        }

        /**
         * Only POST carries a custom body; any other method throws IllegalArgumentException before
         * a request is built.
         */
        public static Observable<String> requestObservableWithBodyByMethod(String url, HttpMethod requestEnum, Object json) {
            if (requestEnum != HttpMethod.POST) {
                throw new IllegalArgumentException("custom body request only support post");
            }

            return HttpManager.getRxJavaApi().postJson(url, json);
        }

        /**
         * The interface is set on the callback first and the Observable is built second. An
         * exception from an unsupported method therefore comes after the callback already holds
         * the interface.
         */
        public static <T> Subscription subscribeObservable(HttpInterface webInterface, Map<String, String> params, RawCallback<T> response, Object... args) {
            response.setHttpInterface(webInterface);

            Observable<String> observable = requestObservable(webInterface, params, args);
            return subscribeObservableSource(observable, response);
        }

        public static <T> Subscription subscribeObservable(HttpInterface webInterface, Map<String, String> params, RawCallback<T> response) {
            response.setHttpInterface(webInterface);

            Observable<String> observable = requestObservable(webInterface, params);
            return subscribeObservableSource(observable, response);
        }

        public static <T> Subscription subscribeObservableWithBody(HttpInterface webInterface, Object json, RawCallback<T> response) {
            response.setHttpInterface(webInterface);

            Observable<String> observable = requestObservableWithBody(webInterface, json);
            return subscribeObservableSource(observable, response);
        }

        /**
         * Stores the Observable in the callback's request holder, then subscribes with the
         * holder's subscriber. The network call runs on the io scheduler and results arrive on the
         * Android main thread. Unsubscribing the returned Subscription stops delivery.
         */
        public static <T, SubscriberModel> Subscription subscribeObservableSource(Observable<SubscriberModel> observable, HttpCallback<T, SubscriberModel> response) {
            response.getRequestHolder().setRequest(observable);
            return observable.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response.getRequestHolder().createSubscriber());
        }

        /**
         * Whole-file download: a null model gives a start position of 0.
         */
        public static Subscription downloadFile(String url, FileCallback downLoadResponse) {
            return downloadFileWithProgress(url, downLoadResponse, null);
        }

        /**
         * Resumes from the model's completed size through an HTTP Range header. For example,
         * 1048576 bytes already done gives "bytes=1048576-", which asks for the rest of the file;
         * a null model gives "bytes=0-".
         */
        public static Subscription downloadFileWithProgress(String url, FileCallback downLoadResponse, DownloadModel2 downLoadModel) {
            long startPosition;
            if (downLoadModel == null) {
                startPosition = 0L;
            } else {
                startPosition = downLoadModel.getCompletedSize();
            }

            String range = String.format(Locale.US, "bytes=%d-", startPosition);
            // The first download builds and caches the proxy on the singleton; later downloads
            // reuse it.
            if (HttpManager.getInstance().rxJavaDownloadApi == null) {
                HttpManager.getInstance().rxJavaDownloadApi = HttpManager.getInstance().createRxJavaDownloadApi();
            }

            Observable<ResponseBody> observale = HttpManager.getInstance().rxJavaDownloadApi.download(range, url);

            // map comes before observeOn, so ResponseBodyToFileFunc writes the body on the io
            // thread. Only the resulting File reaches the callback on the main thread.
            return observale.subscribeOn(rx.schedulers.Schedulers.io())
                    .map(new ResponseBodyToFileFunc(downLoadResponse))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(downLoadResponse);
        }

        /**
         * Like downloadFileWithProgress, but the FileDownloader supplies its own start offset. The
         * body goes through RxResponseMapper, and the result goes to the downloader's own
         * subscriber.
         */
        public static Subscription downloadFileResumable(String url, FileDownloader downLoadResponse) {

            long startPosition = downLoadResponse.getCompletedSize();

            String range = String.format(Locale.US, "bytes=%d-", startPosition);
            if (HttpManager.getInstance().rxJavaDownloadApi == null) {
                HttpManager.getInstance().rxJavaDownloadApi = HttpManager.getInstance().createRxJavaDownloadApi();
            }

            Observable<ResponseBody> observale = HttpManager.getInstance().rxJavaDownloadApi.download(range, url);

            return observale.subscribeOn(rx.schedulers.Schedulers.io())
                    .map(new RxResponseMapper(downLoadResponse))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(downLoadResponse.getSubscriber());
        }

        /**
         * Mirrors RequestHelper, but each call yields a Retrofit Response<String> from the
         * *Response proxy methods, so status and headers stay readable. Results go to a
         * StringCallback.
         */
        public static class ResponseRequestHelper {
            public static Observable<Response<String>> requestResponseObservable(HttpInterface webInterface, Map<String, String> urlParams, Object... urlArgs) {
                String url = String.format(Locale.US, webInterface.getUrl(), urlArgs);
                return requestResponseObservableByMethod(buildUrl(url, webInterface.isCompleted()), webInterface.getModel(), urlParams);
            }

            public static Observable<Response<String>> requestResponseObservable(HttpInterface webInterface, Map<String, String> urlParams) {
                return requestResponseObservableByMethod(getUrl(webInterface), webInterface.getModel(), urlParams);
            }

            public static Observable<Response<String>> requestResponseObservableWithBody(HttpInterface webInterface, Object jsonBody) {
                return requestResponseObservableWithBodyByMethod(getUrl(webInterface), webInterface.getModel(), jsonBody);
            }

            /**
             * Same dispatch rules as requestObservableByMethod: null params picks the
             * parameterless call, and anything other than GET or POST throws.
             */
            public static Observable<Response<String>> requestResponseObservableByMethod(String url, HttpMethod requestEnum, Map<String, String> params) {
                switch (requestEnum) {
                    case GET:
                        if (params != null) {
                            return HttpManager.getRxJavaApi().queryResponse(url, params);
                        } else {
                            return HttpManager.getRxJavaApi().fetchResponse(url);
                        }
                    case POST:
                        if (params != null) {
                            return HttpManager.getRxJavaApi().postFormResponse(url, params);
                        } else {
                            return HttpManager.getRxJavaApi().postResponse(url);
                        }
                    default:
                        throw new UnsupportedOperationException("only support get/post request!");
                }
            }

            public static Observable<Response<String>> requestResponseObservableWithBodyByMethod(String url, HttpMethod requestEnum, Object json) {
                if (requestEnum != HttpMethod.POST) {
                    throw new IllegalArgumentException("custom body request only support post");
                }

                return HttpManager.getRxJavaApi().postJsonResponse(url, json);
            }

            public static <T> Subscription subscribeResponseObservable(HttpInterface webInterface, Map<String, String> params, StringCallback<T> response, Object... args) {
                response.setHttpInterface(webInterface);

                Observable<Response<String>> observable = requestResponseObservable(webInterface, params, args);
                return subscribeResponseObservableSource(observable, response);
            }

            public static <T> Subscription subscribeResponseObservable(HttpInterface webInterface, Map<String, String> params, StringCallback<T> response) {
                response.setHttpInterface(webInterface);

                Observable<Response<String>> observable = requestResponseObservable(webInterface, params);
                return subscribeResponseObservableSource(observable, response);
            }

            public static <T> Subscription subscribeResponseObservableWithBody(HttpInterface webInterface, Object json, StringCallback<T> response) {
                response.setHttpInterface(webInterface);

                Observable<Response<String>> observable = requestResponseObservableWithBody(webInterface, json);
                return subscribeResponseObservableSource(observable, response);
            }

            /**
             * Same flow as subscribeObservableSource: the holder keeps the Observable, the work
             * runs on io and delivery happens on the main thread.
             */
            public static <T> Subscription subscribeResponseObservableSource(Observable<Response<String>> observable, StringCallback<T> response) {
                response.getRequestHolder().setRequest(observable);
                return observable.subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response.getRequestHolder().createSubscriber());
            }
        }
    }

    /**
     * RxJava 2 version of RequestHelper that uses the rxJava2Api proxy and Flowable. Its subscribe
     * and download methods return void, so callers get no handle back from them.
     */
    public static class RxRequestHelper {
        public static Flowable<String> requestStringByMethod(String url, HttpMethod requestEnum, Map<String, String> params) {
            // Dispatches like the RxJava 1 version: null params picks the parameterless call, and
            // a method other than GET or POST throws before a Flowable exists.
            switch (requestEnum) {
                case GET:
                    if (params != null) {
                        return HttpManager.getRxJava2Api().queryText(url, params);
                    } else {
                        return HttpManager.getRxJava2Api().fetchText(url);
                    }
                case POST:
                    if (params != null) {
                        return HttpManager.getRxJava2Api().postForm(url, params);
                    } else {
                        return HttpManager.getRxJava2Api().postText(url);
                    }
                default:
                    throw new UnsupportedOperationException("only support get/post request!");
            }
        }

        public static Flowable<String> requestStringWithBodyByMethod(String url, HttpMethod requestEnum, Object json) {
            if (requestEnum != HttpMethod.POST) {
                throw new IllegalArgumentException("custom body request only support post");
            }

            return HttpManager.getRxJava2Api().postJson(url, json);
        }

        /**
         * Resumable RxJava 2 download. The offset comes from the downloader, and it caches its own
         * rxJava2DownloadApi, separate from the RxJava 1 proxy. Rx2ResponseMapper handles the body
         * on the io thread before results move to the main thread.
         */
        public static void downloadFile(String url, FileDownloader downLoadResponse) {

            long startPosition = downLoadResponse.getCompletedSize();

            String range = String.format(Locale.US, "bytes=%d-", startPosition);
            if (HttpManager.getInstance().rxJava2DownloadApi == null) {
                HttpManager.getInstance().rxJava2DownloadApi = HttpManager.getInstance().createRxJava2DownloadApi();
            }

            Flowable<ResponseBody> flowable = HttpManager.getInstance().rxJava2DownloadApi.download(range, url);

            flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new Rx2ResponseMapper(downLoadResponse))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(downLoadResponse.getFlowable());
        }

        public static Flowable<String> requestString(HttpInterface webInterface, Map<String, String> urlParams, Object... args) {
            // Formats the template with Locale.US, as RequestHelper does, so a literal '%' needs
            // '%%'.
            String url = String.format(Locale.US, webInterface.getUrl(), args);
            return requestStringByMethod(buildUrl(url, webInterface.isCompleted()), webInterface.getModel(), urlParams);
        }

        public static Flowable<String> requestString(HttpInterface webInterface, Map<String, String> urlParams) {
            return requestStringByMethod(getUrl(webInterface), webInterface.getModel(), urlParams);
        }

        public static <T> void subscribeString(HttpInterface webInterface, Map<String, String> params, RawCallback<T> response, Object... args) {
            response.setHttpInterface(webInterface);

            Flowable<String> observable = requestString(webInterface, params, args);
            subscribeFlowable(observable, response);
        }

        public static <T> void subscribeString(HttpInterface webInterface, Map<String, String> params, RawCallback<T> response) {
            response.setHttpInterface(webInterface);

            Flowable<String> observable = requestString(webInterface, params);
            subscribeFlowable(observable, response);
        }

        public static Flowable<String> requestStringWithBody(HttpInterface webInterface, Object jsonBody) {
            return requestStringWithBodyByMethod(getUrl(webInterface), webInterface.getModel(), jsonBody);
        }

        public static <T> void subscribeStringWithBody(HttpInterface webInterface, Object json, RawCallback<T> response) {
            response.setHttpInterface(webInterface);

            Flowable<String> observable = requestStringWithBody(webInterface, json);
            subscribeFlowable(observable, response);
        }

        /**
         * Keeps the Flowable in the callback's flowable holder, then runs it on the RxJava 2 io
         * scheduler with delivery on the Android main thread.
         */
        public static <T, SubscriberModel> void subscribeFlowable(Flowable<SubscriberModel> flowable, HttpCallback<T, SubscriberModel> response) {
            response.getFlowableHolder().setRequest(flowable);
            flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response.getFlowableHolder().createSubscriber());
        }

        /**
         * Flowable<Response<String>> counterparts of RxRequestHelper, so callers can read status
         * and headers.
         */
        public static class RxResponseRequestHelper {
            public static Flowable<Response<String>> requestResponseByMethod(String url, HttpMethod requestEnum, Map<String, String> params) {
                switch (requestEnum) {
                    case GET:
                        if (params != null) {
                            return HttpManager.getRxJava2Api().queryResponse(url, params);
                        } else {
                            return HttpManager.getRxJava2Api().fetchResponse(url);
                        }
                    case POST:
                        if (params != null) {
                            return HttpManager.getRxJava2Api().postFormResponse(url, params);
                        } else {
                            return HttpManager.getRxJava2Api().postResponse(url);
                        }
                    default:
                        throw new UnsupportedOperationException("only support get/post request!");
                }
            }

            public static Flowable<Response<String>> requestResponseWithBodyByMethod(String url, HttpMethod requestEnum, Object json) {
                if (requestEnum != HttpMethod.POST) {
                    throw new IllegalArgumentException("custom body request only support post");
                }

                return HttpManager.getRxJava2Api().postJsonResponse(url, json);
            }

            public static Flowable<Response<String>> requestResponse(HttpInterface webInterface, Map<String, String> urlParams, Object... urlArgs) {
                String url = String.format(Locale.US, webInterface.getUrl(), urlArgs);
                return requestResponseByMethod(buildUrl(url, webInterface.isCompleted()), webInterface.getModel(), urlParams);
            }

            public static Flowable<Response<String>> requestResponse(HttpInterface webInterface, Map<String, String> urlParams) {
                return requestResponseByMethod(getUrl(webInterface), webInterface.getModel(), urlParams);
            }

            public static <T> void subscribeResponse(HttpInterface webInterface, Map<String, String> params, StringCallback<T> response, Object... args) {
                response.setHttpInterface(webInterface);

                Flowable<Response<String>> observable = requestResponse(webInterface, params, args);
                subscribeResponseFlowable(observable, response);
            }

            public static <T> void subscribeResponse(HttpInterface webInterface, Map<String, String> params, StringCallback<T> response) {
                response.setHttpInterface(webInterface);

                Flowable<Response<String>> observable = requestResponse(webInterface, params);
                subscribeResponseFlowable(observable, response);
            }

            public static Flowable<Response<String>> requestResponseWithBody(HttpInterface webInterface, Object jsonBody) {
                return requestResponseWithBodyByMethod(getUrl(webInterface), webInterface.getModel(), jsonBody);
            }

            public static <T> void subscribeResponseWithBody(HttpInterface webInterface, Object json, StringCallback<T> response) {
                response.setHttpInterface(webInterface);

                Flowable<Response<String>> observable = requestResponseWithBody(webInterface, json);
                subscribeResponseFlowable(observable, response);
            }

            /**
             * Same threading as subscribeFlowable, using the StringCallback's flowable holder.
             */
            public static <T> void subscribeResponseFlowable(Flowable<Response<String>> flowable, StringCallback<T> response) {
                response.getFlowableHolder().setRequest(flowable);
                flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response.getFlowableHolder().createSubscriber());
            }
        }
    }

}
