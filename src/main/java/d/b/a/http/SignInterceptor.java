package d.b.a.http;

import com.melrovo.peace.global.AccountManager;
import com.dalvatra.lib.util.AppInfoUtils;
import com.dalvatra.lib.util.CommonUtils;

import app.fragment.FragmentApplication;
import app.common.enums.Platform;
import app.feature.RequestSigner;

import j.E;
import j.I;
import j.P;
import j.U;
import j.V;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 添加 sign 信息
 */
public class SignInterceptor implements I {

    private ConcurrentHashMap<String, String> commonHeaders;

    public SignInterceptor(boolean isAgreePrivacy) {
        if (commonHeaders == null) {
            commonHeaders = new ConcurrentHashMap<>();
        }
        commonHeaders.put("ptype", String.valueOf(Platform.ANDROID.getValue()));
        putPcode(isAgreePrivacy);
    }

    public void refreshPcode(boolean isAgreePrivacy) {
        putPcode(isAgreePrivacy);
    }

    @Override
    public V intercept(I.a_2 chain) throws IOException {
        P.a_2 builder = chain.request().f();
        for (String key : commonHeaders.keySet()) {
            builder.a(key, commonHeaders.get(key));
        }
        // 添加 token 字段
        if (AccountManager.instance.getAccount() != null) {
            builder.a("token", AccountManager.instance.getAccount().getAccessToken());
        }

        SortedMap<String, String> map = null;
        //参与计算的值只考虑 get 请求的参数和 post 请求 form 表单的键值对
        if (chain.request().e().equalsIgnoreCase("GET")) {
            String params = chain.request().h().o();
            if (params != null && params.length() > 0) {
                map = parseQuery(params);
            }
        } else {
            U body = chain.request().a();
            if (body != null && body instanceof E) {
                E formBody = (E) body;
                map = parseFormBody(formBody);
            }
        }

        String keys = null;
        String url = chain.request().h().c();

        if (map != null && !map.isEmpty()) {
            keys = RequestSigner.joinValues(map);
        }
        long currentTimeMillis = System.currentTimeMillis();
        int nextRandom = CommonUtils.nextRandomInt(Integer.MAX_VALUE);
        String sign = RequestSigner.signRequest(url, keys, currentTimeMillis, nextRandom);
        builder.a("signKey", sign);
        builder.a("signTime", String.valueOf(currentTimeMillis));
        builder.a("nonce", String.valueOf(nextRandom));
        builder.a("signVersion", "1");

        return chain.proceed(builder.a());
    }

    /**
     * 将url参数转换成map
     */
    private SortedMap<String, String> parseQuery(String param) {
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
    private SortedMap<String, String> parseFormBody(E body) {
        SortedMap<String, String> resultMap = new TreeMap<>();
        for (int i = 0, size = body.size(); i < size; i++) {
            resultMap.put(body.c(i), body.d(i));
        }
        return resultMap;
    }

    /**
     * 如果用户同意了隐私保护协议。则将versioncode传过去
     */
    private void putPcode(boolean isAgreePrivacy) {
        if (isAgreePrivacy) {
            commonHeaders.put("pcode", Integer.toString(AppInfoUtils.getVersionCode(FragmentApplication.getInstance())));
        } else {
            commonHeaders.put("pcode", String.valueOf(1090));
        }
    }
}
