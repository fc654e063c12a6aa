/*
 * OkHttp interceptor that adds fixed client headers, the account token and a request signature to
 * each outgoing call. The signature input is the encoded path plus the GET query pairs or the form
 * fields of other methods, sorted by key, with the current time in milliseconds and a random
 * nonce; the time and nonce also go out as headers. The pcode header lives in a shared concurrent
 * map and is replaced by refreshPcode when the privacy choice changes, which later requests pick
 * up.
 */
package d.b.a.http;

import com.melrovo.peace.global.AccountManager;
import com.dalvatra.lib.util.AppInfoUtils;
import com.dalvatra.lib.util.CommonUtils;

import app.fragment.FragmentApplication;
import app.common.enums.Platform;
import app.feature.RequestSigner;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 添加 sign 信息
 */
public class SignInterceptor implements Interceptor {

    /**
     * A ConcurrentHashMap lets refreshPcode replace pcode while intercept is iterating the
     * headers.
     */
    private ConcurrentHashMap<String, String> commonHeaders;

    public SignInterceptor(boolean isAgreePrivacy) {
        if (commonHeaders == null) {
            commonHeaders = new ConcurrentHashMap<>();
        }
        // ptype is set once here; only pcode is ever replaced later.
        commonHeaders.put("ptype", String.valueOf(Platform.ANDROID.getValue()));
        putPcode(isAgreePrivacy);
    }

    public void refreshPcode(boolean isAgreePrivacy) {
        putPcode(isAgreePrivacy);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Reads the current pcode at call time, so a refreshPcode takes effect from the next
        // request.
        for (String key : commonHeaders.keySet()) {
            builder.addHeader(key, commonHeaders.get(key));
        }
        // 添加 token 字段
        if (AccountManager.instance.getAccount() != null) {
            // Without a logged-in account no token header is sent, but the request is still
            // signed.
            builder.addHeader("token", AccountManager.instance.getAccount().getAccessToken());
        }

        SortedMap<String, String> map = null;
        //参与计算的值只考虑 get 请求的参数和 post 请求 form 表单的键值对
        if (chain.request().method().equalsIgnoreCase("GET")) {
            // OkHttp's query() gives the decoded query string, so decoded values are what get
            // signed.
            String params = chain.request().url().query();
            if (params != null && params.length() > 0) {
                map = parseQuery(params);
            }
        } else {
            RequestBody body = chain.request().body();
            if (body != null && body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                map = parseFormBody(formBody);
            }
        }

        String keys = null;
        // Path only, without host or query, e.g. /users/5/basic for USER_INFO_BASIC with id 5.
        String url = chain.request().url().encodedPath();

        if (map != null && !map.isEmpty()) {
            // The TreeMap orders keys, so b=2&a=1 and a=1&b=2 join to the same value.
            keys = RequestSigner.joinValues(map);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Time and nonce are fixed once and reused in both the signature and their headers, so the
        // headers always match what was signed.
        int nextRandom = CommonUtils.nextRandomInt(Integer.MAX_VALUE);
        String sign = RequestSigner.signRequest(url, keys, currentTimeMillis, nextRandom);
        builder.addHeader("signKey", sign);
        builder.addHeader("signTime", String.valueOf(currentTimeMillis));
        builder.addHeader("nonce", String.valueOf(nextRandom));
        builder.addHeader("signVersion", "1");

        return chain.proceed(builder.build());
    }

    /**
     * 将url参数转换成map
     */
    private SortedMap<String, String> parseQuery(String param) {
        // Duplicate keys keep the last value. A pair that does not split into exactly two parts is
        // skipped: for a=1&flag&b=x=y&c= only a=1 is kept, since c= splits to one part once the
        // trailing empty string is dropped.
        SortedMap<String, String> resultMap = new TreeMap<>();
        String pairs[] = param.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            if (keyValue.length == 2) {
                resultMap.put(keyValue[0], keyValue[1]);
            }
        }
        return resultMap;
    }

    /**
     * 将表单参数转换成map
     */
    private SortedMap<String, String> parseFormBody(FormBody body) {
        SortedMap<String, String> resultMap = new TreeMap<>();
        // Repeated form names keep only the last value in the map.
        for (int i = 0, size = body.size(); i < size; i++) {
            resultMap.put(body.name(i), body.value(i));
        }
        return resultMap;
    }

    /**
     * 如果用户同意了隐私保护协议。则将versioncode传过去
     */
    private void putPcode(boolean isAgreePrivacy) {
        // Agreeing sends the installed app's version code; otherwise the fixed value below is sent
        // instead.
        if (isAgreePrivacy) {
            commonHeaders.put("pcode", Integer.toString(AppInfoUtils.getVersionCode(FragmentApplication.getInstance())));
        } else {
            commonHeaders.put("pcode", String.valueOf(1090));
        }
    }
}
