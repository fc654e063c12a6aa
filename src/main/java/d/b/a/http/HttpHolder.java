/*
 * Sets up HttpManager once for the app: it builds the signing interceptor and the error handler,
 * reads the host URL and timeout from config.properties, and registers both with HttpManager.
 * updatePrivacy works only after init has created the interceptor. Later init calls do not rebuild
 * anything; they only refresh the privacy flag.
 */
package d.b.a.http;

import com.blankj.utilcode.util.LogUtils;
import com.dalvatra.lib.util.PropertyConfig;

import app.net.http.HttpManager;

public class HttpHolder {

    public static HttpHolder INSTANCE = new HttpHolder();

    private SignInterceptor signInterceptor;

    private ApiErrorHandler errorHandler;

    private boolean initialized = false;

    public void init(boolean isAgreePrivacy) {
        // A repeated init passes only the new privacy choice on to the existing SignInterceptor.
        if (initialized) {
            LogUtils.i("HttpHolder has been initialized and needn't be initialized again.");
            updatePrivacy(isAgreePrivacy);
            return;
        }
        signInterceptor = new SignInterceptor(isAgreePrivacy);
        errorHandler = new ApiErrorHandler();
        HttpManager.Config builder = HttpManager.Config.newConfig();
        // timeOut must be an integer string; otherwise parseInt throws and init stops before
        // initialized is set.
        builder.setHostUrl(PropertyConfig.getInstance("config.properties").getString("baseUrl"))
                .setTimeout(Integer.parseInt(PropertyConfig.getInstance("config.properties").getString("timeOut")))
                .addInterceptor(signInterceptor);
        HttpManager.getInstance().init(builder);
        HttpManager.getInstance().setInterceptor(errorHandler);
        // Set last, so a setup that throws leaves the holder uninitialized and a later init tries
        // again.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void updatePrivacy(boolean isAgreePrivacy) {
        // Before init there is no interceptor, so the call only logs and the privacy choice is
        // dropped.
        if (signInterceptor == null) {
            LogUtils.e("you must call the 'initHttp' function first.");
        } else {
            signInterceptor.refreshPcode(isAgreePrivacy);
        }
    }

    public SignInterceptor getInterceptor() {
        return signInterceptor;
    }

    public ApiErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
